/*
 * Checks that a battalion warscroll opens only when the billing inventory holds its legacy
 * purchase; without it, a popup names the book that unlocks it. Each test puts purchases into
 * TestPurchases before startApp, so the app's billing read at start sees them.
 * LegacyWarscrollBillingManager keeps what it read in a list for the whole process, so
 * forgetPurchases empties both after each test. The static helpers startApp, tapWarscroll and
 * click are shared with BookPurchaseJobTest. They search the views on screen rather than the
 * adapter, which is why the window is made tall.
 */
package com.melvoto.ageofsigmar.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.billing.LegacyWarscrollBillingManager;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.warscrolls.views.BattalionDetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import io.realm.Realm;

/** Job 2: legacy warscroll purchases, read by LegacyWarscrollBillingManager when the app starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class LegacyWarscrollJobTest {

    /**
     * Product id of the legacy battalion purchase. The second test writes it into the purchase
     * JSON and expects it back as the manager's single entry.
     */
    private static final String LEGACY = "com.melvoto.sample.warscrolls.ashenwarband";

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void forgetPurchases() {
        // Empties the billing inventory the test code filled, so a purchase made in one test is
        // absent from the next.
        TestPurchases.clear();
        // The manager keeps its list for the process; the next test's app starts without it.
        LegacyWarscrollBillingManager.Companion.getPurchasedWarscrolls().clear();
    }

    @Test
    public void unpaidBattalionShowsTheBookItNeeds() {
        RootNavigationActivity root = startApp();
        // With nothing in TestPurchases, the manager's list is still empty once startup has
        // settled.
        assertTrue(LegacyWarscrollBillingManager.Companion.getPurchasedWarscrolls().isEmpty());
        tapWarscroll(root, "Ashen Warband");
        // A locked battalion starts no activity; a null here means the tap went to the popup
        // instead.
        assertNull(shadowOf(root).getNextStartedActivity());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The expected text is the popup's heading, its Books section and the one required book,
        // each followed by a newline.
        assertEquals("Available in\nBooks\nAshen Host\n", Screens.texts(popup.getContentView()));
    }

    @Test
    public void legacyPurchaseFromTestCodeOpensTheBattalion() throws Exception {
        // Present before the app's billing connection answers (it answers on the main looper).
        TestPurchases.add(BillingClient.SkuType.INAPP,
                new Purchase("{\"productId\":\"" + LEGACY + "\",\"purchaseToken\":\"t\"}", ""));
        // The assertion that follows relies on the billing answer having been handled while
        // startApp was waiting.
        RootNavigationActivity root = startApp();
        // Exactly one entry: the productId taken from the purchase JSON added above.
        assertEquals(Collections.singletonList(LEGACY), LegacyWarscrollBillingManager.Companion.getPurchasedWarscrolls());
        tapWarscroll(root, "Ashen Warband");
        // With the purchase present, the same tap starts the battalion's detail screen instead of
        // showing a popup.
        assertEquals(BattalionDetailActivity.class.getName(),
                shadowOf(root).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts the app and waits until three things hold: the warscroll list has items, it has
     * finished laying out, and the Ashen Host battletome is stored in Realm. A later tap on a
     * locked battalion then finds both the row and its required book.
     */
    static RootNavigationActivity startApp() {
        RootNavigationActivity root = Screens.startApp();
        RecyclerView list = root.findViewById(R.id.warscroll_recycler);
        // isLayoutRequested being false means the RecyclerView's attached children match the
        // adapter, and those children are what tapWarscroll searches.
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0 && !list.isLayoutRequested()
                && Realm.getDefaultInstance().where(Book.class)
                .equalTo("productIdentifier", "com.melvoto.sample.battletomes.ashenhost").count() == 1);
        return root;
    }

    /**
     * Clicks the attached row whose warscroll_name equals name. Rows off screen aren't children
     * and can't be found; in that case the AssertionError lists the texts that are shown.
     */
    static void tapWarscroll(RootNavigationActivity root, String name) {
        RecyclerView list = root.findViewById(R.id.warscroll_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.warscroll_name);
            // Rows that lack a warscroll_name view give null and are skipped. contentEquals
            // compares the CharSequence without converting it to a String.
            if (title != null && name.contentEquals(title.getText())) {
                list.getChildAt(i).performClick();
                // Called with a condition that holds at once, only for the work Screens.waitFor
                // does around its check, so the click's follow-up is handled before returning.
                Screens.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no " + name + " in\n" + Screens.texts(list));
    }

    /** Taps the shown TextView under root whose text is text. */
    public static void click(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no " + text + " in\n" + Screens.texts(root));
        }
        found.performClick();
    }

    /**
     * Depth-first search: the view itself is tested before its children, in child order, so the
     * first TextView with exactly this text wins. Returns null when nothing under view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
