/*
 * Keeps a BattlePacksView's list of battle packs in step with the stored packs. The constructor
 * queries all packs from a BattlePackCollection and registers itself as listener, and every change
 * to the results is handed to renderBattlePacks. onDestroy must be called to drop the listener and
 * close the collection; billing results go to the shared billing helper.
 */
package com.melvoto.ageofsigmar.battlepacks.presenters;

import android.content.Intent;

import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePackCollection;
import com.melvoto.ageofsigmar.battlepacks.views.BattlePacksView;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.billing.IabHelper;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class BattlePacksPresenter implements RealmChangeListener<RealmResults<BattlePack>> {

    private static final String TAG = "BattlePackItemPresenter";

    private BattlePacksView view;
    private BattlePackCollection collection;
    private RealmResults<BattlePack> battlePacks;

    public BattlePacksPresenter(BattlePacksView view) {
        this.view = view;
        collection = new BattlePackCollection();
        // The results are held in a field so that the listener stays registered and onDestroy can
        // remove it.
        battlePacks = collection.getAsync();
        battlePacks.addChangeListener(this);
    }

    public void onDestroy() {
        battlePacks.removeChangeListener(this);
        collection.close();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        IabHelper iabHelper = ApiManager.getIabHelper();

        if (iabHelper != null) {

            return iabHelper.handleActivityResult(requestCode, resultCode, data);
        }

        return false;
    }

    @Override
    public void onChange(RealmResults<BattlePack> battlePacks) {
        view.renderBattlePacks(battlePacks);
    }
}
