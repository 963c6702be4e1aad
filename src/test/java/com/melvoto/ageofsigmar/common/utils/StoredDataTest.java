/*
 * Checks what the default Realm file keeps when the app starts a second time on the same files,
 * and that older file forms are upgraded at start. start() builds the launcher and waits until the
 * roster subscription counts as bought and books are stored. restart() destroys every screen
 * recorded in running, ends the Realm process state, optionally writes an older file as
 * default.realm, reruns the application's onCreate and starts again. running is shared by start,
 * follow and restart: each activity built is added so that a restart can tear all of them down.
 * The roster subscription is bought before each test, and billing is cleared after it.
 */
package com.melvoto.ageofsigmar.common.utils;

import static com.melvoto.ageofsigmar.Screens.row;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.army.views.ArmyBuilderActivity;
import com.melvoto.ageofsigmar.army.views.NewArmyActivity;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleWarscrollActivity;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmProcess;

/** What the default realm's file keeps over a second start of the app, and the upgrade of an older file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class StoredDataTest {

    /**
     * Provides the content that start() waits to see stored as books.
     */
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /** The screens this run of the app has built; a process end destroys them. */
    private final List<ActivityController<?>> running = new ArrayList<>();

    /** The roster subscription is owned (bought on the store's side, so it outlives a restart); test code only. */
    @Before
    public void buyRoster() throws Exception {
        // start() waits until this subscription counts as purchased, so every test needs it
        // beforehand.
        Screens.buyRoster();
    }

    @After
    public void tearDown() {
        // Clears billing after the test, including the roster bought before it.
        TestPurchases.clear();
    }

    @Test
    public void armyAndMyBattleSelectionOutliveARestart() throws Exception {
        RootNavigationActivity root = start();
        // A new install shows no armies before the first one is made.
        tab(root, R.id.tab_azyr, "No armies yet");
        root.findViewById(R.id.fab).performClick();
        NewArmyActivity newArmy = follow(root, NewArmyActivity.class);
        // Matched play is chosen and a name is entered; the army row later shows both.
        newArmy.<RadioButton>findViewById(R.id.play_matched).performClick();
        newArmy.<EditText>findViewById(R.id.army_name).setText("Brass Host");
        // The save button is tapped only once it is shown.
        Screens.waitFor(newArmy.findViewById(R.id.fab)::isShown);
        newArmy.findViewById(R.id.fab).performClick();
        tab(root, R.id.tab_azyr, "Brass Host");
        ViewGroup battle = tab(root, R.id.tab_my_battle, "Warscrolls");
        // The Warscrolls header's add button opens the warscroll picker.
        row(battle, "Warscrolls").findViewById(R.id.row_header_add).performClick();
        MyBattleWarscrollActivity picker = follow(root, MyBattleWarscrollActivity.class);
        ViewGroup grid = picker.findViewById(R.id.warscroll_recycler);
        Screens.waitFor(() -> Screens.texts(grid).contains("Warden Lord"));
        row(grid, "Warden Lord").performClick();
        // The row's alpha reaching 1 is taken as the pick having been stored.
        Screens.waitFor(() -> row(grid, "Warden Lord").getAlpha() == 1f);
        // The picker is finished by hand; it stays in running, so restart also destroys it.
        picker.finish();

        // null keeps the files exactly as this run left them.
        RootNavigationActivity again = restart(null);

        String army = Screens.texts(tab(again, R.id.tab_azyr, "Brass Host"));
        // The saved army comes back with its name, zero points, alliance, play type and game type.
        assertTrue(army, army.contains("Brass Host\n0pts\nOrder\nMatched\nVanguard\n"));
        String selected = Screens.texts(tab(again, R.id.tab_my_battle, "Warden Lord"));
        // The picked warscroll is still the last entry under Warscrolls.
        assertTrue(selected, selected.endsWith("Warscrolls\nAdd\nWarden Lord\n"));
    }

    /** A default realm left by the app at schema version 49, in the stand-in's file form. */
    private static final String VERSION_49 = """
            {"$version": 49,
             "$schema": {
               "RealmArmy": {"id": "@PrimaryKey String", "name": "String", "grandAllianceString": "@Required String",
                             "playTypeString": "@Required String", "gameTypeString": "@Required String",
                             "pointModifierInt": "int", "allegiance": "RealmAllegiance", "skyport": "Skyport",
                             "kharadronCode": "RealmList<KharadronCode>", "units": "RealmList<AzyrUnit>"},
               "AzyrUnit": {"id": "@PrimaryKey String", "warscroll": "UnitWarscroll", "isGeneral": "boolean",
                            "quantity": "int", "generalSpecificTrait": "String"},
               "UnitWarscroll": {"id": "@PrimaryKey String", "name": "@Required String",
                                 "overrideAllegiance": "String", "markOfChaos": "boolean"},
               "MyBattleWarscroll": {"id": "@PrimaryKey String", "unitWarscroll": "UnitWarscroll"},
               "RealmAllegiance": {"id": "@PrimaryKey String", "name": "@Required String", "skyports": "RealmList<Skyport>"},
               "Skyport": {"id": "@PrimaryKey String", "name": "@Required String", "artycle": "KharadronCode"},
               "KharadronCode": {"id": "@PrimaryKey String", "name": "@Required String", "type": "@Required String"},
               "Division": {"id": "@PrimaryKey String", "name": "@Required String"},
               "RealmOfBattle": {"id": "@PrimaryKey String", "name": "@Required String"},
               "CompoundKeyword": {"id": "@PrimaryKey String", "keywords": "@Required RealmList<String>"},
               "ExceptionalTraitGroup": {"id": "@PrimaryKey String", "groupTitle": "@Required String"}},
             "KharadronCode": [{"id": "kc-artycle-steady-hands", "name": "Steady Hands", "type": "artycle"}],
             "Skyport": [{"id": "sp-old-harbour", "name": "Old Harbour", "artycle": "kc-artycle-steady-hands"}],
             "RealmAllegiance": [{"id": "allegiance-gilded-wardens", "name": "Gilded Wardens", "skyports": ["sp-old-harbour"]}],
             "UnitWarscroll": [{"id": "uw-warden-lord", "name": "Warden Lord", "overrideAllegiance": "Order", "markOfChaos": false},
                               {"id": "uw-warden-lightbearer", "name": "Warden Lightbearer", "markOfChaos": false}],
             "RealmArmy": [{"id": "army-old-guard", "name": "Old Guard", "grandAllianceString": "Order",
                            "playTypeString": "Matched", "gameTypeString": "Battlehost", "pointModifierInt": 0,
                            "allegiance": "allegiance-gilded-wardens", "skyport": "sp-old-harbour",
                            "kharadronCode": ["kc-artycle-steady-hands"],
                            "units": [{"id": "unit-old-lord", "warscroll": "uw-warden-lord", "isGeneral": true,
                                       "quantity": 1, "generalSpecificTrait": "Oath of Dawn"}]}],
             "MyBattleWarscroll": [{"id": "mbw-old", "unitWarscroll": "uw-warden-lightbearer"}]}
            """;

    @Test
    public void olderDatabaseIsUpgradedAtStart() throws Exception {
        // The version-49 file replaces default.realm before the app starts again, so the upgrade
        // runs in the application's start.
        RootNavigationActivity root = restart(VERSION_49);

        String army = Screens.texts(tab(root, R.id.tab_azyr, "Old Guard"));
        // The army now shows 120pts, although the old file stores no points value.
        assertTrue(army, army.contains("Old Guard\n120pts\nGilded Wardens\nMatched\nBattlehost\n"));
        row(root.findViewById(R.id.recycler), "Old Guard").performClick();
        ArmyBuilderActivity builder = follow(root, ArmyBuilderActivity.class);
        // The builder's list fills after the activity is built, so the test waits for the unit
        // first.
        Screens.waitFor(() -> Screens.texts(builder.findViewById(R.id.recycler)).contains("Warden Lord\n"));
        String units = Screens.texts(builder.findViewById(R.id.recycler));
        // The unit keeps its general flag and its trait after the upgrade.
        assertTrue(units, units.contains("Warden Lord\n120pts\nGeneral\nOath of Dawn\n"));
        String selected = Screens.texts(tab(root, R.id.tab_my_battle, "Warden Lightbearer"));
        // The old MyBattleWarscroll selection survives as the last entry under Warscrolls.
        assertTrue(selected, selected.endsWith("Warscrolls\nAdd\nWarden Lightbearer\n"));
    }

    /** A default realm of the first schema version: the classes every later step builds on. */
    private static final String VERSION_0 = """
            {"$version": 0,
             "$schema": {
               "Book": {"_id": "@PrimaryKey String", "type": "String", "title": "String", "summary": "String"},
               "BattlePack": {"_id": "@PrimaryKey String", "name": "String"},
               "Warscroll": {"_id": "@PrimaryKey String", "name": "String", "selectedForBattle": "boolean",
                             "battleProfile": "BattleProfile"},
               "MyBattleItem": {"_id": "@PrimaryKey String", "name": "String", "selectedForBattle": "boolean"},
               "RealmString": {"value": "String"},
               "BattleProfile": {"points": "int"}},
             "Warscroll": [{"_id": "ws-legacy-ashen-champion", "name": "Ashen Champion", "selectedForBattle": true,
                            "battleProfile": {"points": 110}}],
             "MyBattleItem": [{"_id": "bp-first-light", "name": "First Light", "selectedForBattle": true}]}
            """;

    @Test
    public void fileOfTheFirstVersionPassesEveryStep() throws Exception {
        // Starting on a file of version 0 must pass through every upgrade step up to the current
        // one.
        RootNavigationActivity root = restart(VERSION_0);

        String selected = Screens.texts(tab(root, R.id.tab_my_battle, "First Light"));
        // The old selected battle item shows first under Battle Plans.
        assertTrue(selected, selected.startsWith("Battle Plans\nFirst Light\n"));
    }

    // ------------------------------------------------------------------ steps

    /** Builds the launcher from the launch intent, once the content set-up has stored what it loads. */
    private RootNavigationActivity start() {
        // The launcher is built from the same launch intent the app uses, not a bare intent.
        ActivityController<RootNavigationActivity> root = Robolectric.buildActivity(RootNavigationActivity.class, Screens.launchIntent());
        // setup runs the activity's creation steps through to resume; its controller is recorded
        // for restart.
        running.add(root.setup());
        // Both conditions matter: later steps need the subscription known and the content stored.
        Screens.waitFor(() -> new SubscriptionCollection().isRosterSubscriptionPurchased()
                && Realm.getDefaultInstance().where(Book.class).count() > 0);
        return root.get();
    }

    /**
     * A second start on the same files, as after the process ended: this run's screens go, the
     * process's memory goes (RealmProcess.end), oldFile (if any) is left as the default
     * realm's file, then App.onCreate and the launcher run again.
     */
    private RootNavigationActivity restart(String oldFile) throws Exception {
        // Each screen is taken down in lifecycle order, pause, stop and then destroy, as at a
        // process end.
        for (ActivityController<?> screen : running) {
            screen.pause().stop().destroy();
        }
        // Cleared so that a later restart does not destroy these screens twice.
        running.clear();
        // A looper pass first lets work posted by the destroyed screens run before Realm's state
        // is ended.
        Screens.waitFor(() -> true);
        // Ends this run's Realm process state, so that the next start opens the file again.
        RealmProcess.end();
        Application app = RuntimeEnvironment.getApplication();
        if (oldFile != null) {
            // The given text replaces default.realm in the app's files directory, written as
            // UTF-8.
            Files.write(new File(app.getFilesDir(), "default.realm").toPath(), oldFile.getBytes(StandardCharsets.UTF_8));
        }
        // onCreate runs again, as a new process would, before the launcher is built.
        app.onCreate();
        return start();
    }

    /** Taps a bottom tab and returns its list once the list shows text. */
    private static ViewGroup tab(RootNavigationActivity root, int tab, String text) {
        root.findViewById(tab).performClick();
        // The Azyr tab's list is the fragment container; every other tab is read from the battle
        // recycler.
        int list = tab == R.id.tab_azyr ? R.id.main_fragment_container : R.id.my_battle_recycler;
        // The wait needs the list to exist and to contain the given text, since tabs fill their
        // lists after the click.
        Screens.waitFor(() -> root.findViewById(list) != null && Screens.texts(root.findViewById(list)).contains(text));
        return root.findViewById(list);
    }

    /** Builds the screen that `from` started last, as Robolectric allows. */
    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        // This follow also records the controller in running, so screens built from started
        // intents are torn down on restart.
        ActivityController<T> started = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity());
        running.add(started.setup());
        Screens.waitFor(() -> true);
        return started.get();
    }
}
