/*
 * Reads and refreshes the Subscription rows held in one Realm. updateInventory is the sync step:
 * it clears every subscribed flag, then asks the billing helper for the inventory of all stored
 * identifiers. It sets the flags from auto-renewing purchases and the prices from SKU details,
 * each write in its own transaction. The query methods then answer whether the roster subscription
 * is active.
 */
package com.melvoto.ageofsigmar.subscriptions.models;

import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.billing.IabException;
import com.melvoto.ageofsigmar.common.billing.IabHelper;
import com.melvoto.ageofsigmar.common.billing.Inventory;
import com.melvoto.ageofsigmar.common.billing.Purchase;
import com.melvoto.ageofsigmar.common.billing.SkuDetails;
import com.melvoto.epubviewer.models.Identifiable;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionCollection {


    public static String SUB_ROSTER = "com.melvoto.ageofsigmar.subscription.theliberatorprime";

    private Realm realm;


    public SubscriptionCollection(Realm realm) {
        this.realm = realm;
    }

    /**
     * Opens the default Realm; nothing in this class closes it.
     */
    public SubscriptionCollection() {
        realm = Realm.getDefaultInstance();
    }

    private Subscription get(String subscriptionId){
        return realm.where(Subscription.class).equalTo("identifier", subscriptionId).findFirst();
    }

    public RealmResults<Subscription> get(){
        return realm.where(Subscription.class).findAll();
    }
    /**
     * Returns at once with results that Realm fills in later, which needs a looper thread.
     */
    public RealmResults<Subscription> getAsync(){
        return realm.where(Subscription.class).findAllAsync();
    }

    @Deprecated
    public static boolean isPurchased(Identifiable.PurchasedState purchasedState){
        return purchasedState == Identifiable.PurchasedState.PURCHASED;
    }


    /**
     * The flags are reset and committed before the store query. If that query throws IabException,
     * every subscription therefore stays unsubscribed. On the emulator an empty Inventory replaces
     * the store query.
     */
    public void updateInventory(IabHelper helper) throws IabException {
        List<Subscription> subscriptions  = get();
        realm.beginTransaction();
        for(Subscription sub: subscriptions){
            sub.setSubscribed(false);
        }
        realm.commitTransaction();
        List<String> subscriptionSKUS = getSubscriptionIds();
        Inventory inventory;
        if (ApiManager.RUNNING_ON_EMULATOR) {
            inventory = new Inventory();
        } else {
            inventory = helper.queryInventory(true,null, subscriptionSKUS);
        }
        updatePurchases(inventory.getAllPurchases());
        for(String sku: subscriptionSKUS){
            updateProduct(inventory.getSkuDetails(sku));
        }
    }

    private List<String> getSubscriptionIds(){
        List<Subscription> subs = get();
        List<String> ids = new ArrayList<>();
        for(Subscription sub: subs){
            ids.add(sub.getIdentifier());
        }
        return ids;
    }

    private void updateProduct(SkuDetails skuDetails){
        // Only SKUs of type "subs" that match a stored identifier get their price updated; others
        // are ignored.
        if (skuDetails == null || !skuDetails.getType().equals("subs")) return;
        Subscription subscription = get(skuDetails.getSku());
        if (subscription == null) return;
        realm.beginTransaction();
        subscription.setPrice(skuDetails.getPrice());
        realm.commitTransaction();
    }

    private void updatePurchases(List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) return;
        for (Purchase purchase: purchases) {
            updatePurchase(purchase);
        }
    }

    private void updatePurchase(Purchase purchase) {
        // The flag mirrors auto-renew, so a purchase that is still valid but no longer renewing
        // counts as not subscribed.
        if (!purchase.getItemType().equals("subs")) return;
        Subscription subscription = get(purchase.getSku());
        if (subscription == null) return;
        realm.beginTransaction();
        subscription.setSubscribed(purchase.isAutoRenew());
        realm.commitTransaction();
    }


    /**
     * Only the roster subscription is checked, so this returns the same value as
     * isRosterSubscriptionPurchased.
     */
    public boolean anyActiveSubscriptions(){
        return isRosterSubscriptionPurchased();
    }

    /**
     * Returns false both when the roster row is missing from Realm and when its flag is unset.
     */
    public boolean isRosterSubscriptionPurchased(){
        Subscription sub = get(SUB_ROSTER);
        if(sub != null && sub.isSubscribed()){
            return true;
        }
        return false;
    }

}
