/*
 * Tests UnitWarscrollViewModel and WarscrollFilterViewModel directly on the seeded warscrolls
 * without starting the app, plus one WarscrollFilterActivity check on a short screen. Each model
 * test sets LiveData filters (name, grand alliance, factions, and the battalion and matched play
 * toggles). It then reads back the flattened list of faction headers and warscrolls through shown,
 * which prints it as "[header] name, name". observed attaches a do-nothing observer first, because
 * LiveData derived through transformations or MediatorLiveData updates only while it has an active
 * observer.
 */
package com.melvoto.ageofsigmar.warscrolls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;

import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell;
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;
import com.melvoto.ageofsigmar.warscrolls.views.FactionAlliance;
import com.melvoto.ageofsigmar.warscrolls.views.UnitWarscrollViewModel;
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollFilterActivity;
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollFilterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The search, filter and value formatting rules the warscrolls tab rests on, on the seed. */
@RunWith(RobolectricTestRunner.class)
public class WarscrollRulesTest {

    @Test
    public void searchMatchesUnitNamesAndKeywordsBattalionFactionsAndSpellOrSceneryKeywords() {
        UnitWarscrollViewModel model = observed();

        // Matching ignores case: "BRASS" in the name and "monster" as a keyword both find only
        // Brass Drake.
        model.getNameFilter().setValue("BRASS");
        assertEquals("[Gilded Wardens] Brass Drake", shown(model));
        model.getNameFilter().setValue("monster");
        assertEquals("[Gilded Wardens] Brass Drake", shown(model));
        // A battalion matches on its faction, which its name doesn't hold.
        model.getNameFilter().setValue("ashen host");
        assertEquals("[Ashen Host] Ashen Champion, Ashen Raiders, Ashen Warband", shown(model));
        // Endless spells and scenery match on their keywords and are listed under their own
        // headers.
        model.getNameFilter().setValue("endless spell");
        assertEquals("[Endless Spells] Whirling Blade of Light, Ashen Storm, Wandering Lantern", shown(model));
        model.getNameFilter().setValue("scenery");
        assertEquals("[Scenery] Broken Obelisk, Overgrown Shrine", shown(model));
    }

    @Test
    public void allianceNarrowsUnitsAndBattalionsWhileFactionsAlsoHideSpellsAndScenery() {
        UnitWarscrollViewModel model = observed();

        // CHAOS keeps the one chaos faction and, as the test name states, still lists every spell
        // and scenery piece.
        model.getGrandAllianceFilter().setValue("CHAOS");
        assertEquals("[Ashen Host] Ashen Champion, Ashen Raiders, Ashen Warband"
                + " [Endless Spells] Whirling Blade of Light, Ashen Storm, Wandering Lantern"
                + " [Scenery] Broken Obelisk, Overgrown Shrine", shown(model));
        // The alliance is cleared first so that only the faction list applies. Ashen Host comes
        // out before Pale Court even though the list gives them in the other order, and spells and
        // scenery are gone.
        model.getGrandAllianceFilter().setValue(null);
        model.getFactionFilter().setValue(Arrays.asList("Pale Court", "Ashen Host"));
        assertEquals("[Ashen Host] Ashen Champion, Ashen Raiders, Ashen Warband"
                + " [Pale Court] Pale Archivist, Bone Sentries", shown(model));
    }

    @Test
    public void battalionAndMatchedPlayTogglesApplyAtOnce() {
        UnitWarscrollViewModel model = observed();
        model.getFactionFilter().setValue(Collections.singletonList("Gilded Wardens"));

        // Turning battalions off drops Warden Vanguard from the Gilded Wardens section as soon as
        // the value is set.
        model.getShowBattalions().setValue(false);
        assertEquals("[Gilded Wardens] Warden Lord, Warden Lightbearer, Warden Shieldbearers, Sunforge Engine,"
                + " Brass Drake", shown(model));
        model.getFactionFilter().setValue(null);
        model.getShowBattalions().setValue(true);
        // Matched play hides Wandering Lantern but keeps the other spells and the battalion Ashen
        // Warband.
        model.getMatchedPlayOnly().setValue(true);
        String listed = shown(model);
        assertFalse(listed, listed.contains("Wandering Lantern"));
        assertTrue(listed, listed.contains("[Endless Spells] Whirling Blade of Light, Ashen Storm [Gilded Wardens]"));
        assertTrue(listed, listed.contains("Ashen Warband"));
    }

