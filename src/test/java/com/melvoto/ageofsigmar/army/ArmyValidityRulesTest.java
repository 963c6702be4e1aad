/*
 * Tests the ExtensionsKt rule functions that produce the messages behind an army's valid/invalid
 * label. Each test makes a Gilded Wardens army with wardens, which calls
 * ArmyCollection.createRealmArmy as the builder does, and adds units with add. It changes fields
 * inside Realm transactions, then runs one rule through check, which gives the rule an empty list
 * and returns what the rule appended. Expected messages are compared exactly, wording and order
 * included. All helpers share the default Realm in the realm field, so any change to warscroll or
 * allegiance data made in a test is seen by every army that test builds.
 */
package com.melvoto.ageofsigmar.army;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvoto.ageofsigmar.army.models.AzyrBattalion;
import com.melvoto.ageofsigmar.army.models.AzyrSpell;
import com.melvoto.ageofsigmar.army.models.AzyrUnit;
import com.melvoto.ageofsigmar.army.models.Division;
import com.melvoto.ageofsigmar.army.models.ExtensionsKt;
import com.melvoto.ageofsigmar.army.models.GameType;
import com.melvoto.ageofsigmar.army.models.PlayType;
import com.melvoto.ageofsigmar.army.models.RealmArmy;
import com.melvoto.ageofsigmar.army.models.RealmOfBattle;
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection;
import com.melvoto.ageofsigmar.warscrolls.models.Alliance;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword;
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell;
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The army checks behind the valid/invalid label, on armies saved as the builder saves them. */
@RunWith(RobolectricTestRunner.class)
public class ArmyValidityRulesTest {

    /**
     * The default Realm from which every army, unit and warscroll in these tests is read and
     * written.
     */
    private final Realm realm = Realm.getDefaultInstance();

