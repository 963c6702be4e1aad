/*
 * Shows one list of strings in a RecyclerView, with the list carried in the fragment's arguments
 * bundle.
 */
package com.melvoto.ageofsigmar.battlepacks.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.battlepacks.adapters.BattlePackChildAdapter;

import java.util.ArrayList;

public class BattlePackSectionFragment extends Fragment {

    private static final String TAG = "BattlePackSectionFragment";
    private static final String ARG_LIST = "list";

    /**
     * Create the fragment only through this factory, because onCreateView reads the list from the
     * arguments and needs them to be present. Arguments survive the fragment being recreated by
     * the system, unlike constructor parameters.
     */
    public static BattlePackSectionFragment newInstance(ArrayList<String> list) {

        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_LIST, list);

        BattlePackSectionFragment fragment = new BattlePackSectionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the inflated layout must be a RecyclerView, or this cast fails.
        final RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_battle_pack_child, container, false);
        final BattlePackChildAdapter adapter = new BattlePackChildAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter.update(getArguments().getStringArrayList(ARG_LIST));

        return recyclerView;
    }
}