    @Test
    public void filterScreenKeepsOnlySelectedFactionsOfTheChosenAlliance() {
        // Of the two selected factions, only Gilded Wardens is shown, and it is selected, because
        // Ashen Host belongs to Chaos and not to Order.
        WarscrollFilterViewModel filter = new WarscrollFilterViewModel("order",
                Arrays.asList("Gilded Wardens", "Ashen Host"), true, false);
        assertEquals("[(Gilded Wardens, true)]", String.valueOf(filter.getAdapterData().getValue()));

        // Switching to Chaos empties the selection, so Ashen Host, passed in as selected, is now
        // unselected.
        filter.updateGA("Chaos");
        assertArrayEquals(new String[0], filter.getSelectedFactions());
        // Each call toggles: the first adds Ashen Host, the second removes it again.
        filter.updateSelectedFactions("Ashen Host");
        assertArrayEquals(new String[] {"Ashen Host"}, filter.getSelectedFactions());
        filter.updateSelectedFactions("Ashen Host");
        assertArrayEquals(new String[0], filter.getSelectedFactions());

        filter.updateSelectedFactions("Ashen Host");
        // clearSelection sets the alliance to null and lists all four factions unselected, in the
        // order Ashen, Gilded, Pale, Stonetusk.
        filter.clearSelection();
        assertEquals(null, filter.getGrandAllianceFilter().getValue());
        assertEquals("[(Ashen Host, false), (Gilded Wardens, false), (Pale Court, false), (Stonetusk Clans, false)]",
                String.valueOf(filter.getAdapterData().getValue()));
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void filterSwitchKeepsItsChoiceAfterBeingScrolledAwayAndBack() {
        // The two extras give the switches their starting values; matched play starts off, since
        // one toggle leaves it checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarscrollFilterActivity.class)
                .putExtra("batt_toggle", true).putExtra("matched_toggle", false);
        WarscrollFilterActivity filter = Robolectric.buildActivity(WarscrollFilterActivity.class, intent).setup().get();
        RecyclerView rows = filter.findViewById(R.id.recycler);
        Screens.waitFor(() -> !rows.isLayoutRequested());

        WarscrollsTabTest.toggle(rows, "Matched Play Only");
        // Scrolling past the end and back rebinds the switch row, which must take its state from
        // the model and not from the old view.
        rows.scrollBy(0, 5000);
        rows.scrollBy(0, -5000);
        assertTrue(WarscrollsTabTest.switchFor(rows, "Matched Play Only").isChecked());
        WarscrollsTabTest.tapMenu(filter, R.id.saveFilter);
        // Saving puts the switch's state into the result intent under result_matched_play.
        assertTrue(shadowOf(filter).getResultIntent().getBooleanExtra("result_matched_play", false));
    }

    // --- helpers ---

    private static UnitWarscrollViewModel observed() {
        UnitWarscrollViewModel model = new UnitWarscrollViewModel();
        model.getScrollsAndHeadersFlattened().observeForever(list -> { });
        return model;
    }

    /** The flattened list as "[header] name, name [header] ...". */
    private static String shown(UnitWarscrollViewModel model) {
        // A header opens a bracketed group that ends in a space, so the next name gets no comma.
        // For example, a header F followed by A and B gives "[F] A, B".
        List<Object> items = model.getScrollsAndHeadersFlattened().getValue();
        StringBuilder out = new StringBuilder();
        for (Object item : items) {
            if (item instanceof FactionAlliance) {
                out.append(out.length() == 0 ? "" : " ").append('[').append(((FactionAlliance) item).getFaction()).append("] ");
            } else {
                // Reads the last character appended. This expects a header before the first name,
                // since charAt on an empty builder would throw.
                out.append(out.charAt(out.length() - 1) == ' ' ? "" : ", ").append(name(item));
            }
        }
        // trim removes the space left after the last header, and an empty list gives "".
        return out.toString().trim();
    }

    private static String name(Object item) {
        if (item instanceof UnitWarscroll) return ((UnitWarscroll) item).getName();
        if (item instanceof BattalionWarscroll) return ((BattalionWarscroll) item).getName();
        if (item instanceof EndlessSpell) return ((EndlessSpell) item).getName();
        // Any item that is not a header or one of the three types above is cast to
        // SceneryWarscroll, and any other type throws ClassCastException.
        return ((SceneryWarscroll) item).getName();
    }
}
