/*
 * Shows a picker of the My Battle epubs that are extracted on the device and returns the chosen
 * one's id to the caller. A caller builds the launch intent with getIntent, which serialises the
 * epub list to JSON. onCreate parses that JSON back, looks each id up as a WarscrollBase and hands
 * the matches to the adapter. The adapter groups rows under up to four section headers whose
 * positions it computes in setData. A tapped item row sets the result and closes the activity.
 */
package com.melvoto.ageofsigmar.reader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.warscrolls.api.WarscrollsManager;
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase;
import com.melvoto.epubviewer.ContentManager;
import com.melvoto.epubviewer.ViewerOptionActivity;
import com.melvoto.epubviewer.fragments.DialogFragmentViewHolder;
import com.melvoto.epubviewer.models.Epub;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * This Activity displays the basic list of epubs that are showing in My Battle
 * and lets the user pick one to jump to.
 */
public class ViewerJumpToActivity extends ViewerOptionActivity {

    private static final String KEY_MY_BATTLE_ITEMS = "key_my_battle_items";
    /**
     * The list travels as a single JSON string extra, and onCreate decodes it with the same
     * ApiManager Gson instance.
     */
    public static Intent getIntent(Context context, List<Epub> myBattleItems){
        Intent intent = new Intent(context, ViewerJumpToActivity.class);
        intent.putExtra(KEY_MY_BATTLE_ITEMS, ApiManager.gson().toJson(myBattleItems));
        return intent;
    }


