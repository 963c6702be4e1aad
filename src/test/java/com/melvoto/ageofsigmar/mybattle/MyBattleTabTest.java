/*
 * Drives the My Battle tab from the app's start: selecting content through the model or the
 * pickers, clearing with undo, and toggling profiles, with the tab's joined texts checked after
 * each step. Started screens are not run on their own. Each test reads the intent from the shadow
 * activity and builds the next activity with Robolectric, and a chooser's result is handed over
 * with receiveResult. Waits on the list's texts cover the refresh that follows each change.
 */
package com.melvoto.ageofsigmar.mybattle;

import static com.melvoto.ageofsigmar.Screens.row;
import static com.melvoto.ageofsigmar.mybattle.MyBattleSteps.addButton;
import static com.melvoto.ageofsigmar.mybattle.MyBattleSteps.item;
import static com.melvoto.ageofsigmar.mybattle.MyBattleSteps.openMyBattleTab;
import static com.melvoto.ageofsigmar.mybattle.MyBattleSteps.startApp;
import static com.melvoto.ageofsigmar.mybattle.MyBattleSteps.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleItemActivity;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleItemCategoryActivity;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleWarscrollActivity;
import com.melvoto.ageofsigmar.warscrolls.WarscrollUtilsKt;
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleCollection;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.time.Duration;

