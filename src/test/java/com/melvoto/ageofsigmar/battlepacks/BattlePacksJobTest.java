/*
 * Covers two ways into battle packs. The first launches the root screen with the view_battle_pack
 * action, expects the pack list to be started after the root is recreated, then opens the one
 * pack, checks each tab's title and taps buy with no purchase recorded. The second goes from the
 * My Battle tab through the Battle Plans chooser to a battle item, whose purchase popup names the
 * pack and a book, each opening its own screen. tapForPopup, childWith and logged are shared
 * helpers.
 */
package com.melvoto.ageofsigmar.battlepacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.battlepacks.views.BattlePackItemActivity;
import com.melvoto.ageofsigmar.battlepacks.views.BattlePacksActivity;
import com.melvoto.ageofsigmar.books.views.BookDetailActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleItemActivity;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleItemCategoryActivity;
import com.melvoto.ageofsigmar.subscriptions.LegacyWarscrollJobTest;
import com.melvoto.epubviewer.models.Identifiable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import io.realm.Realm;

/** Job 3: battle packs, reached as the launcher does for the view_battle_pack action. */
@RunWith(RobolectricTestRunner.class)
public class BattlePacksJobTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @Test
    public void packsFromTheServerOpenWithTabsAndUnpaidBuyingEndsWithoutAPurchase() {
        Intent launch = Screens.launchIntent();
        launch.setAction("view_battle_pack");
        ActivityController<RootNavigationActivity> controller =
                Robolectric.buildActivity(RootNavigationActivity.class, launch).setup();
        Screens.waitFor(() -> Realm.getDefaultInstance().where(BattlePack.class).count() == 1);
        // The root is recreated only after the pack count reaches one, and the started screen is
        // read after that.
        controller.recreate();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BattlePacksActivity.class.getName(), started.getComponent().getClassName());

        BattlePacksActivity packs = Robolectric.buildActivity(BattlePacksActivity.class, started).setup().get();
        RecyclerView grid = packs.findViewById(R.id.frag_bundles_recycler);
        Screens.waitFor(() -> grid.getChildCount() == 1);
        assertTrue(Screens.texts(grid).startsWith("Wardens Starter Pack\n"));
        grid.getChildAt(0).performClick();
        Intent item = shadowOf(packs).getNextStartedActivity();
        // The pack screen is keyed by the "itemKey" extra, which holds the pack id.
        assertEquals("bpk-wardens-starter", item.getStringExtra("itemKey"));

        BattlePackItemActivity pack = Robolectric.buildActivity(BattlePackItemActivity.class, item).setup().get();
        TextView buy = pack.findViewById(R.id.battle_pack_item_purchase_text);
        assertEquals("Wardens Starter Pack", ((TextView) pack.findViewById(R.id.battle_pack_item_title)).getText().toString());
        assertEquals("$1.99", buy.getText().toString());
        TabLayout tabs = pack.findViewById(R.id.tabs);
        RecyclerView titles = pack.findViewById(R.id.battle_pack_item_recycler);
        String[] expected = {"Warden Lord", "Season of Ash", "The Broken Bridge", "Gilded Wardens"};
        // Each of the four tabs should show exactly one title; waiting until no layout is pending
        // lets the list show the new tab's rows before its text is read.
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            Screens.waitFor(() -> !titles.isLayoutRequested());
            assertEquals(tabs.getTabAt(i).getText() + ": ", expected[i] + "\n", Screens.texts(titles));
        }

        buy.performClick();
        // Runs the main looper's queued tasks so the billing result has been handled before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // With no purchase recorded in this test, the buy tap must end in the logged cancel:
        // nothing is started, the price stays, and the stored state stays NOT_PURCHASED.
        assertTrue(logged("User cancelled purchase."));
        assertNull(shadowOf(pack).getNextStartedActivity());
        assertEquals("$1.99", buy.getText().toString());
        assertEquals(Identifiable.PurchasedState.NOT_PURCHASED, Realm.getDefaultInstance().where(BattlePack.class)
                .findFirst().getPurchasedState());
    }

    @Test
    public void requiredProductsPopupOpensThePackAndTheBookItNames() {
        RootNavigationActivity root = Screens.startApp();
        // Waits for four battle items and the one pack, so both the chooser and the popup have
        // content.
        Screens.waitFor(() -> Realm.getDefaultInstance().where(MyBattleItem.class).count() == 4
                && Realm.getDefaultInstance().where(BattlePack.class).count() == 1);
        root.findViewById(R.id.tab_my_battle).performClick();
        Screens.waitFor(() -> root.findViewById(R.id.row_header_add) != null);
        RecyclerView tab = root.findViewById(R.id.my_battle_recycler);
        childWith(tab, "Battle Plans").findViewById(R.id.row_header_add).performClick();
        MyBattleItemCategoryActivity chooser = Robolectric.buildActivity(MyBattleItemCategoryActivity.class,
                shadowOf(root).getNextStartedActivity()).setup().get();
        RecyclerView rows = chooser.findViewById(R.id.dialog_frag_my_battle_component_chooser_recycler_view);
        Screens.waitFor(() -> rows.getChildCount() > 0);
        childWith(rows, "The Broken Bridge").findViewById(R.id.row_battle_item_image).performClick();
        MyBattleItemActivity item = Robolectric.buildActivity(MyBattleItemActivity.class,
                shadowOf(chooser).getNextStartedActivityForResult().intent).setup().get();

        View popup = tapForPopup(item);
        assertEquals("Available in\nThe Broken Bridge\n$1.99\nBattle Packs\nWardens Starter Pack\nBooks\nCommander's Handbook\n",
                Screens.texts(popup));
        LegacyWarscrollJobTest.click(popup, "Wardens Starter Pack");
        Intent packIntent = shadowOf(item).getNextStartedActivity();
        // Opened from the popup, the pack screen gets the "itemProductKey" extra holding the
        // product id, not the "itemKey" used from the grid.
        assertEquals("com.melvoto.sample.battlepacks.wardensstarter", packIntent.getStringExtra("itemProductKey"));
        BattlePackItemActivity pack = Robolectric.buildActivity(BattlePackItemActivity.class, packIntent).setup().get();
        assertEquals("Wardens Starter Pack", ((TextView) pack.findViewById(R.id.battle_pack_item_title)).getText().toString());

        // The popup is opened again for the book entry before clicking it.
        LegacyWarscrollJobTest.click(tapForPopup(item), "Commander's Handbook");
        assertEquals(BookDetailActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps the purchase group, runs the main looper so the popup is shown, then takes the latest
     * popup window from the application and requires it to be showing.
     */
    private static View tapForPopup(MyBattleItemActivity item) {
        item.findViewById(R.id.dialog_frag_component_item_purchase_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * A row matches when its text holds the given text followed by a newline, so "Battle Plans"
     * does not match "Battle Plans Extra".
     */
    private static View childWith(ViewGroup list, String text) {
        Screens.waitFor(() -> !list.isLayoutRequested());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text + "\n")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text + " in\n" + Screens.texts(list));
    }

    /**
     * Compares the message exactly with every log item Robolectric captured.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
