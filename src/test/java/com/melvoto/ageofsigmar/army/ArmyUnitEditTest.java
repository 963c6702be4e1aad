/*
 * Drives the unit edit screen from the army tab. It creates a matched Battlehost army and adds a
 * leader and a battleline unit through the pickers. It then edits the battleline unit's size and
 * name, and the leader's general flag and seven ability lists, checking the builder's rows after
 * each save. Each army tab visit buys the roster subscription, so tearDown clears TestPurchases.
 * The private choose helper plays the Android result flow by hand. It checks which picker an add
 * button starts and with which request code, builds that picker from the same intent, taps the
 * item and passes the picker's result back to the edit screen.
 */
package com.melvoto.ageofsigmar.army;

import static com.melvoto.ageofsigmar.army.ArmySteps.addTo;
import static com.melvoto.ageofsigmar.army.ArmySteps.find;
import static com.melvoto.ageofsigmar.army.ArmySteps.pick;
import static com.melvoto.ageofsigmar.Screens.press;
import static com.melvoto.ageofsigmar.Screens.tapForDialog;
import static com.melvoto.ageofsigmar.army.ArmySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.army.models.GameType;
import com.melvoto.ageofsigmar.army.models.PlayType;
import com.melvoto.ageofsigmar.army.views.AllegianceAbilityPickerActivity;
import com.melvoto.ageofsigmar.army.views.ArmyArtefactPickerActivity;
import com.melvoto.ageofsigmar.army.views.ArmyBuilderActivity;
import com.melvoto.ageofsigmar.army.views.ArmyCommandTraitPickerActivity;
import com.melvoto.ageofsigmar.army.views.ArmyGenSpecTraitPickerActivity;
import com.melvoto.ageofsigmar.army.views.ArmyMountTraitPickerActivity;
import com.melvoto.ageofsigmar.army.views.ArmyPrayerPickerActivity;
import com.melvoto.ageofsigmar.army.views.ArmySpellPickerActivity;
import com.melvoto.ageofsigmar.army.views.ArmyUnitEditActivity;
import com.melvoto.ageofsigmar.army.views.ArmyWarbeatPickerActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.warscrolls.models.Alliance;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ArmyUnitEditTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void tearDown() {
        // Clears the purchase bought by openArmyTab so the next test starts with no subscription.
        TestPurchases.clear();
    }

    @Test
    public void editsAUnitAndItsAllegianceChoices() throws Exception {
        RootNavigationActivity root = ArmySteps.openArmyTab();
        // The army is saved directly rather than through the new-army screen; openArmy then waits
        // for its row to appear in the list.
        ArmySteps.createArmy("Lantern Court", PlayType.Matched, GameType.Battlehost, Alliance.Order, "Gilded Wardens");
        ArmyBuilderActivity builder = ArmySteps.openArmy(root, "Lantern Court", ArmyBuilderActivity.class);
        // The toasts that pick returns are not checked here; these two picks only put units in the
        // army to edit.
        pick(addTo(builder, "Leader"), "Warden Lightbearer");
        pick(addTo(builder, "Battleline"), "Warden Shieldbearers");

        ArmyUnitEditActivity shields = ArmySteps.openUnit(builder, "Warden Shieldbearers");
        // A newly added battleline unit starts at its minimum size, 5, inside a range of 5 to 20.
        assertEquals("5", text(shields, R.id.unit_count));
        assertEquals("Min: 5", text(shields, R.id.unit_min));
        assertEquals("Max: 20", text(shields, R.id.unit_max));
        // The general check box is hidden for this battleline unit but is shown for the leader
        // further down.
        assertEquals(View.GONE, shields.findViewById(R.id.unit_general_checkbox).getVisibility());
        shields.findViewById(R.id.unit_count_increase).performClick();
        // One tap moves the count from 5 to 10, a step equal to the minimum size; 10 models cost
        // 180.
        assertEquals("10", text(shields, R.id.unit_count));
        assertEquals("180", text(shields, R.id.points_cost));
        Dialog rename = tapForDialog(shields.findViewById(R.id.unit_name));
        ArmySteps.type(rename, "First Shield");
        press(rename, DialogInterface.BUTTON_POSITIVE);
        assertEquals("First Shield", text(shields, R.id.unit_name));
        // close presses save, asserts that the edit screen is finishing and passes its result to
        // the builder, whose row then shows the new name.
        ArmySteps.close(builder, shields);
        assertEquals("x10", text(ArmySteps.unitRow(builder, "First Shield"), R.id.unit_quantity));
        assertEquals("180pts", text(ArmySteps.unitRow(builder, "First Shield"), R.id.unit_cost));
        // 280 of Battlehost's 2000 points: 180 for the ten shieldbearers leaves 100 for the Warden
        // Lightbearer.
        assertEquals("280/2000", text(builder, R.id.points));

        ArmyUnitEditActivity wizard = ArmySteps.openUnit(builder, "Warden Lightbearer");
        CompoundButton general = wizard.findViewById(R.id.unit_general_checkbox);
        general.performClick();
        assertTrue(general.isChecked());
        // Each row holds the add button id, the picker class it must start, the request code it
        // must use, the label to tap and the id of the list that shows the chosen items.
        Object[][] pickers = {
            {R.id.unit_artefact_add, ArmyArtefactPickerActivity.class, 4213, "Gilded Aegis", R.id.unit_artefacts},
            {R.id.unit_traits_add, ArmyCommandTraitPickerActivity.class, 4214, "Watchful Eye", R.id.unit_traits},
            {R.id.unit_spells_add, ArmySpellPickerActivity.class, 4215, "Radiant Bolt", R.id.unit_spells},
            {R.id.unit_prayers_add, ArmyPrayerPickerActivity.class, 4216, "Hymn of Iron", R.id.unit_prayers},
            {R.id.unit_general_specific_traits_add, ArmyGenSpecTraitPickerActivity.class, 4217, "Oath of Dawn", R.id.unit_general_specific_traits},
            {R.id.unit_mount_traits_add, ArmyMountTraitPickerActivity.class, 4218, "Swift Stride", R.id.unit_mount_traits},
            {R.id.unit_warbeats_add, ArmyWarbeatPickerActivity.class, 4219, "Hymn of the Wall", R.id.unit_warbeats},
        };
        for (Object[] p : pickers) {
            // Takes the chosen-items list before picking so that its contents can be compared
            // after each step.
            RecyclerView chosen = wizard.findViewById((Integer) p[4]);
            choose(wizard, (Integer) p[0], (Class<? extends AllegianceAbilityPickerActivity>) p[1], (Integer) p[2], (String) p[3]);
            // After one pick the list shows just that item, given by Screens.texts as the label
            // followed by a newline.
            assertEquals(p[3] + "\n", Screens.texts(chosen));
            // Removes the only entry with its remove icon; the empty result that follows shows
            // that removal works for every picker kind.
            chosen.getChildAt(0).findViewById(R.id.remove_icon).performClick();
            Screens.waitFor(() -> true);
            assertEquals("", Screens.texts(chosen));
            // Picks the item again so that the saved unit keeps all seven choices.
            choose(wizard, (Integer) p[0], (Class<? extends AllegianceAbilityPickerActivity>) p[1], (Integer) p[2], (String) p[3]);
        }
        ArmySteps.close(builder, wizard);
        View row = ArmySteps.unitRow(builder, "Warden Lightbearer");
        assertEquals("General", text(row, R.id.general));
        // The row lists the command trait before the artefact, so the order comes from the row
        // itself and not from the order of the picks.
        assertEquals("Watchful Eye\nGilded Aegis\nRadiant Bolt\nHymn of Iron\nOath of Dawn\nSwift Stride\nHymn of the Wall",
                text(row, R.id.unit_options));
    }

    /** Taps the add button, picks item in the picker it starts and hands the result back. */
    private static void choose(ArmyUnitEditActivity edit, int add, Class<? extends AllegianceAbilityPickerActivity> screen,
                               int requestCode, String item) {
        edit.findViewById(add).performClick();
        // Takes the next recorded start-for-result, which must be the one this add button's tap
        // just made.
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Builds the picker from the captured intent so it gets the same extras the edit screen
        // sent.
        Activity picker = Robolectric.buildActivity(screen, started.intent).setup().get();
        Screens.waitFor(() -> true);
        View row = find(picker.findViewById(R.id.recycler), item);
        // Climbs from the matched text to the view that is a direct child of the RecyclerView,
        // which is the view tapped.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // One tap on an item must finish the picker.
        assertTrue(picker.isFinishing());
        // Delivers the result with the original intent so the edit screen gets it as the reply to
        // that request.
        shadowOf(edit).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.waitFor(() -> true);
    }
}
