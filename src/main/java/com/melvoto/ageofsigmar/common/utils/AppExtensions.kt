/*
 * Refreshes a destination Realm's rule data from a source Realm while keeping users' armies
 * consistent. realmDelta first rewrites destination armies in place through allegianceMigration
 * and assignAuras. It then copies each listed rule class from the source, deletes destination rows
 * whose ids the source lacks, and prunes or patches user data that referred to removed rules.
 * Every function here writes to the Realm it is given, so it must run inside a write transaction.
 * The closure that allegianceMigration returns is passed up unchanged, so the caller can restore
 * divisions after the import.
 */
package com.melvoto.ageofsigmar.common.utils

import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.KharadronCode
import com.melvoto.ageofsigmar.army.models.Mercenary
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.RealmOfBattle
import com.melvoto.ageofsigmar.army.models.WarMachine
import com.melvoto.ageofsigmar.warscrolls.models.Ability
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpellCategory
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance
import com.melvoto.ageofsigmar.warscrolls.models.Rule
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.kotlin.oneOf

import java.util.Locale

/**
 * Gives each Hero unit of a slaves to darkness army an auraOfChaos when exactly one mark can be
 * inferred from its warscroll keywords or its chosen markOfChaos, compared case-insensitively.
 */
fun assignAuras(realm: Realm) {
    val targetArmies: RealmResults<RealmArmy> = realm.where(RealmArmy::class.java).findAll()

    for (army in targetArmies) {
        val allegiance: RealmAllegiance = army.allegiance ?: continue
        if (allegiance.keywords.firstOrNull().equals("slaves to darkness", true)) {
            val heroes = army.units.filter { it.warscroll?.keywords?.any { keyword -> keyword.equals("Hero", true) } == true }
            for (hero in heroes) {
                val keywords = hero.warscroll?.keywords ?: continue

                val marksOfChaos = listOf("Khorne", "Nurgle", "Slaanesh", "Tzeentch", "Undivided")
                val oldMarkOfChaos = marksOfChaos.filter { markOfChaos ->
                    keywords.any { it.equals(markOfChaos, true) } ||
                            markOfChaos.equals(hero.markOfChaos, true)
                }
                // Example: keywords Hero, Khorne with markOfChaos Khorne give one match, so the
                // aura becomes Khorne. Keywords Khorne with markOfChaos Nurgle give two matches,
                // and no matches give none; both leave the aura unchanged.
                if (oldMarkOfChaos.size == 1) {
                    hero.auraOfChaos = oldMarkOfChaos.first()
                }
            }
        }
    }
}

/**
 * Moves each army whose allegiance's first keyword, lowercased, is a listed old name onto the
 * allegiance whose first keyword is the new name. Armies that match no entry are skipped, and the
 * function returns null when none are migrated.
 */
fun allegianceMigration(realm: Realm): (() -> Unit)? {
    var divisionUpdate: (() -> Unit)? = null
    //UPDATE ARMIES
    val allegianceMigrations = listOf(
        "knights of the empty throne" to "slaves to darkness",
        "everchosen" to "slaves to darkness",
    )
    val targetArmies: RealmResults<RealmArmy> = realm.where(RealmArmy::class.java).findAll()
    for (army in targetArmies) {
        val (oldAllegiance, newAllegiance) = allegianceMigrations.firstNotNullOfOrNull {
            if (it.first == army.allegiance?.keywords?.firstOrNull()?.lowercase(Locale.getDefault())) it else null
        } ?: continue

        val isEverchosen = listOf("everchosen").contains(oldAllegiance)

        // Looked up in this Realm. If no allegiance matches, the army's allegiance becomes null.
        val realmArmyAllegiance = realm.where(RealmAllegiance::class.java).findAll().firstNotNullOfOrNull {
            if (it.keywords.firstOrNull()?.lowercase(Locale.getDefault()) == newAllegiance) it else null
        }

        // Set army allegiance
        army.allegiance = realmArmyAllegiance

        for (unit in army.units) {
            // Only everchosen armies lose their character enhancements; knights of the empty
            // throne armies keep them.
            if (isEverchosen) {
                unit.artefact = null
                unit.commandTraits = RealmList<String>()
                unit.spells = RealmList<String>()
                unit.prayers = RealmList<String>()
                unit.generalSpecificTraits = RealmList<String>()
                unit.mountTrait = null
            }

            unit.warbeat = null
            unit.auraOfChaos = null
            unit.isAdjutant = false
            unit.isRetinue = false

            val availableMarksOfChaos = unit.warscroll?.availableMarksOfChaos ?: RealmList<String>()
            if (!unit.isAlly && availableMarksOfChaos.isNotEmpty()) {
                // A mark is assigned only to non-allied units whose warscroll keywords contain
                // none of their available marks. The chosen mark must equal the target name,
                // ignoring case.
                val targetMarkOfChaos = if (newAllegiance == "tamurkhan's horde") "nurgle" else newAllegiance
                val moc = availableMarksOfChaos.firstOrNull { it.lowercase(Locale.getDefault()) == targetMarkOfChaos }
                if (moc != null && availableMarksOfChaos.map { it.lowercase(Locale.getDefault()) }.intersect(unit.warscroll?.keywords?.map { it.lowercase(Locale.getDefault()) }.orEmpty()).isEmpty()) {
                    unit.markOfChaos = moc
                }
            }
        }

        // Delete spells outside the endless spell category
        for (spell in army.endlessSpells.filter { it.warscroll?.category != EndlessSpellCategory.EndlessSpell.key }) {
            // A spell with no warscroll has a null category, which never equals the key, so that
            // spell is deleted too.
            spell.deleteFromRealm()
        }

        // Deferred so the caller can set the division later; until it runs, the division stays
        // cleared below. Each migrated army's closure also runs the previous one.
        val previousDivisionUpdate = divisionUpdate
        // Chaining example: if army A and then army B are migrated, B's closure runs A's first and
        // then sets B's division, so one call restores every army.
        divisionUpdate = {
            previousDivisionUpdate?.invoke()
            // Restore the matching division for knights of the empty throne armies
            army.division = if (oldAllegiance.equals("knights of the empty throne", true)) realmArmyAllegiance?.divisions?.firstOrNull { it.name.equals(oldAllegiance, true) } else null
        }

        // Remove division, kharadron code and varanguard circle
        army.division = null
        army.kharadronCode.clear()
        army.varanguardCircle = null
    }
    return divisionUpdate
}