    private MyBattleBasicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the adapter stays empty, so the screen shows only its title and no
        // rows.
        if( getIntent().hasExtra(KEY_MY_BATTLE_ITEMS)){
            String listOfEpubsJson = getIntent().getStringExtra(KEY_MY_BATTLE_ITEMS);
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // drop, so Gson builds Epub objects rather than generic maps.
            java.lang.reflect.Type epubListType = new TypeToken<List<Epub>>() {
            }.getType();

            List<Epub> myBattleItems =  ApiManager.gson().fromJson(listOfEpubsJson, epubListType);
            List<WarscrollBase> warscrollBases = new ArrayList<>();
            for(Epub item : myBattleItems){
                // Ids with no matching WarscrollBase are skipped, so the adapter can receive fewer
                // entries than the intent carried; the order of the rest is kept.
                WarscrollBase warscrollItem = WarscrollsManager.getItemById(item.getId());
                    if(warscrollItem != null)
                        warscrollBases.add(warscrollItem);
            }
            getAdapter().setData(warscrollBases);
        }
        setTitle(getString(R.string.frag_battleitems_title));
        recycler.setAdapter(getAdapter());
    }

    /**
     * Creates the adapter lazily so onCreate can fill it before it is attached to the recycler;
     * the same instance is reused afterwards.
     */
    private MyBattleBasicAdapter getAdapter() {
        if (adapter == null)
            adapter = new MyBattleBasicAdapter();
        return adapter;
    }




    /**
     * Lays out a flat list of header and item rows in the fixed order battle plan, time of war,
     * allegiance abilities, warscrolls. Each OFFSET field holds its header's row position, or -1
     * when that group is empty. Item rows are mapped back to myBattleItems by subtracting the
     * headers above them, which relies on the items arriving already grouped in that same order.
     */
    private class MyBattleBasicAdapter extends RecyclerView.Adapter<MyBattleBasicItemViewHolder> {
        private int OFFSET_BATTLEPLAN_HEADER = -1;
        private int OFFSET_TIME_OF_WAR_HEADER = -1;
        private int OFFSET_ALLEGIANCE_ABILITIES_HEADER = -1;
        private int OFFSET_WARSCROLL_HEADER = -1;

        private List<WarscrollBase> myBattleItems = new ArrayList<>();

        /**
         * Keeps only items whose content is extracted, counts them per type, then places each
         * present header directly after the previous group's last row. Example: one battle plan,
         * two time of war, one allegiance ability and three warscrolls give headers at 0, 2, 5 (2
         * + 2 + 1) and 7 (5 + 1 + 1), with items at 1, 3–4, 6 and 8–10, eleven rows in all.
         */
        public void setData(List<WarscrollBase> warscrolls) {
            int myBattlePlanCount = 0;
            int myTimeOfWarCount = 0;
            int myAllegianceCount = 0;
            int myWarscrollCountCount = 0;

            for (WarscrollBase warscroll : warscrolls) {
                // Items that are not extracted are left out entirely, so they get neither a row
                // nor a count.
                if(ContentManager.doesBookExist(warscroll.getId(), ViewerJumpToActivity.this) == ContentManager.Status.EXTRACTED){
                    myBattleItems.add(warscroll);
                    Type type = WarscrollsManager.getTypeById(warscroll.getId());
                   if (type == Type.BATTLEPLAN) {
                        // The battle plan count is set to 1 rather than incremented, which is why
                        // later headers use a fixed position of 2 when a battle plan is present:
                        // its header sits at 0 and its one row at 1.
                        myBattlePlanCount = 1;
                    } else if (type == Type.TIME_OF_WAR) {
                        myTimeOfWarCount++;
                    } else if (type == Type.ALLEGIANCE_ABILITIES){
                        myAllegianceCount++;
                    } else if (type ==Type.WARSCROLL) {
                        myWarscrollCountCount++;
                    }
                }
            }

            if(myBattlePlanCount != 0){
                OFFSET_BATTLEPLAN_HEADER = 0;
            }
            if(myTimeOfWarCount > 0){
                // With a battle plan, this header follows the battle plan header and its single
                // row; otherwise it opens the list.
                OFFSET_TIME_OF_WAR_HEADER = OFFSET_BATTLEPLAN_HEADER == 0 ? 2 : 0;
            }
            if(myAllegianceCount > 0){
                if(OFFSET_TIME_OF_WAR_HEADER >= 0){
                    // Each later header sits one row past the last item of the nearest earlier
                    // group that exists, falling back through the chain when groups are missing.
                    // For example, no battle plan and two time of war items put time of war at 0
                    // and allegiance abilities at 3.
                    OFFSET_ALLEGIANCE_ABILITIES_HEADER = OFFSET_TIME_OF_WAR_HEADER + myTimeOfWarCount + 1;
                } else if(OFFSET_BATTLEPLAN_HEADER == 0) {
                    OFFSET_ALLEGIANCE_ABILITIES_HEADER = 2;
                } else {
                    OFFSET_ALLEGIANCE_ABILITIES_HEADER = 0;
                }
            }
            if (myWarscrollCountCount > 0) {
                if(OFFSET_ALLEGIANCE_ABILITIES_HEADER >= 0){
                    OFFSET_WARSCROLL_HEADER = OFFSET_ALLEGIANCE_ABILITIES_HEADER + myAllegianceCount + 1;
                } else if(OFFSET_TIME_OF_WAR_HEADER >=0 ){
                    OFFSET_WARSCROLL_HEADER = OFFSET_TIME_OF_WAR_HEADER  + myTimeOfWarCount + 1;
                } else if(OFFSET_BATTLEPLAN_HEADER == 0){
                    OFFSET_WARSCROLL_HEADER = 2;
                } else {
                    OFFSET_WARSCROLL_HEADER = 0;
                }


            }
            // Offsets and items change together, so the whole list is redrawn rather than
            // individual rows.
            notifyDataSetChanged();
        }

        @Override
        public MyBattleBasicItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dialog_frag, parent, false);
            return new MyBattleBasicItemViewHolder(view);
        }

        /**
         * Header positions are matched first; otherwise the row belongs to the last group whose
         * header lies above it, checked from warscrolls back to the battle plan. The item index is
         * the position minus every header at or above it. In the setData example, row 9 minus four
         * headers gives index 5, the second warscroll.
         */
        @Override
        public void onBindViewHolder(MyBattleBasicItemViewHolder holder, int position) {
            if (position == OFFSET_BATTLEPLAN_HEADER) {
                holder.setupWithTitle(R.string.header_battleplan);
            } else if(position == OFFSET_TIME_OF_WAR_HEADER) {
                holder.setupWithTitle(R.string.header_timeofwar);
            } else if (position == OFFSET_ALLEGIANCE_ABILITIES_HEADER){
                holder.setupWithTitle(R.string.header_allegianceabilities);
            } else  if (position == OFFSET_WARSCROLL_HEADER) {
                holder.setupWithTitle(R.string.header_warscrolls);
            } else if (OFFSET_WARSCROLL_HEADER > -1 && position > OFFSET_WARSCROLL_HEADER) {
                //calculate how many headers there are
                int headerCount = 1;
                // headerCount began at 1 for this group's own header, and each other header that
                // is present lies above the row and is added.
                if(OFFSET_BATTLEPLAN_HEADER > -1)
                    headerCount++;
                if(OFFSET_TIME_OF_WAR_HEADER > -1)
                    headerCount++;
                if(OFFSET_ALLEGIANCE_ABILITIES_HEADER > -1)
                    headerCount++;
                int offset = position - headerCount;
                holder.setupWithItem(myBattleItems.get(offset));
            } else if (OFFSET_ALLEGIANCE_ABILITIES_HEADER > -1 && position > OFFSET_ALLEGIANCE_ABILITIES_HEADER ) {
                int headerCount = 1;
                if(OFFSET_BATTLEPLAN_HEADER > -1)
                    headerCount++;
                if(OFFSET_TIME_OF_WAR_HEADER > -1)
                    headerCount++;
                int offset = position - headerCount;
                holder.setupWithItem(myBattleItems.get(offset));
            } else if (OFFSET_TIME_OF_WAR_HEADER > -1 && position > OFFSET_TIME_OF_WAR_HEADER ) {
                int headerCount = 1;
                if(OFFSET_BATTLEPLAN_HEADER > -1)
                    headerCount++;
                int offset = position - headerCount;
                holder.setupWithItem(myBattleItems.get(offset));
            } else if (OFFSET_BATTLEPLAN_HEADER > -1 && position > OFFSET_BATTLEPLAN_HEADER ) {
                // A battle plan group holds one row, so its item is always the first entry of
                // myBattleItems.
                holder.setupWithItem(myBattleItems.get(0));
            }
        }

        @Override
        public int getItemCount() {
            // The row total is every kept item plus one for each header whose offset is set.
            int count = myBattleItems != null ? myBattleItems.size() : 0;
            if(OFFSET_BATTLEPLAN_HEADER > -1)
                count++;
            if(OFFSET_TIME_OF_WAR_HEADER > -1)
                count++;
            if(OFFSET_ALLEGIANCE_ABILITIES_HEADER > -1)
                count++;
            if(OFFSET_WARSCROLL_HEADER > -1)
                count++;
            return count;
        }
    }

    /**
     * Uses the shared dialog row layout for both kinds of rows. Because holders are recycled
     * between headers and items, each setup method resets click handling, thumbnail visibility and
     * text colour.
     */
    private class MyBattleBasicItemViewHolder extends DialogFragmentViewHolder {
        private WarscrollBase warscrollItem;

        public MyBattleBasicItemViewHolder(View itemView) {
            super(itemView);
        }

        public void setupWithItem(WarscrollBase warscrollItem) {
            this.warscrollItem = warscrollItem;
            itemView.setOnClickListener(this);
            thumbnail.setVisibility(View.VISIBLE);
            thumbnail.setImageURI(Uri.parse(warscrollItem.getImage()));
            title.setText(warscrollItem.getName());
            title.setTextColor(Color.parseColor("#737373"));
        }

        public void setupWithTitle(int titleRes) {
            // Clearing the listener stops a recycled header from reacting to taps as the item it
            // last showed.
            itemView.setOnClickListener(null);
            thumbnail.setVisibility(View.GONE);
            title.setText(getString(titleRes));
            title.setTextColor(Color.parseColor("#000000"));
        }

        @Override
        public void onClick(View v) {
            // Extraction is checked again at tap time, and only then is the id returned under
            // "result_item" with RESULT_OK. Otherwise the activity closes with no result set,
            // which Android reports as RESULT_CANCELED.
            if (ContentManager.doesBookExist( warscrollItem.getId(), ViewerJumpToActivity.this) == ContentManager.Status.EXTRACTED) {
              Intent intent = new Intent();
              intent.putExtra("result_item", warscrollItem.getId());
              setResult(RESULT_OK, intent);
            }
            finish();
        }
    }
}
