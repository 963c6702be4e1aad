/*
 * Shows a list of plain strings in a RecyclerView, one per row. update replaces the contents and
 * redraws every row, and each bind writes the string at that position into the row's single text
 * view, which the holder finds once when it is created.
 */
package com.melvoto.ageofsigmar.battlepacks.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoto.ageofsigmar.R;

import java.util.ArrayList;
import java.util.List;

public class BattlePackChildAdapter extends RecyclerView.Adapter<BattlePackChildAdapter.ChildHolder> {

    /**
     * Starts empty and is never replaced, so getItemCount returns 0 before the first update and
     * needs no null check.
     */
    private List<String> content = new ArrayList<>();

    @NonNull
    @Override
    public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_simple_text_item, parent, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
            holder.textView.setText(this.content.get(position));
    }

    @Override
    public int getItemCount() {
        return content.size();
    }

    public void update(List<String> items) {
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // do not reach the rows until update is called again.
        content.clear();
        content.addAll(items);
        notifyDataSetChanged();
    }

    class ChildHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_simple_text_item_text)
        TextView textView;

        ChildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