    @Test
    public void unitsOfAnotherFactionNeedABattalionOrToBeAllies() {
        // The Warden Lord is the general; the other two units are neither allies nor covered by a
        // battalion.
        RealmArmy army = wardens(GameType.Battlehost);
        add(army, "uw-warden-lord", true, false);
        AzyrUnit brutes = add(army, "uw-stonetusk-brutes", false, false);
        add(army, "uw-ashen-raiders", false, false);
        // One message per unallowed unit, in the order the units were added.
        assertEquals(Arrays.asList(
                "Stonetusk Brutes not allowed in army, either add the required battalion or re-add as an ally.",
                "Ashen Raiders not allowed in army, either add the required battalion or re-add as an ally."),
                check(army, ExtensionsKt::handleUnallowedUnits));

        // Marks the brutes as allies and adds the Ashen warband battalion in one transaction; only
        // the battalion can cover the raiders, which stay non-allies, so the empty result shows it
        // does.
        realm.executeTransaction(r -> {
            brutes.setAlly(true);
            AzyrBattalion warband = new AzyrBattalion();
            warband.setWarscroll(r.where(BattalionWarscroll.class).equalTo("id", "bw-ashen-warband").findFirst());
            // copyToRealmOrUpdate turns the new battalion into a managed object before it joins
            // the army's list.
            army.getBattalions().add(r.copyToRealmOrUpdate(warband));
        });
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleUnallowedUnits));
    }

    @Test
    public void generalsAndRoleSlotsFollowTheGameType() {
        RealmArmy army = wardens(GameType.Battlehost);
        add(army, "uw-warden-lord", false, false);
        add(army, "uw-warden-shieldbearers", false, false);
        add(army, "uw-warden-shieldbearers", false, false);
        // The ally brutes are not counted toward Battleline, so the two shieldbearers stay below
        // the minimum of 3.
        add(army, "uw-stonetusk-brutes", false, true);
        assertEquals(Arrays.asList("You must have a general."), check(army, ExtensionsKt::handleGenerals));
        assertEquals(Arrays.asList("You don't have enough units (excluding allies) in the Battleline section. Minimum number allowed is 3."),
                check(army, ExtensionsKt::handleRolesMessages));
        // Makes the lord the general; adding a Warden Lightbearer that is also general then gives
        // two generals against a limit of 1.
        realm.executeTransaction(r -> army.getUnits().get(0).setGeneral(true));
        add(army, "uw-warden-lightbearer", true, false);
        assertEquals(Arrays.asList("You have too many generals. The maximum number allowed is 1."), check(army, ExtensionsKt::handleGenerals));
        // Five more Warden Lightbearers push the Leader section past its maximum of 6; the role
        // messages list Leader before Battleline.
        for (int i = 0; i < 5; i++) {
            add(army, "uw-warden-lightbearer", false, false);
        }
        assertEquals(Arrays.asList(
                "You have too many units in the Leader section. Maximum number allowed is 6.",
                "You don't have enough units (excluding allies) in the Battleline section. Minimum number allowed is 3."),
                check(army, ExtensionsKt::handleRolesMessages));
        // Under Open play, generateMessages reports none of the broken limits still present: two
        // generals, too many leaders and too few battleline units.
        realm.executeTransaction(r -> army.setPlayType(PlayType.Open));
        assertEquals(Collections.emptyList(), ExtensionsKt.generateMessages(army));
    }

    @Test
    public void pointsAndAlliesStayWithinTheLimits() {
        // Vanguard allows 1000 points in all and 200 for allies, as the messages below state.
        RealmArmy army = wardens(GameType.Vanguard);
        add(army, "uw-warden-lord", true, false);
        for (int i = 0; i < 3; i++) {
            add(army, "uw-stonetusk-brutes", false, true);
        }
        realm.executeTransaction(r -> {
            // Index 0 is the lord, so units 1 and 2 are two of the three ally brutes, grown to 12
            // models each.
            army.getUnits().get(1).setQuantity(12);
            army.getUnits().get(2).setQuantity(12);
        });
        // The three ally brutes cost 900 points together, and 1020 in all minus those 900 leaves
        // 120 for the lord.
        assertEquals(Arrays.asList("Your ally points (900pts) are greater than the total number allowed (200pts)."),
                check(army, ExtensionsKt::handleAllyPointsLimit));
        // Three allies among four units break the one-in-four limit.
        assertEquals(Arrays.asList("You have too many allied units (3). Only 1 in every 4 units can be allied."),
                check(army, ExtensionsKt::handleAllyCount));
        assertEquals(Arrays.asList("Your total points (1020pts) are greater that the total number allowed (1000pts)."),
                check(army, ExtensionsKt::handlePointsLimit));
        // A modifier of 250 brings the 1020 points within the limit, so the points check gives
        // nothing.
        realm.executeTransaction(r -> army.setPointModifierInt(250));
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handlePointsLimit));
    }

    @Test
    public void aUnitAtMaximumSizeWithoutAMaximumCostIsPricedLikeOtherSizes() {
        RealmArmy army = wardens(GameType.Battlehost);
        AzyrUnit brutes = add(army, "uw-stonetusk-brutes", false, false);
        // Sets the warscroll's maximum size to 10 and its maximum-size cost to 0, then fills the
        // unit to exactly 10 models.
        realm.executeTransaction(r -> {
            brutes.getWarscroll().setUnitSizeMax(10);
            brutes.getWarscroll().setPointsMax(0);
            brutes.setQuantity(10);
        });
        // A maximum-size cost of 0 does not make the unit free: 10 brutes are still priced, at 333
        // points in all.
        assertEquals(333, ExtensionsKt.getTotalPointsOf(army));
    }

    @Test
    public void artefactsAndCommandTraitsMustComeFromTheArmy() {
        RealmArmy army = wardens(GameType.Battlehost);
        AzyrUnit general = add(army, "uw-warden-lightbearer", true, false);
        AzyrUnit hero = add(army, "uw-warden-lightbearer", false, false);
        // Gives the general Gilded Aegis and Vanguard Commander, and the second hero Emberstone
        // and Watchful Eye.
        realm.executeTransaction(r -> {
            general.setArtefact("Gilded Aegis");
            general.getCommandTraits().add("Vanguard Commander");
            hero.setArtefact("Emberstone");
            hero.getCommandTraits().add("Watchful Eye");
        });
        // Two artefacts are present and only one is allowed.
        assertEquals(Arrays.asList("You have too many artefacts. The maximum number allowed is 1."),
                check(army, ExtensionsKt::handleArtefactCount));
        assertEquals(Arrays.asList("The artefact Emberstone is not allowed in this army. Either remove the artefact, or add the dependency."),
                check(army, ExtensionsKt::handleInvalidArtefacts));
        assertEquals(Arrays.asList("The command Trait Vanguard Commander is not allowed in this army. Either remove the command trait, or add the dependency."),
                check(army, ExtensionsKt::handleInvalidCommandTraits));
        // Two heroes with one command trait each already exceed this check's limit.
        assertEquals(Arrays.asList("You have too many command traits."), check(army, ExtensionsKt::handleGloryForTheTaking));

        // The Warden Vanguard battalion and the Realm of Embers, added together, clear the
        // artefact count, the Emberstone message and the Vanguard Commander message; the test does
        // not check which addition clears which.
        realm.executeTransaction(r -> {
            AzyrBattalion vanguard = new AzyrBattalion();
            vanguard.setWarscroll(r.where(BattalionWarscroll.class).equalTo("id", "bw-warden-vanguard").findFirst());
            army.getBattalions().add(r.copyToRealmOrUpdate(vanguard));
            army.setRealmOfBattle(r.where(RealmOfBattle.class).equalTo("id", "realm-embers").findFirst());
        });
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleArtefactCount));
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleInvalidArtefacts));
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleInvalidCommandTraits));
    }

    @Test
    public void divisionRequiresItsArtefactAndCommandTrait() {
        RealmArmy army = wardens(GameType.Battlehost);
        AzyrUnit hero = add(army, "uw-warden-lightbearer", true, false);
        realm.executeTransaction(r -> {
            // Picks the Order of the Lantern division and gives the only hero a different
            // artefact, Gilded Aegis.
            army.setDivision(r.where(Division.class).equalTo("id", "div-order-of-the-lantern").findFirst());
            hero.setArtefact("Gilded Aegis");
        });
        // The division needs its own artefact on the first hero that gets one, and one hero with
        // its command trait; both messages come back.
        assertEquals(Arrays.asList(
                "The first Order of the Lantern HERO to receive an artefact of power must be given the Lantern of Dawn",
                "A Order of the Lantern army must have one HERO with the Keeper of the Flame command trait."),
                check(army, ExtensionsKt::handleDivisionItems));
        realm.executeTransaction(r -> {
            // Replacing the artefact and adding the trait clears both division messages.
            hero.setArtefact("Lantern of Dawn");
            hero.getCommandTraits().add("Keeper of the Flame");
        });
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleDivisionItems));
        // Keeper of the Flame passes the command-trait check once the division is set.
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleInvalidCommandTraits));
    }

    @Test
    public void changingAllegianceKeepsEndlessSpellsAndDropsTheOldChildDivision() {
        RealmArmy army = wardens(GameType.Battlehost);
        add(army, "uw-warden-lightbearer", true, false);
        // The army gets an endless spell and a child division before its allegiance changes.
        realm.executeTransaction(r -> {
            AzyrSpell blade = new AzyrSpell();
            blade.setWarscroll(r.where(EndlessSpell.class).equalTo("id", "es-whirling-blade").findFirst());
            army.getEndlessSpells().add(r.copyToRealmOrUpdate(blade));
            army.setChildDivision(r.where(Division.class).equalTo("id", "div-lodge-of-ash").findFirst());
        });
        // Moves the army to Aether Guild through ArmyCollection, the path the app uses to change
        // allegiance.
        new ArmyCollection().changeArmyAllegiance(army, realm.where(RealmAllegiance.class).equalTo("name", "Aether Guild").findFirst());
        assertEquals(1, army.getEndlessSpells().size());
        // The endless spell survives the change, and the old child division no longer makes
        // division demands.
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleDivisionItems));
    }

    @Test
    public void engagementContingentsHaveTheirOwnLimits() {
        // Engagement armies split units into Spearhead, Main Body and Rearguard contingents.
        RealmArmy army = wardens(GameType.Engagement);
        AzyrUnit spearhead = add(army, "uw-warden-shieldbearers", false, false);
        AzyrUnit general = add(army, "uw-warden-lord", true, false);
        AzyrUnit doubledHero = add(army, "uw-warden-lightbearer", false, false);
        AzyrUnit rear = add(army, "uw-warden-shieldbearers", false, false);
        AzyrUnit thirdCopy = add(army, "uw-warden-shieldbearers", false, false);
        AzyrUnit ally = add(army, "uw-stonetusk-brutes", false, true);
        AzyrUnit secondAlly = add(army, "uw-stonetusk-brutes", false, true);
        // Spearhead holds shieldbearers at 10, twice the minimum of 5. Main Body holds the general
        // and a Warden Lightbearer at 2 models. Rearguard holds a second and a third copy of the
        // shieldbearers, the first of them at 15, plus both ally brutes.
        realm.executeTransaction(r -> {
            spearhead.setContingent("Spearhead");
            spearhead.setQuantity(10);
            general.setContingent("Main Body");
            doubledHero.setContingent("Main Body");
            doubledHero.setQuantity(2);
            rear.setContingent("Rearguard");
            rear.setQuantity(15);
            thirdCopy.setContingent("Rearguard");
            ally.setContingent("Rearguard");
            secondAlly.setContingent("Rearguard");
        });
        // Every contingent breach gives its own message: no battleline in Main Body, too many in
        // Rearguard, a second ally, a third shieldbearers warscroll, 15 models over double 5,
        // Spearhead above minimum, and a doubled non-battleline unit in Main Body.
        assertEquals(Arrays.asList(
                "The Main Body contingent must have at least 1 Battleline unit.",
                "The Rearguard contingent has too many Battleline units. The maximum number allowed is 2.",
                "You may only have 1 ally in a meeting engagement army.",
                "Too many units of Warden Shieldbearers in army, only a maximum of 2 of each warscroll is allowed.",
                "No unit may be larger than double their minimum size.",
                "No units in the Spearhead contingent may be larger than their minimum size.",
                "Only Battleline units in the Main Body contingent may be double their minimum size."),
                check(army, ExtensionsKt::generateMeetingEngagementMessages));
        // The one general in Main Body satisfies the general check for an engagement army.
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleGenerals));
    }

    @Test
    public void retinuesAndAdjutantsAreClearedNotRemoved() {
        RealmArmy army = wardens(GameType.Battlehost);
        add(army, "uw-warden-lord", true, false);
        AzyrUnit retinue = add(army, "uw-warden-shieldbearers", false, false);
        AzyrUnit adjutant = add(army, "uw-warden-lightbearer", false, false);
        // Flags one unit as a retinue and another as an adjutant; this army allows neither.
        realm.executeTransaction(r -> {
            retinue.setRetinue(true);
            adjutant.setAdjutant(true);
        });
        assertEquals(Arrays.asList("This army cannot have any retinues. You have 1."), check(army, ExtensionsKt::handleRetinues));
        assertEquals(Arrays.asList("This army cannot have any adjutants. You have 1."), check(army, ExtensionsKt::handleAdjutants));

        // Both clears are called outside a transaction and are checked only by their results
        // below.
        army.clearRetinues();
        army.clearAdjutants();
        // All three units remain, so clearing removes the flags and keeps the units.
        assertEquals(3, army.getUnits().size());
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleRetinues));
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleAdjutants));
    }

    @Test
    public void oneInFourLimitStopsThePickerWhereTheCheckWould() {
        // Sets a compound keyword holding WARDEN LIGHTBEARER as the allegiance's fourth-added
        // keyword, which starts a one-in-four limit for those units; wardens below reads the same
        // changed allegiance.
        realm.executeTransaction(r -> {
            CompoundKeyword wizards = new CompoundKeyword();
            wizards.setId("ck-test-one-in-four");
            wizards.getKeywords().add("WARDEN LIGHTBEARER");
            r.where(RealmAllegiance.class).equalTo("name", "Gilded Wardens").findFirst()
                    .setFourthAddedKeyword(r.copyToRealmOrUpdate(wizards));
        });
        RealmArmy army = wardens(GameType.Battlehost);
        add(army, "uw-warden-lord", true, false);
        add(army, "uw-warden-shieldbearers", false, false);
        add(army, "uw-warden-shieldbearers", false, false);
        AzyrUnit wizard = add(army, "uw-warden-lightbearer", false, false);
        // Four units with one Warden Lightbearer stay within one in four.
        assertEquals(Collections.emptyList(), check(army, ExtensionsKt::handleOneInFourRules));
        // The picker's check already reports the limit as reached for the Warden Lightbearer, but
        // not for the shieldbearers at index 1, so the picker stops just before the army check
        // would fail.
        assertTrue(army.oneInFourReachedForAllegiance(wizard.getWarscroll()));
        assertFalse(army.oneInFourReachedForAllegiance(army.getUnits().get(1).getWarscroll()));

        add(army, "uw-warden-lightbearer", false, false);
        // A second Warden Lightbearer among five units gives the message with a count of 2.
        assertEquals(Arrays.asList("You have too many WARDEN LIGHTBEARER units (2). Only 1 in every 4 units can be WARDEN LIGHTBEARER"),
                check(army, ExtensionsKt::handleOneInFourRules));
    }

    /**
     * Creates a matched Gilded Wardens army with a modifier of 0 through createRealmArmy, then
     * reads it back by id.
     */
    private RealmArmy wardens(GameType gameType) {
        RealmAllegiance wardens = realm.where(RealmAllegiance.class).equalTo("name", "Gilded Wardens").findFirst();
        ArmyCollection armies = new ArmyCollection();
        String id = armies.createRealmArmy("Test", PlayType.Matched, gameType, Alliance.Order, 0, wardens).getId();
        return armies.get(id);
    }

    /**
     * Builds an unmanaged unit at its warscroll's minimum size with the given general and ally
     * flags.
     */
    private AzyrUnit add(RealmArmy army, String warscroll, boolean general, boolean ally) {
        AzyrUnit unit = new AzyrUnit();
        UnitWarscroll scroll = realm.where(UnitWarscroll.class).equalTo("id", warscroll).findFirst();
        unit.setWarscroll(scroll);
        unit.setQuantity(scroll.getUnitSizeMin());
        unit.setGeneral(general);
        unit.setAlly(ally);
        realm.executeTransaction(r -> army.getUnits().add(r.copyToRealmOrUpdate(unit)));
        // Returns the managed copy now last in the army's list, so that later edits inside
        // transactions change the stored unit.
        return army.getUnits().get(army.getUnits().size() - 1);
    }

    /**
     * Runs one rule, which appends to the list it is given; an empty result means the rule found
     * nothing wrong.
     */
    private static List<String> check(RealmArmy army, BiConsumer<RealmArmy, List<String>> rule) {
        List<String> messages = new ArrayList<>();
        rule.accept(army, messages);
        return messages;
    }
}
