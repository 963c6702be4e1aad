/*
 * Wraps one default Realm instance, opened when the object is built and held until close is
 * called, to query stored battle packs and change their purchase state.
 */
package com.melvoto.ageofsigmar.battlepacks.models;

import com.melvoto.epubviewer.models.Identifiable;

import io.realm.Realm;
import io.realm.RealmResults;

public class BattlePackCollection {

    private Realm realm;

    public BattlePackCollection() {
        realm = Realm.getDefaultInstance();
    }

    public RealmResults<BattlePack> getAsync() {
        // Returns at once; the results fill in asynchronously, sorted by name.
        return realm.where(BattlePack.class).sort("name").findAllAsync();
    }

    public void close() {
        realm.close();
    }

    public BattlePack get(String id) {
        // Both lookups return the first match or null, and the object returned is only usable
        // while this instance's Realm stays open.
        return realm.where(BattlePack.class).equalTo("_id", id).findFirst();
    }

    public BattlePack getFromPID(String productIdentifier) {
        return realm.where(BattlePack.class).equalTo("productIdentifier", productIdentifier).findFirst();
    }

    public void setPurchaseState(final BattlePack pack, final Identifiable.PurchasedState purchased) {
        // Realm allows changes to a stored object only inside a write transaction, so the state is
        // set within one.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                pack.setPurchasedState(purchased);
            }
        });
    }
}