/**
 * Migrations run before the copy, so the allegiance lookup and the unit edits see the
 * destination's existing rule objects.
 */
fun App.realmDelta(source: Realm, destination: Realm): (() -> Unit)? {
    val realmObjectClasses = listOf<Class<out RealmObject>>(
        KharadronCode::class.java,
        Ability::class.java,
        BattalionWarscroll::class.java,
        Rule::class.java,
        WarMachine::class.java,
        UnitWarscroll::class.java,
        UnitWeapon::class.java,
        EndlessSpell::class.java,
        RealmAllegiance::class.java,
        RealmOfBattle::class.java,
        SceneryWarscroll::class.java,
        Mercenary::class.java
    )

    // Run any allegiance migrations
    val divisionUpdate = allegianceMigration(destination)

    // Assign auras for heros of slaves to darkness
    assignAuras(destination)

    for (realmObjectClass in realmObjectClasses) {
        val sourceObjects = source.where(realmObjectClass).findAll()
        val destinationObjects = destination.where(realmObjectClass).findAll()

        // Upserting needs a primary key on each class. Existing rows with the same id are
        // overwritten.
        destination.copyToRealmOrUpdate(sourceObjects)

        // Collects the source ids. The else branch covers only classes that are not in the list
        // above.
        val isInDestination = sourceObjects.mapNotNull {
            when (it) {
                is KharadronCode -> it.id
                is Ability -> it.id
                is BattalionWarscroll -> it.id
                is Rule -> it.id
                is WarMachine -> it.id
                is UnitWarscroll -> it.id
                is UnitWeapon -> it.id
                is EndlessSpell -> it.id
                is RealmAllegiance -> it.id
                is RealmOfBattle -> it.id
                is SceneryWarscroll -> it.id
                is Mercenary -> it.id
                else -> null
            }
        }

        // Example: with destination ids a, c and source ids a, b, the upsert leaves a, b, c, and
        // this step deletes c.
        destinationObjects.where().not().oneOf("id", isInDestination.toTypedArray()).findAll()
            .deleteAllFromRealm()
    }

    // Remove old userData
    destination.where(AzyrUnit::class.java).isNull("warscroll")
        .findAll()
        .deleteAllFromRealm()

    // Like the unit query before it, this prunes objects whose warscroll link is null. That
    // includes objects that pointed at rows deleted above, because Realm nulls links to deleted
    // objects.
    destination.where(AzyrBattalion::class.java).isNull("warscroll")
        .findAll()
        .deleteAllFromRealm()

    destination.where(AzyrSpell::class.java).isNull("warscroll")
        .findAll()
        .deleteAllFromRealm()

    // Remove old warscrolls
    destination.where(MyBattleWarscroll::class.java)
        .isNull("unitWarscroll")
        .isNull("battalionWarscroll")
        .isNull("endlessSpellWarscroll")
        .isNull("sceneryWarscroll")
        .findAll()
        .deleteAllFromRealm()

    // Remove pretenders, seekers and invaders general specific traits
    val units = destination.where(AzyrUnit::class.java).findAll()

    val generalSpecificTraitsToDelete = listOf("pretenders", "seekers", "invaders")
    // A single matching trait clears the unit's whole list, not just that trait.
    for (unit in units.filter { unit -> unit.generalSpecificTraits.any { trait -> generalSpecificTraitsToDelete.any { it.equals(trait, true) } } } ) {
        unit.generalSpecificTraits = RealmList<String>()
    }

    // Patch mark of chaos names to their capitalised form
    for (unit in units.filter { !it.markOfChaos.isNullOrBlank() }) {
        // Marks outside the four listed, such as undivided, fall to the else branch and are
        // cleared to null.
        val markOfChaos =
            when (unit.markOfChaos?.lowercase(Locale.getDefault())) {
                "slaanesh" -> "Slaanesh"
                "khorne" -> "Khorne"
                "nurgle" -> "Nurgle"
                "tzeentch" -> "Tzeentch"
                else -> null
            }
        unit.markOfChaos = markOfChaos
    }

    // The caller decides when the deferred division restore runs.
    return divisionUpdate
}