/** The My Battle tab's jobs, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class MyBattleTabTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * Selections made through the model before the tab opens show under their sections, and empty
     * sections show only Add; Battle Plans, once it holds an item, shows no Add, while Warscrolls
     * keeps its Add above Warden Lord.
     */
    @Test
    public void tabShowsFourSectionsWithWhatIsSelected() {
        RootNavigationActivity activity = startApp();
        Realm realm = Realm.getDefaultInstance();
        WarscrollUtilsKt.setSelectedForBattle(item(realm, "bp-first-light"), true);
        new MyBattleCollection().toggleWarscrollMyBattle(
                realm.where(UnitWarscroll.class).equalTo("id", "uw-warden-lord").findFirst());

        ViewGroup list = openMyBattleTab(activity);

        assertEquals("Battle Plans\nFirst Light\nTimes of War\nAdd\nAllegiance Abilities\nAdd\n"
                + "Warscrolls\nAdd\nWarden Lord\n", Screens.texts(list));
    }

    @Test
    public void warscrollHeaderAddTogglesWarscrollsIntoTheTab() {
        RootNavigationActivity activity = startApp();
        ViewGroup tab = openMyBattleTab(activity);

        // The header's Add starts MyBattleWarscrollActivity; the picker is built from that same
        // intent, so it gets the extras the tab set.
        addButton(tab, "Warscrolls").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBattleWarscrollActivity.class.getName(), next.getComponent().getClassName());
        MyBattleWarscrollActivity picker = Robolectric.buildActivity(MyBattleWarscrollActivity.class, next).setup().get();
        RecyclerView grid = picker.findViewById(R.id.warscroll_recycler);
        Screens.waitFor(() -> Screens.texts(grid).contains("Warden Lord"));

        assertEquals("Select Warscrolls", ((Toolbar) picker.findViewById(R.id.toolbar)).getTitle());
        // Row alpha marks membership: 1 when in My Battle, 0.3 when out. The first tap brings
        // Warden Lightbearer in, and the second takes it out again with a toast naming it.
        row(grid, "Warden Lightbearer").performClick();
        Screens.waitFor(() -> row(grid, "Warden Lightbearer").getAlpha() == 1f);
        row(grid, "Warden Lightbearer").performClick();
        Screens.waitFor(() -> row(grid, "Warden Lightbearer").getAlpha() == 0.3f);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Warden Lightbearer removed"));
        row(grid, "Warden Lord").performClick();
        Screens.waitFor(() -> row(grid, "Warden Lord").getAlpha() == 1f);
        assertEquals("Warden Lord added to My Battle", ShadowToast.getTextOfLatestToast());

        // Finishing the picker leaves the tab, which must end with Warden Lord, the only warscroll
        // still in.
        picker.finish();
        Screens.waitFor(() -> Screens.texts(tab).endsWith("Warscrolls\nAdd\nWarden Lord\n"));
    }

    /**
     * After a search narrows the grid and is cleared again, the warscroll not in My Battle must
     * come back at 0.3 alpha once the list's animations have run.
     */
    @Test
    public void warscrollPickerKeepsWarscrollsNotInMyBattleFadedAfterASearch() {
        RootNavigationActivity activity = startApp();
        addButton(openMyBattleTab(activity), "Warscrolls").performClick();
        MyBattleWarscrollActivity picker = Screens.follow(activity, MyBattleWarscrollActivity.class);
        RecyclerView grid = picker.findViewById(R.id.warscroll_recycler);
        EditText search = picker.findViewById(R.id.searchbox);
        search.setText("lord");
        Screens.waitFor(() -> !Screens.texts(grid).contains("Warden Lightbearer"));
        search.setText("");
        Screens.waitFor(() -> Screens.texts(grid).contains("Warden Lightbearer"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));  // the list's animations end
        // A delta of 0 requires exactly 0.3f.
        assertEquals(0.3f, row(grid, "Warden Lightbearer").getAlpha(), 0f);
    }

    /**
     * The Battle Plans chooser lists owned and unowned items. Tapping an image opens the detail
     * for a result with request code 230, and Add there finishes the detail with RESULT_OK, after
     * which the chooser finishes too.
     */
    @Test
    public void battleItemHeaderAddPicksAnOwnedItemForTheTab() {
        RootNavigationActivity activity = startApp();
        ViewGroup tab = openMyBattleTab(activity);

        addButton(tab, "Battle Plans").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Type.BATTLEPLAN, next.getSerializableExtra("type"));
        MyBattleItemCategoryActivity chooser = Robolectric.buildActivity(MyBattleItemCategoryActivity.class, next)
                .setup().get();
        RecyclerView rows = chooser.findViewById(R.id.dialog_frag_my_battle_component_chooser_recycler_view);
        Screens.waitFor(() -> rows.getChildCount() > 0);
        assertEquals("First Light\nCommander's Handbook\nThe Broken Bridge\n", Screens.texts(rows));

        row(rows, "First Light").findViewById(R.id.row_battle_item_image).performClick();
        ShadowActivity.IntentForResult started = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(230, started.requestCode);
        Intent open = started.intent;
        MyBattleItemActivity detail = Robolectric.buildActivity(MyBattleItemActivity.class, open).setup().get();
        View add = detail.findViewById(R.id.dialog_frag_component_item_add_group);
        assertEquals("Add to My Battle\n", Screens.texts(add));

        add.performClick();
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The detail's result is not passed back between separately built activities, so it is
        // handed to the chooser here with the intent it opened.
        shadowOf(chooser).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        // The tab now starts with the chosen item under Battle Plans.
        Screens.waitFor(() -> Screens.texts(tab).startsWith("Battle Plans\nFirst Light\nTimes of War"));
    }

    /**
     * Clear empties every section, Undo restores the exact earlier text, and the profiles item
     * flips its title and adds or drops the unit's size and points lines.
     */
    @Test
    public void menuClearsWithUndoAndTogglesProfiles() {
        RootNavigationActivity activity = startApp();
        Realm realm = Realm.getDefaultInstance();
        WarscrollUtilsKt.setSelectedForBattle(item(realm, "bp-first-light"), true);
        new MyBattleCollection().toggleWarscrollMyBattle(
                realm.where(UnitWarscroll.class).equalTo("id", "uw-warden-shieldbearers").findFirst());
        ViewGroup tab = openMyBattleTab(activity);
        String selected = Screens.texts(tab);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.menu_clear, 0);
        Screens.waitFor(() -> Screens.texts(tab).equals(
                "Battle Plans\nAdd\nTimes of War\nAdd\nAllegiance Abilities\nAdd\nWarscrolls\nAdd\n"));
        // The whole window is searched, so the Undo action outside the tab's list is found.
        viewWithText(activity.getWindow().getDecorView(), "Undo").performClick();
        Screens.waitFor(() -> Screens.texts(tab).equals(selected));

        toolbar.getMenu().performIdentifierAction(R.id.menu_battle_profiles, 0);
        assertEquals("Hide Profiles", toolbar.getMenu().findItem(R.id.menu_battle_profiles).getTitle());
        // With profiles shown, the unit row adds its size range and points lines; hiding them
        // again must restore the earlier text exactly.
        Screens.waitFor(() -> Screens.texts(tab).contains("Warden Shieldbearers\nSize\n5 -  20\nPoints\n90/320\n"));
        toolbar.getMenu().performIdentifierAction(R.id.menu_battle_profiles, 0);
        assertEquals("Show Profiles", toolbar.getMenu().findItem(R.id.menu_battle_profiles).getTitle());
        Screens.waitFor(() -> Screens.texts(tab).equals(selected));
    }

    /**
     * Tapping a selected item's image starts MyBattleItemActivity with its item_id, and that
     * detail offers Remove because the item is already in My Battle.
     */
    @Test
    public void tappingAnItemImageOpensItsDetail() {
        RootNavigationActivity activity = startApp();
        Realm realm = Realm.getDefaultInstance();
        WarscrollUtilsKt.setSelectedForBattle(item(realm, "bp-first-light"), true);
        ViewGroup tab = openMyBattleTab(activity);

        row(tab, "First Light").findViewById(R.id.row_battle_item_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("bp-first-light", next.getStringExtra("item_id"));
        MyBattleItemActivity detail = Robolectric.buildActivity(MyBattleItemActivity.class, next).setup().get();
        assertEquals("First Light", ((TextView) detail.findViewById(R.id.dialog_frag_component_item_title)).getText());
        assertEquals("Remove from My Battle\n",
                Screens.texts(detail.findViewById(R.id.dialog_frag_component_item_add_group)));
    }
}
