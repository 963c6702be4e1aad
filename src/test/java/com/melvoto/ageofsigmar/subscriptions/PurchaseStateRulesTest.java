/*
 * Runs ApiManager's content setup against the seeded content with different billing inventories.
 * It reads the stored PurchasedState of books, battle packs, warscrolls and My Battle items back
 * from the default Realm. Each test fills TestPurchases through own and then calls
 * Screens.setUpContent, and later steps within a test depend on what the earlier setup stored.
 * Some tests change ApiManager's static RUNNING_ON_EMULATOR and iabHelper, so forgetPurchases
 * resets them, along with the inventory, after each test.
 */
package com.melvoto.ageofsigmar.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.billing.IabHelper;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll;
import com.melvoto.epubviewer.models.Identifiable.PurchasedState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** How ApiManager.setUpContent turns the billing inventory into the stored purchase states. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseStateRulesTest {

    /**
     * Product ids of the seeded Ashen Host battletome and a battle pack; own puts either one into
     * the INAPP inventory.
     */
    private static final String ASHEN_BOOK = "com.melvoto.sample.battletomes.ashenhost";
    private static final String PACK = "com.melvoto.sample.battlepacks.wardensstarter";

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void forgetPurchases() {
        TestPurchases.clear();
        // Static fields outlive a test within the same process, so they are put back: the emulator
        // flag off and iabHelper null, the state in which billing is read.
        ApiManager.RUNNING_ON_EMULATOR = false;
        ApiManager.iabHelper = null;
    }

    @Test
    public void ownedListedAndPackItemsGetTheirStates() throws Exception {
        own(BillingClient.SkuType.INAPP, ASHEN_BOOK);
        own(BillingClient.SkuType.INAPP, PACK);
        Screens.setUpContent();

        // The owned battletome id is stored on bk-ashen-host; bk-gilded-wardens has no purchase
        // and stays NOT_PURCHASED.
        assertEquals(PurchasedState.PURCHASED, book("bk-ashen-host"));
        assertEquals(PurchasedState.NOT_PURCHASED, book("bk-gilded-wardens"));
        // A book without a purchase still has its price stored, $1.99 here.
        assertEquals("$1.99", realm().where(Book.class).equalTo("_id", "bk-gilded-wardens").findFirst().getPrice());
        assertEquals(PurchasedState.PURCHASED, realm().where(BattlePack.class).findFirst().getPurchasedState());
        // Through its required book, through the owned pack, and neither.
        assertEquals(PurchasedState.PURCHASED, warscroll("ws-legacy-ashen-champion"));
        assertEquals(PurchasedState.PURCHASED, warscroll("ws-legacy-warden-lord"));
        assertEquals(PurchasedState.NOT_PURCHASED, warscroll("ws-legacy-warden-shieldbearers"));
        // Both My Battle items come out PURCHASED from this inventory of one book and one pack.
        assertEquals(PurchasedState.PURCHASED, item("bp-broken-bridge"));
        assertEquals(PurchasedState.PURCHASED, item("bp-first-light"));
    }

    @Test
    public void withoutBillingStoredStatesStayAndComeBackWithIt() throws Exception {
        own(BillingClient.SkuType.INAPP, ASHEN_BOOK);
        own(BillingClient.SkuType.INAPP, PACK);
        Screens.setUpContent();
        // With the inventory emptied, any PURCHASED state seen after the next setup must have come
        // from Realm and not from billing.
        TestPurchases.clear();

        // Billing not set up: nothing is read from it, so what was stored is kept.
        ApiManager.iabHelper = new IabHelper(RuntimeEnvironment.getApplication(), "key");
        Screens.setUpContent();
        assertEquals(PurchasedState.PURCHASED, book("bk-ashen-host"));
        assertEquals(PurchasedState.PURCHASED, realm().where(BattlePack.class).findFirst().getPurchasedState());

        // Billing back: the purchases are gone, and so is what came with the pack.
        ApiManager.iabHelper = null;
        Screens.setUpContent();
        assertEquals(PurchasedState.NOT_PURCHASED, book("bk-ashen-host"));
        assertEquals(PurchasedState.NOT_PURCHASED, realm().where(BattlePack.class).findFirst().getPurchasedState());
        // Warden Lord was unlocked only through the pack, so it falls back to NOT_PURCHASED once
        // the pack is no longer owned.
        assertEquals(PurchasedState.NOT_PURCHASED, warscroll("ws-legacy-warden-lord"));
        assertEquals(PurchasedState.NOT_PURCHASED, item("bp-broken-bridge"));
    }

    @Test
    public void withoutBillingAStoredSubscriptionEndsAndTheArmyTabLocks() throws Exception {
        // buyRoster makes the roster subscription owned; this setup then stores it, and the
        // assertion checks that it is active.
        Screens.buyRoster();
        Screens.setUpContent();
        assertTrue(new SubscriptionCollection().anyActiveSubscriptions());

        // The next start can't read billing: the stored subscription is not kept.
        ApiManager.iabHelper = new IabHelper(RuntimeEnvironment.getApplication(), "key");
        // This time the app is started rather than calling setUpContent. The test waits until the
        // start leaves no active subscription.
        RootNavigationActivity root = Screens.startApp();
        Screens.waitFor(() -> !new SubscriptionCollection().anyActiveSubscriptions());
        root.findViewById(R.id.tab_azyr).performClick();
        // 9876 is the request code SubscriptionJobTest sees when the tab starts
        // SubscriptionsActivity, so the tab asks for a subscription again instead of opening.
        assertEquals(9876, shadowOf(root).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void onATestDeviceNothingIsOwned() throws Exception {
        own(BillingClient.SkuType.INAPP, ASHEN_BOOK);
        own(BillingClient.SkuType.SUBS, SubscriptionCollection.SUB_ROSTER);
        // With the emulator flag set, the inventory counts for nothing. The owned book becomes
        // NOT_YET_AVAILABLE, and its warscroll becomes NOT_PURCHASED with a "(Coming soon)" price.
        // The owned subscription is not active.
        ApiManager.RUNNING_ON_EMULATOR = true;
        Screens.setUpContent();

        assertEquals(PurchasedState.NOT_YET_AVAILABLE, book("bk-ashen-host"));
        assertEquals(PurchasedState.NOT_PURCHASED, warscroll("ws-legacy-ashen-champion"));
        assertEquals("(Coming soon)", realm().where(Warscroll.class).equalTo("_id", "ws-legacy-ashen-champion").findFirst().getPrice());
        assertFalse(new SubscriptionCollection().anyActiveSubscriptions());
    }

    /**
     * Adds a purchase of sku under the given type. Its JSON holds only productId, a fixed token
     * and autoRenewing true, and its signature is the empty string.
     */
    private static void own(String type, String sku) throws Exception {
        TestPurchases.add(type, new Purchase("{\"productId\":\"" + sku
                + "\",\"purchaseToken\":\"t\",\"autoRenewing\":true}", ""));
    }

    private static Realm realm() {
        return Realm.getDefaultInstance();
    }

    /**
     * Looks a row up by _id. Realm's findFirst returns null for an unknown id, so a wrong id here,
     * in warscroll or in item fails with NullPointerException.
     */
    private static PurchasedState book(String id) {
        return realm().where(Book.class).equalTo("_id", id).findFirst().getPurchasedState();
    }

    private static PurchasedState warscroll(String id) {
        return realm().where(Warscroll.class).equalTo("_id", id).findFirst().getPurchasedState();
    }

    private static PurchasedState item(String id) {
        return realm().where(MyBattleItem.class).equalTo("_id", id).findFirst().getPurchasedState();
    }
}
