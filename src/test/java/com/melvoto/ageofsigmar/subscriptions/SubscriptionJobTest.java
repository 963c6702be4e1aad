/*
 * Drives the army tab (tab_azyr) from app start. Without the roster subscription, a tap starts
 * SubscriptionsActivity for a result and the tab stays locked. With the subscription, the main
 * container shows FragArmyList. startApp waits until setUpContent has stored warscrolls and a
 * priced Subscription, so the subscriptions screen has a row showing a price. Results are
 * delivered by hand: a test builds SubscriptionsActivity from the recorded intent, finishes it,
 * and passes its result code back to the root through receiveResult.
 */
package com.melvoto.ageofsigmar.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.army.views.FragArmyList;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.subscriptions.models.Subscription;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.ageofsigmar.subscriptions.views.SubscriptionsActivity;
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import io.realm.Realm;

/** Job 1: the army builder tab behind the roster subscription. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void forgetPurchases() {
        // Empties TestPurchases, so a subscription bought in one test is not in the next test's
        // inventory.
        TestPurchases.clear();
    }

    /** The launcher, once setUpContent has stored the warscrolls and priced the subscription. */
    static RootNavigationActivity startApp() {
        RootNavigationActivity root = Screens.startApp();
        // Each poll opens a Realm and closes it in finally, so repeated checks don't leave
        // instances open.
        Screens.waitFor(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.where(Warscroll.class).count() > 0
                        && !TextUtils.isEmpty(realm.where(Subscription.class).findFirst().getPrice());
            } finally {
                realm.close();
            }
        });
        return root;
    }

    /**
     * Waits until the subscriptions list has exactly one row attached, then returns every text on
     * the screen.
     */
    static String subscriptionsShown(SubscriptionsActivity subs) {
        RecyclerView list = subs.findViewById(R.id.subscriptions_recycler);
        Screens.waitFor(() -> list.getChildCount() == 1);
        return Screens.texts(subs.getWindow().getDecorView());
    }

    @Test
    public void unpaidTabOpensSubscriptionsAndStaysLocked() {
        RootNavigationActivity root = startApp();
        root.findViewById(R.id.tab_azyr).performClick();

        ShadowActivity.IntentForResult started = shadowOf(root).getNextStartedActivityForResult();
        assertEquals(SubscriptionsActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code of this launch; both tests later check for it again to see that the tab
        // is still locked.
        assertEquals(9876, started.requestCode);

        // Built from the recorded intent, since Robolectric does not start the activity by itself.
        SubscriptionsActivity subs = Robolectric.buildActivity(SubscriptionsActivity.class, started.intent).setup().get();
        String shown = subscriptionsShown(subs);
        assertTrue(shown, shown.contains("Army Builder\nBuild, save and print army rosters.\n$4.99\nSubscribe\n"));

        subs.findViewById(R.id.row_subscription_button).performClick();
        // Runs the queued main-looper work, so the billing flow started by the button has finished
        // before the screen is read again.
        shadowOf(Looper.getMainLooper()).idle();
        // The flow ran (no "not available" message) and ended as the user backing out: no message, no purchase.
        assertEquals(shown, Screens.texts(subs.getWindow().getDecorView()));
        assertFalse(new SubscriptionCollection().anyActiveSubscriptions());

        subs.finish();
        // The subscriptions screen's result code, with no data, is handed to the root as the
        // answer to its request.
        shadowOf(root).receiveResult(started.intent, shadowOf(subs).getResultCode(), null);
        // The container still doesn't hold the army list, and a second tap asks for subscriptions
        // again with the same request code.
        assertFalse(root.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof FragArmyList);
        root.findViewById(R.id.tab_azyr).performClick();
        assertEquals(9876, shadowOf(root).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void rosterPurchaseFromTestCodeOpensTheArmyList() throws Exception {
        // The purchase is added before the app starts, so the content setup at start reads it
        // along with the rest of the content.
        Screens.buyRoster();
        RootNavigationActivity root = startApp();
        assertTrue(new SubscriptionCollection().anyActiveSubscriptions());
        Realm realm = Realm.getDefaultInstance();
        // Only app/azyr serves roster profiles.
        assertTrue(realm.where(Warscroll.class).equalTo("_id", "ws-legacy-warden-lord").findFirst().getRosterProfile() != null);
        realm.close();

        root.findViewById(R.id.tab_azyr).performClick();
        // The tab swaps FragArmyList into the same activity, so no activity is started.
        Screens.waitFor(() -> root.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof FragArmyList);
        assertNull(shadowOf(root).getNextStartedActivity());
    }

    @Test
    public void subscribingWhenAlreadySubscribedElsewhereSaysSoAndUnlocksTheTab() throws Exception {
        RootNavigationActivity root = startApp();
        root.findViewById(R.id.tab_azyr).performClick();
        ShadowActivity.IntentForResult started = shadowOf(root).getNextStartedActivityForResult();
        SubscriptionsActivity subs = Robolectric.buildActivity(SubscriptionsActivity.class, started.intent).setup().get();
        subscriptionsShown(subs);

        // Bought on another device since the content was set up.
        Screens.buyRoster();
        // The button now finds the roster already owned. The screen changes to "Subscribed", shows
        // the already-subscribed message and sets RESULT_OK.
        subs.findViewById(R.id.row_subscription_button).performClick();
        Screens.waitFor(() -> Screens.texts(subs.getWindow().getDecorView()).contains("Subscribed\n"));
        assertTrue(Screens.texts(subs.getWindow().getDecorView()).contains("You are already subscribed."));
        assertEquals(Activity.RESULT_OK, shadowOf(subs).getResultCode());

        subs.finish();
        // Once RESULT_OK is passed back to the root, a tap on the tab opens FragArmyList instead
        // of the subscriptions screen.
        shadowOf(root).receiveResult(started.intent, Activity.RESULT_OK, null);
        root.findViewById(R.id.tab_azyr).performClick();
        Screens.waitFor(() -> root.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof FragArmyList);
    }
}
