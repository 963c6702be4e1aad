/*
 * Derives display text for warscrolls and units: a warscroll's battlefield role, a unit's faction
 * names, and formatted stat values. getBattleRole reads the battle and roster profiles, turns
 * special rules into faction names through getFactionsForSpecialRules, and may call
 * hasRequiredGeneral to query the army's units before adding Battleline. Every stat property goes
 * through statString, which maps fixed codes to symbols or text and otherwise appends a suffix.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import com.melvoto.ageofsigmar.army.models.Army
import com.melvoto.ageofsigmar.army.models.PlayType
import com.melvoto.ageofsigmar.army.models.SpecialRule
import com.melvoto.ageofsigmar.army.models.Unit
import com.melvoto.ageofsigmar.common.models.RealmString
import io.realm.RealmList

fun Warscroll.getBattleRole(army: Army?, unit: Unit? = null): String? {
    val battleProfile = this.battleProfile ?: return null

    // Without a roster profile the stored role is returned as is, without the sorting done at the
    // end.
    val rosterProfile = this.rosterProfile ?: return battleProfile.battlefieldRole

    val unitFactions = getFactionsForSpecialRules(
        rosterProfile.specialRulesMapped,
        unit?.mark
    )

    // In matched play the roster profile can make the unit Battleline for its allegiance
    if (army != null && army.playType == PlayType.Matched
        && rosterProfile.isOverridesRole
        && !army.allegiance.isNullOrBlank()
        && (rosterProfile.overridingFaction == army.allegiance
                || unitFactions.any { it == army.allegiance })
    ) {
        val requiredGenerals = rosterProfile.requiredGenerals

        if (requiredGenerals.isNullOrEmpty()
            || hasRequiredGeneral(army, requiredGenerals)
        ) {
            // Roles are ordered by BattleRole declaration order, and BattleRole.valueOf throws for
            // any trimmed part that is not an exact constant name.
            return ((battleProfile.battlefieldRole?.let { "$it, " } ?: "") + BattleRole.Battleline.name)
                .split(",").map { it.trim() }
                .sortedBy { BattleRole.valueOf(it) }
                .joinToString(", ")
        }
    }

    return battleProfile.battlefieldRole?.let { role ->
        when {
            role.contains(",") ->
                role.split(",").map { it.trim() }
                    .sortedBy { BattleRole.valueOf(it) }
                    .joinToString(", ")
            else -> role
        }
    }
}

fun hasRequiredGeneral(army: Army, generals: RealmList<RealmString>): Boolean {
    // Builds (warscroll._id == g1 OR warscroll._id == g2 ...) AND general == true. With generals
    // [a, b] the result is true only when exactly one unit matches, so two matching generals give
    // false.
    val realmQuery = army.units.where().beginGroup()

    generals.forEach {
        if (generals.indexOf(it) > 0) {
            realmQuery.or()
        }

        realmQuery.equalTo("warscroll._id", it.value)
    }

    return realmQuery
        .endGroup()
        .equalTo("general", true)
        .count()
        .toInt() == 1
}

val Unit.factionsIncludingMarksAndSpecialRules: List<String>
    get() {
        val warscroll = this.warscroll ?: return emptyList()
        val factions = this.factionsAndMarkCombined
        val rosterProfile = warscroll.rosterProfile
        rosterProfile?.specialRulesMapped?.let { specialRules ->
            factions.addAll(getFactionsForSpecialRules(specialRules, this.mark))
            // Duplicates are removed only in this branch; the other branch returns the combined
            // list unchanged.
            return factions.distinct()
        } ?: run {
            return factions
        }
    }

private fun getFactionsForSpecialRules(
    specialRules: List<SpecialRule>,
    mark: String? = null
): List<String> = specialRules
    .mapNotNull {
        when (it) {
            // A MarksOfChaos rule adds the unit's own mark when it is not blank. Rules not listed
            // here add nothing, and distinct drops repeats.
            SpecialRule.MarksOfChaos ->
                if (!mark.isNullOrBlank()) mark else null
            SpecialRule.Khorne -> "Khorne"
            SpecialRule.Tzeentch -> "Tzeentch"
            SpecialRule.Slaanesh -> "Slaanesh"
            SpecialRule.Nurgle -> "Nurgle"
            else -> null
        }
    }.distinct()

val String.inchValue: String
    get() = statString(this, "”", false)

val String.plusValue: String
    get() = statString(this, "+", false)

val String.rendValue: String
    get() = statString(this, "", true)

val String.warscrollValue: String
    get() = statString(this, "", false)

private fun statString(
    string: String,
    suffix: String,
    rend: Boolean
): String =
    if (rend) {
        // Rend mode also maps "1" to the star symbol, and other values get no suffix.
        when (string) {
            "0" -> "-"
            "1" -> "✹"
            "✹" -> "✹"
            "\uD83D\uDC41" -> "See Below"
            else -> string
        }
    } else {
        // Other values get the suffix: "3".inchValue gives 3” and "4".plusValue gives 4+.
        when (string) {
            "0" -> "-"
            "✹" -> "✹"
            "-1" -> "✹"
            "-2" -> "See Below"
            "\uD83D\uDC41" -> "See Below"
            else -> "$string$suffix"
        }
    }
