/*
 * Opens the pack's detail screen straight from its id once the app has stored the single pack,
 * then records a purchase of the pack's product in the test billing store before tapping buy. The
 * screen must end up showing "Purchased" and the owned message, with no dialog shown.
 */
package com.melvoto.ageofsigmar.battlepacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.battlepacks.views.BattlePackItemActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/** Buying a pack that is already owned (result 7): it says so and sets the content up again, with no error. */
@RunWith(RobolectricTestRunner.class)
public class BattlePackAlreadyOwnedTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void forgetPurchases() {
        // Clears the purchase recorded in the test so later tests do not see the pack as owned.
        TestPurchases.clear();
    }

    @Test
    public void buyingAnOwnedPackSaysItIsOwnedWithoutAnErrorDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.startApp();
        // The item screen is opened only after the one pack from the content server is stored in
        // Realm.
        Screens.waitFor(() -> Realm.getDefaultInstance().where(BattlePack.class).count() == 1);
        BattlePackItemActivity pack = Robolectric.buildActivity(BattlePackItemActivity.class,
                BattlePackItemActivity.getIntent(app, "bpk-wardens-starter")).setup().get();
        TextView buy = pack.findViewById(R.id.battle_pack_item_purchase_text);
        // Before the tap the button shows the price, so the change to "Purchased" comes from the
        // buy flow.
        assertEquals("$1.99", buy.getText().toString());

        // Bought on another device since the content was set up.
        TestPurchases.add(BillingClient.SkuType.INAPP, new Purchase(
                "{\"productId\":\"com.melvoto.sample.battlepacks.wardensstarter\",\"purchaseToken\":\"t\"}", ""));
        buy.performClick();
        Screens.waitFor(() -> "Purchased".contentEquals(buy.getText()));
        assertTrue(Screens.texts(pack.getWindow().getDecorView()).contains("You already own this battle pack."));
        // A null latest dialog means no dialog was shown at any point in the test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
