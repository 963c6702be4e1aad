/*
 * Drives the army builder screen from end to end. Each test opens the army tab, creates an army
 * through ArmySteps and opens it in ArmyBuilderActivity. It then taps cells, picks options in the
 * dialogs that come up and asserts what the screen shows. Dialog steps go through
 * Screens.tapForDialog and Screens.press, which run the main looper so the screen has updated
 * before each assertion. Unit pickers are opened with addTo and filled with pick, and pick's
 * returned message text is asserted. Printing is followed through two shadows declared at the
 * bottom: one keeps the page HTML and the other keeps the print job names.
 */
package com.melvoto.ageofsigmar.army;

import static com.melvoto.ageofsigmar.army.ArmySteps.addTo;
import static com.melvoto.ageofsigmar.army.ArmySteps.choose;
import static com.melvoto.ageofsigmar.army.ArmySteps.pick;
import static com.melvoto.ageofsigmar.Screens.press;
import static com.melvoto.ageofsigmar.army.ArmySteps.roleHeader;
import static com.melvoto.ageofsigmar.Screens.tapForDialog;
import static com.melvoto.ageofsigmar.army.ArmySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.army.models.GameType;
import com.melvoto.ageofsigmar.army.models.PlayType;
import com.melvoto.ageofsigmar.army.views.ArmyBuilderActivity;
import com.melvoto.ageofsigmar.army.views.ArmyUnitPickerActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.warscrolls.models.Alliance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArmyBuilderTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * JUnit runs this after every test, whether the test passed or failed.
     */
    @After
    public void tearDown() {
        // Purchases recorded through TestPurchases, such as the roster subscription
        // Screens.buyRoster adds, would otherwise still count as owned in the next test.
        TestPurchases.clear();
    }

    @Test
    public void showsTheArmyAndItsCardsChangeIt() throws Exception {
        RootNavigationActivity root = ArmySteps.openArmyTab();
        // The army is created as matched play, Battlehost, Order alliance and Gilded Wardens
        // allegiance. openArmy then finds it in the list by the name given here.
        ArmySteps.createArmy("Lantern Host", PlayType.Matched, GameType.Battlehost, Alliance.Order, "Gilded Wardens");
        ArmyBuilderActivity builder = ArmySteps.openArmy(root, "Lantern Host", ArmyBuilderActivity.class);

        assertEquals("Lantern Host", builder.getSupportActionBar().getTitle().toString());
        assertEquals("Matched: Battlehost", builder.getSupportActionBar().getSubtitle().toString());
        // Points read as spent/limit: nothing is in the army yet, and the Battlehost limit is
        // 2000.
        assertEquals("0/2000", text(builder, R.id.points));
        // Allies have their own 400 point cap, shown apart from the main total.
        assertEquals("0pts/400pts", text(builder, R.id.ally_text));
        assertEquals("Invalid", text(builder, R.id.valid_text));
        // An empty army breaks three rules, so the status reads Invalid. Tapping it shows every
        // broken rule in one message, with a blank line between rules.
        Dialog status = tapForDialog(builder.findViewById(R.id.valid_text));
        assertEquals("- You must have a general.\n\n"
                + "- You don't have enough units in the Leader section. Minimum number allowed is 1.\n\n"
                + "- You don't have enough units (excluding allies) in the Battleline section. Minimum number allowed is 3.",
                ((TextView) status.findViewById(R.id.message)).getText().toString());
        press(status, DialogInterface.BUTTON_POSITIVE);

        Dialog allegiance = tapForDialog(builder.findViewById(R.id.allegiance_cell));
        // Choosing the bare alliance Order as allegiance leaves the division container GONE. The
        // test then goes back to Gilded Wardens before the division steps further down.
        choose(allegiance, "Order");
        press(allegiance, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Order", text(builder, R.id.allegiance_text));
        assertEquals(View.GONE, builder.findViewById(R.id.division_container).getVisibility());
        allegiance = tapForDialog(builder.findViewById(R.id.allegiance_cell));
        choose(allegiance, "Gilded Wardens");
        press(allegiance, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Gilded Wardens", text(builder, R.id.allegiance_text));

        // The click lands while the looper is idle, so the explicit waitFor lets the new total
        // reach the points text. Ticking extra command points costs 50 here, moving the total from
        // 0 to 50 with no units added.
        builder.findViewById(R.id.extra_cp_checkbox).performClick();
        Screens.waitFor(() -> true);
        assertEquals("50/2000", text(builder, R.id.points));

        Dialog realmOfBattle = tapForDialog(builder.findViewById(R.id.realmofbattle_cell));
        choose(realmOfBattle, "Realm of Tides");
        press(realmOfBattle, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Realm of Tides", text(builder, R.id.realmofbattle_name));
        // The neutral button clears the choice, so the cell falls back to None. The realm,
        // mercenary, sub-division, circle and division cells all behave this way in these tests.
        press(tapForDialog(builder.findViewById(R.id.realmofbattle_cell)), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("None", text(builder, R.id.realmofbattle_name));

        Dialog mercenary = tapForDialog(builder.findViewById(R.id.mercenarycompany_cell));
        choose(mercenary, "Lantern Company");
        press(mercenary, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lantern Company", text(builder, R.id.mercenarycompany_name));
        press(tapForDialog(builder.findViewById(R.id.mercenarycompany_cell)), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("None", text(builder, R.id.mercenarycompany_name));

        Dialog division = tapForDialog(builder.findViewById(R.id.division_card));
        choose(division, "Order of the Lantern");
        press(division, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Order of the Lantern", text(builder, R.id.division_name));
        // Picking this division fills in the sub-division card, and its title becomes Lodges.
        assertEquals("Lodges", text(builder, R.id.sub_division_title));
        Dialog lodge = tapForDialog(builder.findViewById(R.id.sub_division_card));
        choose(lodge, "Lodge of Ash");
        press(lodge, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lodge of Ash", text(builder, R.id.sub_division_name));
        press(tapForDialog(builder.findViewById(R.id.sub_division_card)), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("None", text(builder, R.id.sub_division_name));
    }

    @Test
    public void subDivisionDialogStillSavesAfterTheScreenIsRecreated() throws Exception {
        RootNavigationActivity root = ArmySteps.openArmyTab();
        ArmySteps.createArmy("Turning Host", PlayType.Matched, GameType.Battlehost, Alliance.Order, "Gilded Wardens");
        ArmyBuilderActivity opened = ArmySteps.openArmy(root, "Turning Host", ArmyBuilderActivity.class);
        Dialog division = tapForDialog(opened.findViewById(R.id.division_card));
        choose(division, "Order of the Lantern");
        press(division, DialogInterface.BUTTON_POSITIVE);

        // A second builder for the same army is built from the first one's intent, so the test
        // holds an ActivityController, which recreate() needs. openArmy hands back only the
        // activity.
        ActivityController<ArmyBuilderActivity> screen =
                Robolectric.buildActivity(ArmyBuilderActivity.class, opened.getIntent()).setup();
        // The sub-division dialog is left open while the activity goes through a
        // configuration-change recreation.
        Dialog before = tapForDialog(screen.get().findViewById(R.id.sub_division_card));
        screen.recreate();
        Screens.waitFor(() -> true);
        Dialog lodge = ShadowDialog.getLatestDialog();
        // The latest dialog must be a different instance from the one opened before recreation,
        // and it must be showing. Otherwise the later pick would go to a dialog whose screen is
        // gone.
        assertTrue(before != lodge && lodge.isShowing());
        choose(lodge, "Lodge of Ash");
        press(lodge, DialogInterface.BUTTON_POSITIVE);
        // After recreate(), screen.get() returns the new activity, so this checks that the choice
        // reached the recreated screen.
        assertEquals("Lodge of Ash", text(screen.get(), R.id.sub_division_name));
    }

    @Test
    public void theSeededHostDivisionOffersTheVaranguardCircle() throws Exception {
        RootNavigationActivity root = ArmySteps.openArmyTab();
        ArmySteps.createArmy("Grey Host", PlayType.Matched, GameType.Battlehost, Alliance.Order, "Gilded Wardens");
        ArmyBuilderActivity builder = ArmySteps.openArmy(root, "Grey Host", ArmyBuilderActivity.class);
        // The Varanguard circle row is hidden before any division is chosen. It is hidden again
        // once the division is cleared at the end.
        assertEquals(View.GONE, builder.findViewById(R.id.varanguardcircle_container).getVisibility());
        Dialog division = tapForDialog(builder.findViewById(R.id.division_card));
        choose(division, "Host of the Everchosen");
        press(division, DialogInterface.BUTTON_POSITIVE);
        Dialog circle = tapForDialog(builder.findViewById(R.id.varanguardcircle_cell));
        choose(circle, "Third Circle");
        press(circle, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Third Circle", text(builder, R.id.varanguardcircle_name));
        press(tapForDialog(builder.findViewById(R.id.varanguardcircle_cell)), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("None", text(builder, R.id.varanguardcircle_name));
        press(tapForDialog(builder.findViewById(R.id.division_card)), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("None", text(builder, R.id.division_name));
        // Clearing the division takes the circle container back to GONE, not just its name to
        // None.
        assertEquals(View.GONE, builder.findViewById(R.id.varanguardcircle_container).getVisibility());
    }

    @Test
    public void addsWarscrollsOfARoleWithinTheLimits() throws Exception {
        RootNavigationActivity root = ArmySteps.openArmyTab();
        ArmySteps.createArmy("Shield Wall", PlayType.Matched, GameType.Battlehost, Alliance.Order, "Gilded Wardens");
        ArmyBuilderActivity builder = ArmySteps.openArmy(root, "Shield Wall", ArmyBuilderActivity.class);
        Dialog mercenary = tapForDialog(builder.findViewById(R.id.mercenarycompany_cell));
        choose(mercenary, "Grey Oath Sellswords");
        press(mercenary, DialogInterface.BUTTON_POSITIVE);

        // Each addTo opens the unit picker for one role section, and the picker's title names that
        // role.
        ArmyUnitPickerActivity leaders = addTo(builder, "Leader");
        assertEquals("Add Leader", leaders.getTitle().toString());
        ((EditText) leaders.findViewById(R.id.searchbox)).setText("lord");
        // The filter applies only after the looper runs, leaving Warden Lord as the single row.
        Screens.waitFor(() -> true);
        assertEquals("Warden Lord\n120/120pts\n", Screens.texts(leaders.findViewById(R.id.recycler)));
        assertEquals("Warden Lord added to army", pick(leaders, "Warden Lord"));
        // A second Warden Lord is refused with the unit-limit message, so the Leader header stays
        // at x1 and the points stay at the lord's 120.
        assertEquals("Warden Lord cannot be added to army, unit limit reached", pick(leaders, "Warden Lord"));
        assertEquals("x1", text(roleHeader(builder, "Leader"), R.id.row_header_count));
        assertEquals("120/2000", text(builder, R.id.points));

        ArmyUnitPickerActivity battleline = addTo(builder, "Battleline");
        // Three shieldbearers meet the Battleline minimum of three that the status dialog listed
        // for an empty army.
        for (int i = 0; i < 3; i++) {
            pick(battleline, "Warden Shieldbearers");
        }
        // The allies menu item switches the picker to allied units, and Stonetusk Brutes is then
        // the only row.
        shadowOf(battleline).clickMenuItem(R.id.allies);
        Screens.waitFor(() -> true);
        assertEquals("Stonetusk Brutes\n100/400pts\n", Screens.texts(battleline.findViewById(R.id.recycler)));
        assertEquals("Stonetusk Brutes added to army", pick(battleline, "Stonetusk Brutes"));
        // The allied unit counts under Battleline, giving x4 together with the three
        // shieldbearers. Its 100 points show in the ally total.
        assertEquals("x4", text(roleHeader(builder, "Battleline"), R.id.row_header_count));
        assertEquals("100pts/400pts", text(builder, R.id.ally_text));

        assertEquals("Warden Vanguard added to army", pick(addTo(builder, "Warscroll Battalion"), "Warden Vanguard"));
        ArmyUnitPickerActivity spells = addTo(builder, "Endless Spell");
        pick(spells, "Whirling Blade of Light");
        // Endless spells have their own limit, and a second copy of the same spell is refused.
        assertEquals("Whirling Blade of Light cannot be added to army, spell limit reached", pick(spells, "Whirling Blade of Light"));
        pick(addTo(builder, "Scenery"), "Broken Obelisk");
        assertEquals("x1", text(roleHeader(builder, "Scenery"), R.id.row_header_count));
        // 680 includes the lord's 120 and three shieldbearers at 90 each. The long-press test
        // shows one shieldbearer moving the total from 210 to 300. The rest comes from the brutes,
        // the battalion, the spell and the scenery.
        assertEquals("680/2000", text(builder, R.id.points));
    }

    /**
     * Both shadows replace WebView and PrintManager for this test only, so the print path can be
     * followed without rendering or printing anything.
     */
    @Test
    @Config(shadows = {LoadedPage.class, PrintQueue.class})
    public void longPressAndMenuActOnTheArmy() throws Exception {
        RootNavigationActivity root = ArmySteps.openArmyTab();
        ArmySteps.createArmy("Dawn Guard", PlayType.Matched, GameType.Battlehost, Alliance.Order, "Gilded Wardens");
        ArmyBuilderActivity builder = ArmySteps.openArmy(root, "Dawn Guard", ArmyBuilderActivity.class);
        pick(addTo(builder, "Leader"), "Warden Lord");
        pick(addTo(builder, "Battleline"), "Warden Shieldbearers");

        AlertDialog actions = longPress(builder, "Warden Lord");
        // The positive button adds another copy of the unit. For Warden Lord it is disabled, in
        // line with the one-lord limit, so the dialog is dismissed by hand.
        assertFalse(actions.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        actions.dismiss();
        press(longPress(builder, "Warden Shieldbearers"), DialogInterface.BUTTON_POSITIVE);
        // Adding one shieldbearer gives x2 and raises the total by 90, from 210 to 300.
        assertEquals("x2", text(roleHeader(builder, "Battleline"), R.id.row_header_count));
        assertEquals("300/2000", text(builder, R.id.points));
        press(longPress(builder, "Warden Shieldbearers"), DialogInterface.BUTTON_NEGATIVE);
        // Removing one goes back to x1 and 210: the lord's 120 plus one shieldbearer at 90.
        assertEquals("x1", text(roleHeader(builder, "Battleline"), R.id.row_header_count));
        assertEquals("210/2000", text(builder, R.id.points));
        press(longPress(builder, "Warden Shieldbearers"), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Added to my battle", ShadowToast.getTextOfLatestToast());

        shadowOf(builder).clickMenuItem(R.id.edit_army_name);
        Dialog rename = ShadowDialog.getLatestDialog();
        // ArmySteps.type fills the rename dialog's text field, and the positive button applies it
        // to the action bar title.
        ArmySteps.type(rename, "Dawn Wall");
        press(rename, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Dawn Wall", builder.getSupportActionBar().getTitle().toString());
        shadowOf(builder).clickMenuItem(R.id.add_all_to_my_battle);
        assertEquals("All units added to My Battle", ShadowToast.getTextOfLatestToast());

        // jobs is static and lives beyond a single call, so it is emptied first and then holds
        // only this print's job.
        PrintQueue.jobs.clear();
        shadowOf(builder).clickMenuItem(R.id.print);
        // The print menu item asks for confirmation. Pressing positive makes the builder load its
        // HTML into a WebView, and LoadedPage records that WebView.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowWebView page = Shadow.extract(LoadedPage.last);
        String html = page.getLastLoadDataWithBaseURL().data;
        // The loaded HTML must carry the renamed army, one of its units and a points line of 210
        // out of 2000.
        assertTrue(html, html.contains("<h1>Dawn Wall</h1>") && html.contains("Warden Lord") && html.contains("Points: 210 / 2000"));
        // No page engine runs here: the test reports the page as loaded, as the engine would.
        page.getWebViewClient().onPageFinished(LoadedPage.last, null);
        // After the finished callback, exactly one job has reached PrintManager, named after the
        // app and the army's new name.
        assertEquals(Collections.singletonList(builder.getString(R.string.app_name) + ": Dawn Wall"), PrintQueue.jobs);

        builder.finish();
        // The builder is finished first, so switching tabs on the root shows My Battle with what
        // was sent there.
        Screens.selectTab(root, R.id.tab_my_battle);
        Screens.waitFor(() -> true);
        String myBattle = Screens.texts(root.findViewById(R.id.my_battle_recycler));
        // Each unit appears once, shieldbearers before the lord, although the shieldbearers were
        // sent both on their own and by the add-all action.
        assertTrue(myBattle, myBattle.endsWith("Warscrolls\nAdd\nWarden Shieldbearers\nWarden Lord\n"));
    }

    /**
     * Long-presses the named unit's row and returns the dialog it brings up. The cast requires an
     * AppCompat AlertDialog.
     */
    private static AlertDialog longPress(ArmyBuilderActivity builder, String unit) {
        ArmySteps.unitRow(builder, unit).performLongClick();
        Screens.waitFor(() -> true);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The off-screen page the builder prints. */
    @Implements(WebView.class)
    public static class LoadedPage extends ShadowWebView {
        /**
         * The WebView whose data was loaded most recently. It is static so the test can reach a
         * view the builder created itself.
         */
        static WebView last;
        @RealObject
        WebView real;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            // Set after the ShadowWebView call, so the load data is already stored when the test
            // reads it back.
            last = real;
        }
    }

    /** The print manager: records the jobs handed to it. */
    @Implements(PrintManager.class)
    public static class PrintQueue {
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            // Only the job name is kept, and no PrintJob is returned, so no printing takes place.
            jobs.add(name);
            return null;
        }
    }
}
