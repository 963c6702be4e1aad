/*
 * Exercises the warscrolls tab through its real screens. openTab starts the app and switches to
 * the tab; tests then type into the search box, run the filter screen and open detail activities,
 * comparing on-screen text with expected strings. Helpers find rows by text among the
 * RecyclerView's attached children, so the tall window from Config keeps every row on screen.
 * Robolectric records started activities without launching them. open and openFilter build them
 * from the root's recorded intent, and saveFilter hands the filter's result back through
 * receiveResult.
 */
package com.melvoto.ageofsigmar.warscrolls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll;
import com.melvoto.ageofsigmar.warscrolls.views.BattalionDetailActivity;
import com.melvoto.ageofsigmar.warscrolls.views.SceneryDetailActivity;
import com.melvoto.ageofsigmar.warscrolls.views.SpellDetailActivity;
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollDetailActivity;
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollFilterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/** The warscrolls tab, run from the app's start: browse, search, filter and each detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class WarscrollsTabTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * Every text of the full list, in row order, which a plain browse and an empty search must
     * reproduce. A battalion row gives its "Battalion" label before its name.
     */
    private static final String ALL = "Ashen Host\nAshen Champion\nAshen Raiders\nBattalion\nAshen Warband\n"
            + "Endless Spells\nWhirling Blade of Light\nAshen Storm\nWandering Lantern\n"
            + "Gilded Wardens\nWarden Lord\nWarden Lightbearer\nWarden Shieldbearers\nSunforge Engine\n"
            + "with Crew\nBrass Drake\nBattalion\nWarden Vanguard\n"
            + "Pale Court\nPale Archivist\nBone Sentries\n"
            + "Scenery\nBroken Obelisk\nOvergrown Shrine\n"
            + "Stonetusk Clans\nStonetusk Chief\nStonetusk Brutes\n";

    @Test
    public void browseListsEveryKindUnderFactionHeadersWithAllianceIcons() {
        RootNavigationActivity root = openTab();
        RecyclerView list = root.findViewById(R.id.warscroll_recycler);

        assertEquals(ALL, listed(list));
        // Each header's alliance icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.alliance_chaos, headerIcon(list, "Ashen Host"));
        assertEquals(R.drawable.alliance_order, headerIcon(list, "Gilded Wardens"));
        assertEquals(R.drawable.alliance_death, headerIcon(list, "Pale Court"));
        assertEquals(R.drawable.alliance_destruction, headerIcon(list, "Stonetusk Clans"));

        View battalion = cell(list, "Ashen Warband");
        assertEquals(View.VISIBLE, battalion.findViewById(R.id.battalion_text).getVisibility());
        ImageView image = battalion.findViewById(R.id.warscroll_image);
        // A battalion's image is tinted with its alliance color in SRC_IN mode.
        // PorterDuffColorFilter equality compares color and mode.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(root, R.color.chaos), PorterDuff.Mode.SRC_IN),
                image.getDrawable().getColorFilter());
        // A unit row hides the Battalion label as GONE, so the label takes no space.
        assertEquals(View.GONE, cell(list, "Warden Lord").findViewById(R.id.battalion_text).getVisibility());
    }

    @Test
    public void searchNarrowsByNameOrKeywordAndClearingBringsAllBack() {
        RootNavigationActivity root = openTab();
        RecyclerView list = root.findViewById(R.id.warscroll_recycler);
        EditText search = root.findViewById(R.id.searchbox);

        // "wizard" matches keywords of Warden Lightbearer and Pale Archivist, and each keeps its
        // faction header.
        search.setText("wizard");
        assertEquals("Gilded Wardens\nWarden Lightbearer\nPale Court\nPale Archivist\n", listed(list));
        search.setText("obelisk");
        assertEquals("Scenery\nBroken Obelisk\n", listed(list));
        // When nothing matches, the adapter is empty: no header is left without rows.
        search.setText("no such warscroll");
        assertEquals("", listed(list));
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(ALL, listed(list));
    }

    @Test
    public void filterScreenNarrowsTheListAndClearResetsAllianceAndFactions() {
        RootNavigationActivity root = openTab();
        RecyclerView list = root.findViewById(R.id.warscroll_recycler);

        WarscrollFilterActivity filter = openFilter(root);
        RecyclerView rows = filter.findViewById(R.id.recycler);
        // Before any choice, the screen lists both switches, the four alliances and every faction.
        assertEquals("Show Battalions\nMatched Play Only\nGRAND ALLIANCE\nOrder\nChaos\nDeath\nDestruction\n"
                + "FACTIONS\nAshen Host\nGilded Wardens\nPale Court\nStonetusk Clans\n", Screens.texts(rows));
        // Choosing Order narrows FACTIONS to Gilded Wardens; the substring skips the two switch
        // labels at the top.
        click(rows, "Order");
        assertEquals("GRAND ALLIANCE\nOrder\nChaos\nDeath\nDestruction\nFACTIONS\nGilded Wardens\n",
                Screens.texts(rows).substring("Show Battalions\nMatched Play Only\n".length()));
        click(rows, "Gilded Wardens");
        // Battalions off and matched play on; after saving, Warden Vanguard is gone and only
        // Gilded Wardens remains.
        toggle(rows, "Show Battalions");
        toggle(rows, "Matched Play Only");
        saveFilter(root, filter);
        assertEquals("Gilded Wardens\nWarden Lord\nWarden Lightbearer\nWarden Shieldbearers\nSunforge Engine\n"
                + "with Crew\nBrass Drake\n", listed(list));

        filter = openFilter(root);
        rows = filter.findViewById(R.id.recycler);
        // The reopened screen shows the saved switch states.
        assertFalse(switchFor(rows, "Show Battalions").isChecked());
        assertTrue(switchFor(rows, "Matched Play Only").isChecked());
        // Clear resets the alliance and factions to the full lists but leaves the switches as they
        // are, so battalions are turned back on by hand.
        tapMenu(filter, R.id.clear);
        assertEquals("Show Battalions\nMatched Play Only\nGRAND ALLIANCE\nOrder\nChaos\nDeath\nDestruction\n"
                + "FACTIONS\nAshen Host\nGilded Wardens\nPale Court\nStonetusk Clans\n", Screens.texts(rows));
        assertTrue(toggle(rows, "Show Battalions").isChecked());
        saveFilter(root, filter);
        // Matched play still on: the endless spell without points stays hidden.
        assertEquals(ALL.replace("Wandering Lantern\n", ""), listed(list));
    }

    @Test
    public void unitDetailShowsItsWarscrollTogglesMyBattleAndOpensTheStore() {
        RootNavigationActivity root = openTab();
        // open taps the cell and builds WarscrollDetailActivity from the intent the tap started.
        WarscrollDetailActivity detail = open(root, "Brass Drake", WarscrollDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.warscroll_info_recycler);

        String shown = Screens.texts(rows);
        assertTrue(shown, shown.startsWith("Brass Drake\nMove\n12”\nSave\n4+\nBravery\n7\nWounds\n12\n"));
        assertTrue(shown, shown.contains("WEAPONS\nFurnace Breath - MISSILE\nRange\n12”\nAttacks\n1\nTo Hit\n-\nTo Wound\n-\n"
                + "Rend\n-\nDamage\n*\nBrass Claws - MELEE\nRange\n2”\nAttacks\n*\nTo Hit\n4+\nTo Wound\n3+\nRend\n-1\n"
                + "Damage\n2\n"));
        // The damage table gives wound bands 0-3, 4-7 and 8+, each with a move value and the two
        // weapons' changing values.
        assertTrue(shown, shown.contains("DAMAGE TABLE\nWounds\nMove\nFurnace Breath\nBrass Claws\n"
                + "0-3\n12\"\nD6\n6\n4-7\n10\"\nD3\n5\n8+\n8\"\n1\n4\n"));
        assertTrue(shown, shown.contains("ABILITIES\nFly\nThis model can fly.\n"));
        assertTrue(shown, shown.contains("KEYWORDS\nORDER, GILDED WARDENS, MONSTER, BRASS DRAKE\n"));

        // The menu item toggles: the first tap adds a MyBattleWarscroll linked through
        // unitWarscroll.id, the second removes it.
        tapMenu(detail, R.id.toggle_my_battle);
        assertEquals("Brass Drake added to My Battle", ShadowToast.getTextOfLatestToast());
        assertEquals(1, myBattleRows("unitWarscroll.id", "uw-brass-drake"));
        tapMenu(detail, R.id.toggle_my_battle);
        assertEquals("Brass Drake removed from My Battle", ShadowToast.getTextOfLatestToast());
        assertEquals(0, myBattleRows("unitWarscroll.id", "uw-brass-drake"));
        // Brass Drake has no store item; Warden Lord, opened next, has one, and it starts a VIEW
        // intent for its store address.
        assertNull(shadowOf(detail).getOptionsMenu().findItem(R.id.go_to_store));

        detail = open(root, "Warden Lord", WarscrollDetailActivity.class);
        tapMenu(detail, R.id.go_to_store);
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://store.example.com/warden-lord", browser.getDataString());
    }

    @Test
    public void battalionSpellAndSceneryOpenWithTheToggleAndALockedBattalionShowsItsProducts() {
        RootNavigationActivity root = openTab();
        // A locked battalion's popup can name its book only once that book is stored, so the test
        // waits for it first.
        Screens.waitFor(() -> Realm.getDefaultInstance().where(com.melvoto.ageofsigmar.books.models.Book.class)
                .equalTo("productIdentifier", "com.melvoto.sample.battletomes.ashenhost").count() == 1);

        BattalionDetailActivity battalion = open(root, "Warden Vanguard", BattalionDetailActivity.class);
        String shown = Screens.texts(battalion.findViewById(R.id.warscroll_info_recycler));
        // Battalion detail starts with its name and faction, followed by an ORGANISATION section.
        assertTrue(shown, shown.startsWith("Warden Vanguard\nGilded Wardens\n"));
        assertTrue(shown, shown.contains("ORGANISATION\nA Warden Vanguard consists of the following.\n"));
        tapMenu(battalion, R.id.toggle_my_battle);
        // Each kind links to My Battle through its own field: battalionWarscroll, then
        // endlessSpellWarscroll and sceneryWarscroll below.
        assertEquals(1, myBattleRows("battalionWarscroll.id", "bw-warden-vanguard"));

        SpellDetailActivity spell = open(root, "Ashen Storm", SpellDetailActivity.class);
        shown = Screens.texts(spell.findViewById(R.id.warscroll_info_recycler));
        assertTrue(shown, shown.startsWith("Ashen Storm\n"));
        assertTrue(shown, shown.contains("Summon Ashen Storm\n"));
        tapMenu(spell, R.id.toggle_my_battle);
        assertEquals("Ashen Storm added to My Battle", ShadowToast.getTextOfLatestToast());
        assertEquals(1, myBattleRows("endlessSpellWarscroll.id", "es-ashen-storm"));

        SceneryDetailActivity scenery = open(root, "Broken Obelisk", SceneryDetailActivity.class);
        shown = Screens.texts(scenery.findViewById(R.id.warscroll_info_recycler));
        assertTrue(shown, shown.contains("SCENERY RULES\nAncient Wards\n"));
        tapMenu(scenery, R.id.toggle_my_battle);
        assertEquals(1, myBattleRows("sceneryWarscroll.id", "sc-broken-obelisk"));

        // Ashen Warband has no purchase here. Tapping it starts nothing and shows the
        // required-products popup: the string resource, then the Books section.
        cell(root.findViewById(R.id.warscroll_recycler), "Ashen Warband").performClick();
        Screens.waitFor(() -> true);
        assertNull(shadowOf(root).getNextStartedActivity());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals(root.getString(R.string.required_products_popup_text) + "\nBooks\nAshen Host\n",
                Screens.texts(popup.getContentView()));
    }

    // --- driving the screens ---

    static RootNavigationActivity openTab() {
        // Waits only until the adapter has items; listed waits for layout before the rows are
        // read.
        RootNavigationActivity root = Screens.startApp();
        BottomNavigationView tabs = root.findViewById(R.id.bottom_navigation);
        tabs.findViewById(R.id.tab_warscrolls).performClick();
        RecyclerView list = root.findViewById(R.id.warscroll_recycler);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return root;
    }

    /** The texts of the list's rows, after the main looper has run. */
    static String listed(RecyclerView list) {
        Screens.waitFor(() -> !list.isLayoutRequested());
        return Screens.texts(list);
    }

    /**
     * Lays the list out through listed, then returns the attached row whose warscroll_name
     * matches. Rows off screen can't be found.
     */
    static View cell(RecyclerView list, String name) {
        listed(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView title = child.findViewById(R.id.warscroll_name);
            if (title != null && name.contentEquals(title.getText())) {
                return child;
            }
        }
        throw new AssertionError("no cell " + name + " in\n" + Screens.texts(list));
    }

    /**
     * Returns the resource id that the header's alliance icon was created from, read through the
     * drawable's Robolectric shadow. Throws when no attached header shows that faction.
     */
    static int headerIcon(RecyclerView list, String faction) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.warscroll_faction_header);
            if (title != null && faction.contentEquals(title.getText())) {
                ImageView icon = list.getChildAt(i).findViewById(R.id.warscroll_alliance_icon);
                return shadowOf(icon.getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no header " + faction);
    }

    /**
     * Matches only a row whose entire text is exactly text, so a row that holds other texts as
     * well doesn't match. It then waits for the relayout the click causes; choosing Order, for
     * example, removes faction rows.
     */
    static void click(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (Screens.texts(child).equals(text + "\n")) {
                child.performClick();
                Screens.waitFor(() -> !rows.isLayoutRequested());
                return;
            }
        }
        throw new AssertionError("no row " + text + " in\n" + Screens.texts(rows));
    }

    /** Flips the switch with that label and returns it as it is shown afterwards. */
    static Switch toggle(RecyclerView rows, String label) {
        switchFor(rows, label).performClick();
        Screens.waitFor(() -> !rows.isLayoutRequested());
        // Looked up again after the wait, since the rebind may put the label on a different Switch
        // view.
        return switchFor(rows, label);
    }

    static Switch switchFor(RecyclerView rows, String label) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows without a filterSwitch are skipped; the switch's own text is its label.
            Switch toggle = rows.getChildAt(i).findViewById(R.id.filterSwitch);
            if (toggle != null && label.contentEquals(toggle.getText())) {
                return toggle;
            }
        }
        throw new AssertionError("no switch " + label);
    }

    /** Taps the item's view in the activity's toolbar. */
    static void tapMenu(Activity activity, int itemId) {
        // Polls until the item's view can be found in the toolbar.
        Screens.waitFor(() -> activity.findViewById(itemId) != null);
        activity.findViewById(itemId).performClick();
        Screens.waitFor(() -> true);
    }

    static <T extends Activity> T open(RootNavigationActivity root, String name, Class<T> screen) {
        cell(root.findViewById(R.id.warscroll_recycler), name).performClick();
        Intent started = shadowOf(root).getNextStartedActivity();
        // Fails when the tapped row starts a different screen from the one asked for.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        // Returns once the info list has laid out, so callers can read its texts straight away.
        Screens.waitFor(() -> !((RecyclerView) activity.findViewById(R.id.warscroll_info_recycler)).isLayoutRequested());
        return activity;
    }

    static WarscrollFilterActivity openFilter(RootNavigationActivity root) {
        tapMenu(root, R.id.menu_filter);
        // peek leaves the recorded request in the queue; saveFilter later takes it with
        // getNextStartedActivityForResult to answer it.
        Intent started = shadowOf(root).peekNextStartedActivityForResult().intent;
        WarscrollFilterActivity filter = Robolectric.buildActivity(WarscrollFilterActivity.class, started).setup().get();
        RecyclerView rows = filter.findViewById(R.id.recycler);
        Screens.waitFor(() -> !rows.isLayoutRequested());
        return filter;
    }

    static void saveFilter(RootNavigationActivity root, WarscrollFilterActivity filter) {
        tapMenu(filter, R.id.saveFilter);
        // Saving must finish the filter screen. Its result code and intent are then delivered to
        // the root as the answer to the filter request.
        assertTrue(filter.isFinishing());
        Intent started = shadowOf(root).getNextStartedActivityForResult().intent;
        shadowOf(root).receiveResult(started, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    static long myBattleRows(String link, String id) {
        // Counts MyBattleWarscroll rows whose field path, such as unitWarscroll.id, equals id.
        return Realm.getDefaultInstance().where(MyBattleWarscroll.class).equalTo(link, id).count();
    }
}
