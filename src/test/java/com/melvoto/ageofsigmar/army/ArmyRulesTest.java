/*
 * Checks three rules of creating and deleting armies. First, ArmyCollection.Companion.validate and
 * createRealmArmy reject incomplete input, and a new army falls back to its grand alliance's
 * allegiance. Second, the new-army screen stores the game type and points modifier it actually
 * displays. Third, removeArmy followed by saveOrUpdate brings back an army with its allegiance,
 * division, Kharadron code and units. Each test builds state through ArmyCollection or the screen
 * and reads it back from the default Realm.
 */
package com.melvoto.ageofsigmar.army;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.army.models.AzyrUnit;
import com.melvoto.ageofsigmar.army.models.Division;
import com.melvoto.ageofsigmar.army.models.GameType;
import com.melvoto.ageofsigmar.army.models.PlayType;
import com.melvoto.ageofsigmar.army.models.RealmArmy;
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection;
import com.melvoto.ageofsigmar.army.views.NewArmyActivity;
import com.melvoto.ageofsigmar.warscrolls.models.Alliance;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/** The rules the army list's jobs rest on: what a new army needs, and delete/undo keeping the army whole. */
@RunWith(RobolectricTestRunner.class)
public class ArmyRulesTest {

    @Test
    public void newArmyNeedsNamePlayTypeAllianceAndForMatchedAGameTypeAndModifier() {
        // A name of only spaces fails even with a play type and alliance set.
        assertFalse(ArmyCollection.Companion.validate("  ", PlayType.Open, null, Alliance.Order, -1));
        assertFalse(ArmyCollection.Companion.validate("Host", null, null, Alliance.Order, -1));
        assertFalse(ArmyCollection.Companion.validate("Host", PlayType.Open, null, null, -1));
        // Matched play with no game type fails even with a modifier of 0 given.
        assertFalse(ArmyCollection.Companion.validate("Host", PlayType.Matched, null, Alliance.Order, 0));
        // For matched play a modifier of -1 fails while -250 on the next line passes, so -1 reads
        // as "no modifier chosen".
        assertFalse(ArmyCollection.Companion.validate("Host", PlayType.Matched, GameType.Vanguard, Alliance.Order, -1));
        assertTrue(ArmyCollection.Companion.validate("Host", PlayType.Matched, GameType.Vanguard, Alliance.Order, -250));
        // Narrative, like Open, needs neither a game type nor a modifier, so -1 is accepted here.
        assertTrue(ArmyCollection.Companion.validate("Host", PlayType.Narrative, null, Alliance.Death, -1));

        ArmyCollection armies = new ArmyCollection();
        // Input that fails validation gives null and stores nothing; the empty list on the next
        // line confirms it.
        assertNull(armies.createRealmArmy("", PlayType.Open, null, Alliance.Order, -1, null));
        assertEquals(0, armies.get().size());
        // Without a chosen allegiance the army takes its grand alliance's own.
        String id = armies.createRealmArmy("Host", PlayType.Open, null, Alliance.Chaos, -1, null).getId();
        assertEquals("Chaos", armies.get(id).getAllegiance().getName());
    }

    @Test
    public void newArmyScreenSavesTheChoicesItShows() {
        NewArmyActivity screen = Robolectric.buildActivity(NewArmyActivity.class).setup().get();
        View fab = screen.findViewById(R.id.fab);
        screen.<EditText>findViewById(R.id.army_name).setText("Host");
        // The clicks run in order: matched play, then +250, then Engagement, whose layout hides
        // the +250 option.
        screen.<RadioButton>findViewById(R.id.play_matched).performClick();
        screen.<RadioButton>findViewById(R.id.points_modifier_250_more).performClick();
        screen.<RadioButton>findViewById(R.id.game_engagement).performClick();
        assertFalse(screen.findViewById(R.id.points_modifier_250_more).isShown());
        screen.<RadioButton>findViewById(R.id.game_warhost).performClick();
        Screens.waitFor(fab::isShown);
        // The test does not assume whether +250 stays checked after the game type changes; it
        // records what the screen shows.
        boolean shownPlus250 = screen.<RadioButton>findViewById(R.id.points_modifier_250_more).isChecked();
        fab.performClick();

        RealmArmy saved = Realm.getDefaultInstance().where(RealmArmy.class).findFirst();
        assertEquals(GameType.Warhost, saved.getGameType());
        // A checked +250 must be saved as 250 and an unchecked one as 0.
        assertEquals("the modifier shown is the one saved", shownPlus250 ? 250 : 0, saved.getPointModifierInt());
    }

    @Test
    public void deleteAndUndoKeepTheWholeArmy() {
        ArmyCollection armies = new ArmyCollection();
        Realm realm = armies.getRealm();
        // The army gets a modifier of 250 and an explicit Aether Guild allegiance, so each can be
        // checked after the undo.
        String id = armies.createRealmArmy("Sky Fleet", PlayType.Matched, GameType.Vanguard, Alliance.Order, 250,
                realm.where(com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance.class).equalTo("name", "Aether Guild").findFirst()).getId();
        RealmArmy army = armies.get(id);
        armies.changeKharadron(army, "Cloud Quay", "There's No Reward Without Risk");
        // copyToRealm makes a managed copy of the unit, and only that copy goes into the army's
        // unit list.
        realm.executeTransaction(r -> {
            AzyrUnit unit = new AzyrUnit();
            unit.setWarscroll(r.where(UnitWarscroll.class).equalTo("id", "uw-warden-lord").findFirst());
            unit.setQuantity(1);
            army.getUnits().add(r.copyToRealm(unit));
        });

        // An unknown id gives null instead of throwing.
        assertNull(armies.removeArmy("no such army"));
        RealmArmy removed = armies.removeArmy(id);
        assertEquals(0, armies.get().size());
        // The object that removeArmy returned is stored again, under the same id.
        armies.saveOrUpdate(removed);

        RealmArmy back = armies.get(id);
        assertEquals("Sky Fleet", back.getName());
        assertEquals(250, back.getPointModifierInt());
        assertEquals("Aether Guild", back.getAllegiance().getName());
        assertEquals("Cloud Quay", back.getDivision().getName());
        assertEquals(4, back.getKharadronCode().size());
        assertEquals(1, back.getUnits().size());
        assertEquals("Warden Lord", back.getUnits().get(0).getWarscroll().getName());
        // Exactly one Cloud Quay division remains, so the round trip does not duplicate the
        // division.
        assertEquals(1, realm.where(Division.class).equalTo("name", "Cloud Quay").count());
    }
}
