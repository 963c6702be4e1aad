/*
 * Tests the army list tab. Armies are written to Realm either directly through save or through
 * NewArmyActivity, and the list in RootNavigationActivity is checked to show them with no refresh
 * call. Further tests check which builder a tap on a row starts, and that a right swipe deletes an
 * army which the snackbar's undo restores. They also check that the subscriptions menu item starts
 * SubscriptionsActivity for a result. Started activities are read from the root activity's shadow
 * and then built by hand, because Robolectric does not launch them itself.
 */
package com.melvoto.ageofsigmar.army;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.army.models.GameType;
import com.melvoto.ageofsigmar.army.models.PlayType;
import com.melvoto.ageofsigmar.army.models.RealmArmy;
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection;
import com.melvoto.ageofsigmar.army.views.ArmyBuilderActivity;
import com.melvoto.ageofsigmar.army.views.NewArmyActivity;
import com.melvoto.ageofsigmar.army.views.TabbedArmyBuilderActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.subscriptions.views.SubscriptionsActivity;
import com.melvoto.ageofsigmar.warscrolls.models.Alliance;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/** The army builder tab's list: behind the roster subscription, bought here by test code alone. */
@RunWith(RobolectricTestRunner.class)
public class ArmyListTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void tearDown() {
        // Removes any purchases recorded during the test, so subscription ownership does not carry
        // over.
        TestPurchases.clear();
    }

    /**
     * Writes an army straight into Realm through ArmyCollection, without any screen, using the
     * Order alliance and a point modifier of 0. A null allegiance, or a name with no match, passes
     * null as the allegiance. Returns the new army's id.
     */
    static String save(String name, PlayType play, GameType game, String allegiance) {
        Realm realm = Realm.getDefaultInstance();
        return new ArmyCollection().createRealmArmy(name, play, game, Alliance.Order, 0,
                allegiance == null ? null : realm.where(com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance.class)
                        .equalTo("name", allegiance).findFirst()).getId();
    }

    @Test
    public void listShowsSavedArmiesLive() throws Exception {
        RootNavigationActivity activity = ArmySteps.openArmyTab();
        View list = activity.findViewById(R.id.main_fragment_container);
        // With no armies saved, the list area shows its empty-state text.
        assertTrue(Screens.texts(list).contains("No armies yet"));

        save("Dawn Watch", PlayType.Matched, GameType.Vanguard, "Gilded Wardens");
        // Nothing on the screen is touched after the save, so the row can only appear because the
        // list follows Realm changes.
        Screens.waitFor(() -> Screens.texts(list).contains("Dawn Watch"));
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("Gilded Wardens") && texts.contains("0pts") && texts.contains("Vanguard"));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_state).getVisibility());
    }

    @Test
    public void newArmyIsSavedAndListed() throws Exception {
        RootNavigationActivity activity = ArmySteps.openArmyTab();
        activity.findViewById(R.id.fab).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewArmyActivity.class.getName(), started.getComponent().getClassName());
        NewArmyActivity newArmy = Robolectric.buildActivity(NewArmyActivity.class, started).setup().get();
        View fab = newArmy.findViewById(R.id.fab);

        newArmy.<RadioButton>findViewById(R.id.play_matched).performClick();
        newArmy.<RadioButton>findViewById(R.id.game_battlehost).performClick();
        newArmy.<RadioButton>findViewById(R.id.points_modifier_250_more).performClick();
        Screens.waitFor(() -> true);
        // Matched play, Battlehost and the +250 modifier are chosen, yet with no name the save
        // button stays hidden.
        assertFalse("no name, no save", fab.isShown());
        newArmy.<EditText>findViewById(R.id.army_name).setText("Brass Host");
        // Typing a name is enough to reveal the save button once the looper has run.
        Screens.waitFor(fab::isShown);

        newArmy.findViewById(R.id.allegiance_cell).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.radio_group);
        // The allegiance dialog is a framework AlertDialog whose options are RadioButtons in one
        // RadioGroup. The one whose text matches is clicked.
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            if (row instanceof RadioButton && ((RadioButton) row).getText().toString().equals("Gilded Wardens")) {
                row.performClick();
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> Screens.texts(newArmy.findViewById(R.id.allegiance_cell)).contains("Gilded Wardens"));

        fab.performClick();
        // Tapping save finishes the screen.
        assertTrue(newArmy.isFinishing());
        RealmArmy saved = Realm.getDefaultInstance().where(RealmArmy.class).findFirst();
        assertEquals(GameType.Battlehost, saved.getGameType());
        // The 250 more modifier is stored as the integer 250.
        assertEquals(250, saved.getPointModifierInt());
        View list = activity.findViewById(R.id.main_fragment_container);
        // The root's list, still alive behind the finished screen, picks up the new army on its
        // own.
        Screens.waitFor(() -> Screens.texts(list).contains("Brass Host"));
        assertTrue(Screens.texts(list).contains("Gilded Wardens"));
    }

    @Test
    public void tapOpensBuilderOrTabbedBuilderForEngagement() throws Exception {
        RootNavigationActivity activity = ArmySteps.openArmyTab();
        String plain = save("Open Host", PlayType.Open, null, null);
        String engagement = save("Skirmish", PlayType.Matched, GameType.Engagement, null);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Waits until both saved armies are bound as rows, since they are written after the tab is
        // already showing.
        Screens.waitFor(() -> recycler.getChildCount() == 2);

        // Row order is not assumed: each started intent is matched to its army by the army_id
        // extra.
        for (int i = 0; i < 2; i++) {
            recycler.getChildAt(i).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            String id = started.getStringExtra("army_id");
            if (id.equals(plain)) {
                assertEquals(ArmyBuilderActivity.class.getName(), started.getComponent().getClassName());
            } else {
                assertEquals(engagement, id);
                // An Engagement army opens the tabbed builder, and its game type is passed as the
                // string extra Engagement. The open-play army opens the plain builder.
                assertEquals(TabbedArmyBuilderActivity.class.getName(), started.getComponent().getClassName());
                assertEquals("Engagement", started.getStringExtra("army_game_type"));
            }
            // Builds whichever class the intent names, then waits for that builder to show the
            // army's name.
            android.app.Activity builder = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class), started).setup().get();
            String name = id.equals(plain) ? "Open Host" : "Skirmish";
            Screens.waitFor(() -> Screens.texts(builder.getWindow().getDecorView()).contains(name));
        }
    }

    @Test
    public void swipeDeletesAndUndoRestores() throws Exception {
        RootNavigationActivity activity = ArmySteps.openArmyTab();
        save("Short Lived", PlayType.Narrative, null, null);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        Screens.waitFor(() -> recycler.getChildCount() == 1);

        // The swipe removes the army from Realm itself, not just the row, and a snackbar appears
        // with an undo action.
        swipeRight(recycler, recycler.getChildAt(0));
        Screens.waitFor(() -> Realm.getDefaultInstance().where(RealmArmy.class).count() == 0);
        View undo = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertNotNull(undo);
        undo.performClick();
        Screens.waitFor(() -> Screens.texts(recycler).contains("Short Lived"));
        // Undo writes the army back, so Realm holds exactly one army again and the list shows it.
        assertEquals(1, Realm.getDefaultInstance().where(RealmArmy.class).count());
    }

    @Test
    public void subsMenuOpensSubscriptions() throws Exception {
        RootNavigationActivity activity = ArmySteps.openArmyTab();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The menu action is run directly on the toolbar's menu. It returns true only if an item
        // with that id handled it.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.subs, 0));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SubscriptionsActivity.class.getName(), started.intent.getComponent().getClassName());
        // SubscriptionsActivity is started for a result with request code 9876. Building it
        // afterwards checks that it sets up from that intent without throwing.
        assertEquals(9876, started.requestCode);
        Robolectric.buildActivity(SubscriptionsActivity.class, started.intent).setup();
    }

    /**
     * Fakes a finger dragged right across a row: down 10px inside the row's left edge at its
     * vertical middle, then ten moves, then up. With a recycler 480px wide, each move steps 48px
     * further right, 10ms apart. The up comes at t+110, a full width right of the start, so event
     * times keep rising.
     */
    private static void swipeRight(RecyclerView recycler, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getLeft() + 10;
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + i * recycler.getWidth() / 10f, y, 0));
        }
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP,
                x + recycler.getWidth(), y, 0));
    }
}
