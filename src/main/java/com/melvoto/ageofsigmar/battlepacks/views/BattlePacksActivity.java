/*
 * Shows all battle packs as a grid, with the column count and spacing taken from resources.
 * BattlePacksPresenter does the loading and calls renderBattlePacks each time the stored packs
 * change, which hands the list to the adapter. onDestroy lets the presenter release its listener
 * and collection, and billing results are offered to the presenter first.
 */
package com.melvoto.ageofsigmar.battlepacks.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.battlepacks.adapters.BattlePackAdapter;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.battlepacks.presenters.BattlePacksPresenter;
import com.melvoto.ageofsigmar.common.utils.SpaceItemDecoration;

import java.util.List;

public class BattlePacksActivity extends AppCompatActivity implements BattlePacksView {

    private static final String TAG = "BattlePacksActivity";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.frag_bundles_recycler) RecyclerView recyclerView;
    @BindInt(R.integer.battle_pack_column_count) int columnCount;
    @BindDimen(R.dimen.divider) int divider;

    private BattlePacksPresenter presenter;
    private BattlePackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_bundles);
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.navigation_tab_bundles);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);

        recyclerView.setLayoutManager(layoutManager);
        // All four item animations run for 200 ms, so grid updates caused by data changes animate
        // evenly.
        recyclerView.getItemAnimator().setChangeDuration(200);
        recyclerView.getItemAnimator().setAddDuration(200);
        recyclerView.getItemAnimator().setMoveDuration(200);
        recyclerView.getItemAnimator().setRemoveDuration(200);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring on updates.
        recyclerView.setHasFixedSize(true);

        // The presenter's results reach renderBattlePacks, which uses the adapter set just below;
        // the adapter is in place before onCreate returns.
        presenter = new BattlePacksPresenter(this);
        if (adapter == null) {
            adapter = new BattlePackAdapter();
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(divider));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // True means the billing helper handled the result, so the default handling is skipped.
        if (presenter.onActivityResult(requestCode, resultCode, data)) {

            return;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void renderBattlePacks(List<BattlePack> battlePacks) {

        // Each change passes the whole list again rather than only what changed.
        adapter.setData(battlePacks);
    }
}
