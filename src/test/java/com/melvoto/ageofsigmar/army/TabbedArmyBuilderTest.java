/*
 * Checks the tabbed builder shown for an Engagement army: tab 0 holds the army basics, then one
 * tab per contingent, each with its own role list. Tests create, open and edit armies through
 * ArmySteps helpers and read results back from rows, headers, the points text and the validation
 * dialog. page selects a tab and then fetches that tab's fragment, so each call switches tabs as a
 * side effect. The second test checks that a dialog open while the screen is recreated is shown
 * again and still saves.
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

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.TestPurchases;
import com.google.android.material.tabs.TabLayout;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.army.models.GameType;
import com.melvoto.ageofsigmar.army.models.PlayType;
import com.melvoto.ageofsigmar.army.views.ArmyUnitEditActivity;
import com.melvoto.ageofsigmar.army.views.TabbedArmyBuilderActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.warscrolls.models.Alliance;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabbedArmyBuilderTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void tearDown() {
        // Clears purchases recorded through TestPurchases so no test sees another test's
        // purchases.
        TestPurchases.clear();
    }

    @Test
    public void engagementArmyHasAnInfoPageAndOnePagePerContingent() throws Exception {
        RootNavigationActivity root = ArmySteps.openArmyTab();
        ArmySteps.createArmy("Vanguard Clash", PlayType.Matched, GameType.Engagement, Alliance.Order, "Gilded Wardens");
        TabbedArmyBuilderActivity tabbed = ArmySteps.openArmy(root, "Vanguard Clash", TabbedArmyBuilderActivity.class);
        assertEquals("Vanguard Clash", tabbed.getSupportActionBar().getTitle().toString());
        assertEquals("Matched: Meeting Engagement", tabbed.getSupportActionBar().getSubtitle().toString());
        // Tab text in order: the basics page, then the three contingents.
        assertEquals("Army Basics\nSpearhead\nMain Body\nRearguard\n", Screens.texts(tabbed.findViewById(R.id.tabs)));

        View basics = page(tabbed, 0);
        Dialog realm = tapForDialog(basics.findViewById(R.id.realmofbattle_cell));
        choose(realm, "Realm of Embers");
        press(realm, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Realm of Embers", text(basics, R.id.realmofbattle_name));
        pick(addTo(tabbed, basics.findViewById(R.id.recycler), "Warscroll Battalion"), "Warden Vanguard");
        // The battalion goes into the basics page's list, not into a contingent.
        assertEquals("x1", text(roleHeader(basics.findViewById(R.id.recycler), "Warscroll Battalion"), R.id.row_header_count));

        pick(addTo(tabbed, page(tabbed, 1), "Leader"), "Warden Lord");
        View spearheadLeaders = roleHeader(page(tabbed, 1), "Leader");
        assertEquals("x1", text(spearheadLeaders, R.id.row_header_count));
        // With one Leader in the Spearhead, its header hides the add button; INVISIBLE rather than
        // GONE, so the header keeps its layout.
        assertEquals(View.INVISIBLE, spearheadLeaders.findViewById(R.id.row_header_add).getVisibility());

        pick(addTo(tabbed, page(tabbed, 2), "Battleline"), "Warden Shieldbearers");
        ArmyUnitEditActivity edit = ArmySteps.openUnit(tabbed, page(tabbed, 2), "Warden Shieldbearers");
        edit.findViewById(R.id.unit_count_increase).performClick();
        // One press takes the unit to 10 and disables the increase button, so 10 is the most this
        // unit allows here.
        assertEquals("10", text(edit, R.id.unit_count));
        assertFalse(edit.findViewById(R.id.unit_count_increase).isEnabled());
        ArmySteps.close(tabbed, edit);
        View shields = ArmySteps.unitRow(page(tabbed, 2), "Warden Shieldbearers");
        assertEquals("x10", text(shields, R.id.unit_quantity));
        assertEquals("180pts", text(shields, R.id.unit_cost));
        // Battalion, Warden Lord and ten Shieldbearers make 440; the drop to 320 below, when the
        // Lord goes, puts the Lord at 120 and leaves 140 for the battalion.
        assertEquals("440/1000", text(tabbed, R.id.points));

        ArmySteps.unitRow(page(tabbed, 1), "Warden Lord").performLongClick();
        Screens.waitFor(() -> true);
        // Long-pressing a unit row opens a dialog whose negative button removes the unit, as the
        // x0 count shows.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("x0", text(roleHeader(page(tabbed, 1), "Leader"), R.id.row_header_count));
        assertEquals("320/1000", text(tabbed, R.id.points));

        Dialog status = tapForDialog(tabbed.findViewById(R.id.valid_text));
        String broken = ((TextView) status.findViewById(R.id.message)).getText().toString();
        // Removing the Lord empties the Spearhead, which breaks the one-unit rule; the Main Body
        // rule fails because its only unit is Battleline.
        assertTrue(broken, broken.contains("- Each contingent must have at least 1 unit."));
        assertTrue(broken, broken.contains("- The Main Body contingent must have at least 1 Leader unit."));
    }

    @Test
    public void subDivisionDialogStillSavesAfterTheScreenIsRecreated() throws Exception {
        RootNavigationActivity root = ArmySteps.openArmyTab();
        ArmySteps.createArmy("Turning Clash", PlayType.Matched, GameType.Engagement, Alliance.Order, "Gilded Wardens");
        TabbedArmyBuilderActivity opened = ArmySteps.openArmy(root, "Turning Clash", TabbedArmyBuilderActivity.class);
        Dialog division = tapForDialog(page(opened, 0).findViewById(R.id.division_card));
        choose(division, "Order of the Lantern");
        press(division, DialogInterface.BUTTON_POSITIVE);

        // A second screen is built from the same intent so that the test holds a controller it can
        // recreate.
        ActivityController<TabbedArmyBuilderActivity> screen =
                Robolectric.buildActivity(TabbedArmyBuilderActivity.class, opened.getIntent()).setup();
        Dialog before = tapForDialog(page(screen.get(), 0).findViewById(R.id.sub_division_card));
        screen.recreate();
        Screens.waitFor(() -> true);
        Dialog lodge = ShadowDialog.getLatestDialog();
        // After recreate a different dialog object is showing, and choosing in it must still
        // update the recreated page.
        assertTrue(before != lodge && lodge.isShowing());
        choose(lodge, "Lodge of Ash");
        press(lodge, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lodge of Ash", text(page(screen.get(), 0), R.id.sub_division_name));
    }

    /** Selects the tab at index and returns its page: the info page, or a contingent's list. */
    private static View page(TabbedArmyBuilderActivity tabbed, int index) {
        ((TabLayout) tabbed.findViewById(R.id.tabs)).getTabAt(index).select();
        Screens.waitFor(() -> true);
        // The tag "android:switcher:<pager id>:<index>" is the one FragmentPagerAdapter gives its
        // fragments; index 0 returns the whole basics page, any other index returns just that
        // contingent's list.
        View page = tabbed.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
        return index == 0 ? page : page.findViewById(R.id.recycler);
    }
}
