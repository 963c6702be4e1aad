/*
 * Checks what My Battle holds through MyBattleCollection and the My Battle tab, and how the battle
 * item chooser filters and locks its rows. Warscrolls of three kinds are toggled in and out by the
 * collection directly, and the tab's joined texts confirm each change. The chooser is opened for
 * battleplans and searched without regard to case.
 */
package com.melvoto.ageofsigmar.mybattle;

import static com.melvoto.ageofsigmar.Screens.row;
import static com.melvoto.ageofsigmar.mybattle.MyBattleSteps.openMyBattleTab;
import static com.melvoto.ageofsigmar.mybattle.MyBattleSteps.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleItemCategoryActivity;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell;
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleCollection;
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll;
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/** What My Battle holds: each kind of warscroll in and out, and the battle item chooser's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class MyBattleSelectionRulesTest {

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * Each toggle returns true when it adds and false when it removes, and hasMyBattleWarscroll
     * agrees; the tab is opened only after all three are in.
     */
    @Test
    public void everyKindOfWarscrollTogglesInAndOut() {
        RootNavigationActivity activity = startApp();
        Realm realm = Realm.getDefaultInstance();
        List<WarscrollData> kinds = Arrays.asList(
                realm.where(BattalionWarscroll.class).equalTo("id", "bw-warden-vanguard").findFirst(),
                realm.where(EndlessSpell.class).equalTo("id", "es-whirling-blade").findFirst(),
                realm.where(SceneryWarscroll.class).equalTo("id", "sc-broken-obelisk").findFirst());
        MyBattleCollection collection = new MyBattleCollection();
        for (WarscrollData kind : kinds) {
            assertTrue(collection.toggleWarscrollMyBattle(kind));
            assertTrue(collection.hasMyBattleWarscroll(kind));
        }
        ViewGroup tab = openMyBattleTab(activity);
        // The tab's texts are read only once the scenery warscroll's name shows, so the list has
        // caught up with the three additions.
        Screens.waitFor(() -> Screens.texts(tab).contains("Broken Obelisk"));
        // A battalion row shows a Battalion label above its name, while the endless spell row
        // shows its name alone.
        assertEquals("Battalion\nWarden Vanguard\n", Screens.texts(row(tab, "Warden Vanguard")));
        assertEquals("Whirling Blade of Light\n", Screens.texts(row(tab, "Whirling Blade of Light")));

        for (WarscrollData kind : kinds) {
            assertFalse(collection.toggleWarscrollMyBattle(kind));
            assertFalse(collection.hasMyBattleWarscroll(kind));
        }
        // Once all three are removed, the Warscrolls section ends with only its Add header.
        Screens.waitFor(() -> Screens.texts(tab).endsWith("Warscrolls\nAdd\n"));
    }

    /**
     * In the BATTLEPLAN chooser, owned First Light shows no lock and The Broken Bridge shows one;
     * a search keeps a book's header above its matching rows and drops the other rows.
     */
    @Test
    public void chooserSearchKeepsBookHeadersAndLocksWhatIsNotOwned() {
        startApp();
        MyBattleItemCategoryActivity chooser = Robolectric.buildActivity(MyBattleItemCategoryActivity.class,
                MyBattleItemCategoryActivity.createStartIntent(RuntimeEnvironment.getApplication(), Type.BATTLEPLAN))
                .setup().get();
        RecyclerView rows = chooser.findViewById(R.id.dialog_frag_my_battle_component_chooser_recycler_view);
        Screens.waitFor(() -> Screens.texts(rows).endsWith("The Broken Bridge\n"));
        assertEquals(View.GONE, row(rows, "First Light").findViewById(R.id.locked_icon).getVisibility());
        assertEquals(View.VISIBLE, row(rows, "The Broken Bridge").findViewById(R.id.locked_icon).getVisibility());

        EditText search = chooser.findViewById(R.id.search);
        assertEquals("Search Battleplan", search.getHint().toString());
        search.setText("BRIDGE");
        // BRIDGE finds a mixed-case title, so case is ignored; the Commander's Handbook header
        // stays above its match, and light brings back First Light alone.
        Screens.waitFor(() -> Screens.texts(rows).equals("Commander's Handbook\nThe Broken Bridge\n"));
        search.setText("light");
        Screens.waitFor(() -> Screens.texts(rows).equals("First Light\n"));
    }
}
