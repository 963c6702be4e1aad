/*
 * Shows battle packs in a RecyclerView, one row per pack with its title, summary and image, and
 * opens the detail activity for a pack's id when its row is tapped. setData supplies the list and
 * redraws every row. Each holder inflates its row once, binds its views in the constructor, and is
 * filled on every bind through setUpWithBundle, which also records the pack that the click handler
 * later reads.
 */
package com.melvoto.ageofsigmar.battlepacks.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.battlepacks.views.BattlePackItemActivity;

import java.util.List;

public class BattlePackAdapter extends RecyclerView.Adapter<BattlePackAdapter.BattlePackHolder> {

    private List<BattlePack> battlePacks;

    public BattlePackAdapter() {
        // Stable ids have to be switched on before the adapter is attached to a RecyclerView;
        // getItemId supplies them from each pack's id.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public BattlePackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_battlepack, parent, false);
        return new BattlePackHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BattlePackHolder holder, int position) {
        holder.setUpWithBundle(battlePacks.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData call, counts as empty, so onBindViewHolder is
        // never reached without data.
        return battlePacks == null ? 0 : battlePacks.size();
    }

    public void setData(List<BattlePack> battlePacks) {
        // The caller's list itself is kept, not a copy, and every row is redrawn; later changes to
        // that list only show after another setData or notify call.
        this.battlePacks = battlePacks;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        if (battlePacks == null) {
            return -1;
        }
        // The item id is the hash of the pack's string id, so the same pack keeps the same item id
        // across setData calls.
        return this.battlePacks.get(position).getId().hashCode();
    }

    class BattlePackHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.row_battlepack_image)
        SimpleDraweeView imageView;

        @BindView(R.id.row_battlepack_title)
        TextView titleView;

        @BindView(R.id.row_battlepack_summary)
        TextView summary;

        /**
         * Set on each bind and read by onClick, so a tap opens the pack currently shown in this
         * recycled row.
         */
        private BattlePack dataItem;

        BattlePackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the tap target, and this holder is its listener, registered once
            // when the holder is created.
            itemView.setOnClickListener(this);
        }

        void setUpWithBundle(BattlePack dataItem) {
            this.dataItem = dataItem;
            titleView.setText(dataItem.getTitle());
            summary.setText(dataItem.getSummary());
            imageView.setImageURI(Uri.parse(dataItem.getImageUrl()));
        }

        @Override
        public void onClick(View view) {
            Intent intent = BattlePackItemActivity.getIntent(itemView.getContext(),
                    this.dataItem.getId());
            itemView.getContext().startActivity(intent);
        }
    }
}
