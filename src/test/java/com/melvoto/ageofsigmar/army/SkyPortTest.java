/*
 * Drives the sky port flow end to end under Robolectric: a saved army is opened from the army tab,
 * its port card starts the code chooser for a result, and the chosen codes come back to the card
 * and into the army's Realm record. openCard builds each screen by hand from the intent the
 * previous screen started, so it keeps those intents in Opened for deliver to route results back.
 * Its flag adds a general holding a command trait before the list is shown, which switches on the
 * footnote step. tapTab, tapText and find reach views by what is shown on screen, and savedCodes
 * reads what was persisted.
 */
package com.melvoto.ageofsigmar.army;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;
import com.google.android.material.tabs.TabLayout;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.army.models.AzyrUnit;
import com.melvoto.ageofsigmar.army.models.GameType;
import com.melvoto.ageofsigmar.army.models.KharadronCode;
import com.melvoto.ageofsigmar.army.models.PlayType;
import com.melvoto.ageofsigmar.army.models.RealmArmy;
import com.melvoto.ageofsigmar.army.views.ArmyBuilderActivity;
import com.melvoto.ageofsigmar.army.views.KharadronActivity;
import com.melvoto.ageofsigmar.army.views.SkyPortFootNoteActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** The sky port card of an army whose allegiance's first keyword is the one the code tests for. */
@RunWith(RobolectricTestRunner.class)
public class SkyPortTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void tearDown() {
        // Clears purchases recorded through TestPurchases after each test, so the next test starts
        // with none.
        TestPurchases.clear();
    }

    /**
     * Both intents are kept beside the activities because deliver needs the exact intent that
     * started a child to hand its result back to the parent.
     */
    private static final class Opened {
        Intent builderIntent;
        ArmyBuilderActivity builder;
        Intent kharadronIntent;
        KharadronActivity kharadron;
    }

    /** From the app's start: army tab, tap the saved army, tap the sky port card. */
    private static Opened openCard(boolean twoFootnotes) throws Exception {
        RootNavigationActivity root = ArmySteps.openArmyTab();
        // The army is saved as "Sky Fleet"; savedCodes looks it up by that same name, so the two
        // must stay in step.
        String id = ArmyListTest.save("Sky Fleet", PlayType.Matched, GameType.Vanguard, "Aether Guild");
        if (twoFootnotes) {
            // Its general holds the trait that allows a second footnote, as the unit editor saves it.
            Realm.getDefaultInstance().executeTransaction(r -> {
                AzyrUnit general = new AzyrUnit();
                general.setWarscroll(r.where(UnitWarscroll.class).equalTo("id", "uw-warden-lord").findFirst());
                general.setGeneral(true);
                general.getCommandTraits().add("A Scholar and an Arkanaut");
                // copyToRealm makes a managed copy of the new unit, which is what the army's
                // managed unit list can hold; all of this runs before the list is read, so the
                // builder sees the general.
                r.where(RealmArmy.class).equalTo("id", id).findFirst().getUnits().add(r.copyToRealm(general));
            });
        }
        RecyclerView list = root.findViewById(R.id.recycler);
        // Waits for exactly one row, the army just saved, so child 0 is that army.
        Screens.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Opened o = new Opened();
        // Nothing starts the builder on its own; it is built from the intent the root recorded,
        // and setup() takes it through create, start and resume.
        o.builderIntent = shadowOf(root).getNextStartedActivity();
        o.builder = Robolectric.buildActivity(ArmyBuilderActivity.class, o.builderIntent).setup().get();
        View card = o.builder.findViewById(R.id.kharadron_port_card);
        Screens.waitFor(card::isShown);
        // A newly saved army shows the empty port text until a port is chosen.
        assertTrue(Screens.texts(card).contains("No Sky Port selected"));
        card.performClick();
        ShadowActivity.IntentForResult started = shadowOf(o.builder).getNextStartedActivityForResult();
        assertEquals(KharadronActivity.class.getName(), started.intent.getComponent().getClassName());
        // The chooser must be started for a result with this request code, and deliver later hands
        // the result back through this same intent.
        assertEquals(102, started.requestCode);
        o.kharadronIntent = started.intent;
        o.kharadron = Robolectric.buildActivity(KharadronActivity.class, started.intent).setup().get();
        Screens.waitFor(() -> true);
        return o;
    }

    /**
     * Tab views sit inside the TabLayout's first child, so index picks a tab view there; waiting
     * until the selected position matches keeps the next step from reading the old page.
     */
    private static void tapTab(Activity activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        Screens.waitFor(() -> tabs.getSelectedTabPosition() == index);
    }

    /** Taps the shown row, radio button or check box with this text. */
    private static void tapText(View root, String text) {
        // A missing label fails with the dumped view tree, which shows what was on screen.
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + Screens.tree(root));
        }
        found.performClick();
        Screens.waitFor(() -> true);
    }

    /**
     * Depth-first search that returns the first shown TextView, in child order, whose text equals
     * the given text exactly, then climbs from that label to the view that should take the click.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View row = view;
            // The climb stops at a CompoundButton, at the direct child of a RecyclerView (the
            // row), or at the topmost View; a radio button is itself a TextView, so a matching one
            // is returned as is, while a label inside a row's layout climbs to the row.
            while (!(row instanceof CompoundButton) && row.getParent() instanceof View
                    && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void deliver(Activity child, Activity parent, Intent childIntent) {
        // Only a child that has called finish is delivered; its result code and intent go to the
        // parent with the starting intent, so the parent sees the request code it used.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(childIntent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Screens.waitFor(() -> true);
    }

    /**
     * Returns the stored code names in stored order; if no army has this name, findFirst yields
     * null and the loop throws.
     */
    private static List<String> savedCodes(String armyName) {
        List<String> names = new ArrayList<>();
        for (KharadronCode code : Realm.getDefaultInstance().where(RealmArmy.class).equalTo("name", armyName)
                .findFirst().getKharadronCode()) {
            names.add(code.getName());
        }
        return names;
    }

    @Test
    public void cardOpensPortsAndCustomTabs() throws Exception {
        KharadronActivity kharadron = openCard(false).kharadron;
        String ports = Screens.texts(kharadron.getWindow().getDecorView());
        // The first tab lists the ports, each with its codes joined by "; ".
        assertTrue(ports, ports.contains("Sky Ports") && ports.contains("Custom"));
        assertTrue(ports, ports.contains("Harbour of Brass") && ports.contains("Steady Hands; Keep Watch; A Fair Wind"));
        assertTrue(ports, ports.contains("Cloud Quay"));

        tapTab(kharadron, 1);
        String custom = Screens.texts((View) kharadron.findViewById(R.id.artycles).getParent());
        assertTrue(custom, custom.contains("Honour is Everything") && custom.contains("Trust To Your Guns")
                && custom.contains("There's No Reward Without Risk"));
        // "Bold Ventures" is one of Cloud Quay's codes (see the saved list below) and must not
        // show among the custom choices.
        assertFalse("codes outside the custom lists", custom.contains("Bold Ventures"));
    }

    @Test
    public void portWithTwoFootnotesAsksForTheFootnote() throws Exception {
        Opened o = openCard(true);
        // With the general's trait, tapping the port starts the footnote chooser instead of
        // returning at once.
        tapText(o.kharadron.findViewById(R.id.container), "Cloud Quay");
        ShadowActivity.IntentForResult started = shadowOf(o.kharadron).getNextStartedActivityForResult();
        assertEquals(SkyPortFootNoteActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        SkyPortFootNoteActivity footnote = Robolectric.buildActivity(SkyPortFootNoteActivity.class, started.intent).setup().get();
        // "Trust in Brass" already comes with the port, so it is left out of the footnotes
        // offered.
        assertFalse("a port's footnote is not offered", Screens.texts(footnote.findViewById(R.id.footnotes)).contains("Trust in Brass"));
        View fab = footnote.findViewById(R.id.fab);
        assertFalse(fab.isShown());
        tapText(footnote.getWindow().getDecorView(), "Without Our Ships, We Are Naught");
        Screens.waitFor(fab::isShown);
        fab.performClick();

        // Results go back innermost first: the footnote to the chooser, then the chooser to the
        // builder.
        deliver(footnote, o.kharadron, started.intent);
        deliver(o.kharadron, o.builder, o.kharadronIntent);
        View card = o.builder.findViewById(R.id.kharadron_port_card);
        Screens.waitFor(() -> Screens.texts(card).contains("Cloud Quay"));
        // The card joins the saved names with ", ", so this text must equal the list checked next.
        assertTrue(Screens.texts(card).contains("Bold Ventures, Share the Spoils, Trust in Brass, Without Our Ships, We Are Naught"));
        assertEquals(List.of("Bold Ventures", "Share the Spoils", "Trust in Brass", "Without Our Ships, We Are Naught"),
                savedCodes("Sky Fleet"));
    }

    @Test
    public void customCodesComeBackToTheCard() throws Exception {
        Opened o = openCard(false);
        tapTab(o.kharadron, 1);
        View page = (View) o.kharadron.findViewById(R.id.artycles).getParent();
        View fab = o.kharadron.findViewById(R.id.fab);
        tapText(page, "There's No Reward Without Risk");
        tapText(page, "Master the Skies");
        // Two codes are not enough for the button to show; it appears after the third.
        assertFalse("no amendment yet", fab.isShown());
        tapText(page, "Prosecute Wars With All Haste");
        Screens.waitFor(fab::isShown);
        fab.performClick();

        deliver(o.kharadron, o.builder, o.kharadronIntent);
        View card = o.builder.findViewById(R.id.kharadron_port_card);
        Screens.waitFor(() -> Screens.texts(card).contains(
                "Master the Skies, Prosecute Wars With All Haste, There's No Reward Without Risk"));
        // Saved in name order, not tap order: the taps were "There's…", "Master…", "Prosecute…",
        // but "Master…" is stored first.
        assertEquals(List.of("Master the Skies", "Prosecute Wars With All Haste", "There's No Reward Without Risk"),
                savedCodes("Sky Fleet"));
    }

    @Test
    public void customCodesMayHoldFewerFootnotesThanTheLimit() throws Exception {
        Opened o = openCard(true);
        tapTab(o.kharadron, 1);
        View page = (View) o.kharadron.findViewById(R.id.artycles).getParent();
        tapText(page, "There's No Reward Without Risk");
        tapText(page, "Master the Skies");
        tapText(page, "Prosecute Wars With All Haste");
        View fab = o.kharadron.findViewById(R.id.fab);
        Screens.waitFor(fab::isShown);
        fab.performClick();

        deliver(o.kharadron, o.builder, o.kharadronIntent);
        // The same three custom codes save unchanged, even though the general's trait allows a
        // second footnote.
        assertEquals(List.of("Master the Skies", "Prosecute Wars With All Haste", "There's No Reward Without Risk"),
                savedCodes("Sky Fleet"));
    }
}
