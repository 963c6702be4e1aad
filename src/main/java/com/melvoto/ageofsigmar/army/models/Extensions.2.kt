package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.BattleRole

import java.util.Locale

/**
 * Handles all correct role slots for a Engagement army, per contingent
 */
fun RealmArmy.handleContingentRoleLimits(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        // A null gameType also returns here.
        return

    // check correct role limits are set for each contingent
    this.gameType?.contingents?.forEachIndexed {index, contingent ->
        listOf(BattleRole.Leader, BattleRole.Behemoth, BattleRole.Artillery, BattleRole.Battleline, BattleRole.Other).forEach { role ->
            val min = this.gameType?.getRoleMin(role, index) ?: 0
            // A missing minimum means 0 and a missing maximum means unlimited. Other is checked
            // here, unlike in handleRolesMessages.
            val max = this.gameType?.getRoleMax(role, index) ?: Int.MAX_VALUE
            val actual = this.getUnitsForRole(role, true, contingent.name).size
            if (actual < min) {
                messages.add("The ${contingent.name} contingent must have at least $min ${role.name} unit${if (min != 1) "s" else ""}.")
            }
            if (actual > max) {
                messages.add("The ${contingent.name} contingent has too many ${role.name} units. The maximum number allowed is $max.")
            }
        }
    }
}

/**
 * Checks the correct number of warscrolls
 */
fun RealmArmy.handleContingentUnitLimits(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // can have only two of each warscroll
    this.units.mapNotNull { it.warscroll }.toSet().forEach {
        // Warscrolls that a battalion needs have no copy limit.
        val max = if (it.isRequiredByBattalion(this)) Int.MAX_VALUE else 2
        if (this.units.count { azyrUnit -> azyrUnit.warscroll == it } > max) {
            messages.add("Too many units of ${it.name} in army, only a maximum of 2 of each warscroll is allowed.")
        }
    }
}

/**
 * Handles the additional rules for double sized units
 */
fun RealmArmy.handleEngagementDoubleUnits(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // can only be double numbers
    val doubleUnits = this.units.filter { it.quantity > (it.warscroll?.unitSizeMin ?: 0) }
    if (doubleUnits.any { it.quantity > ((it.warscroll?.unitSizeMin ?: 0) * 2) }) {
        messages.add("No unit may be larger than double their minimum size.")
    }

    // spearhead units can't be doubled
    if (doubleUnits.filter { it.contingent == "Spearhead" }.size > 0) {
        messages.add("No units in the Spearhead contingent may be larger than their minimum size.")
    }

    // only battleline units can be doubled
    val battlelineUnits = this.getUnitsForRole(BattleRole.Battleline, true, "Main Body")
    if (doubleUnits.filter { it.contingent == "Main Body" }.any { !battlelineUnits.contains(it) }) {
        messages.add("Only Battleline units in the Main Body contingent may be double their minimum size.")
    }
}

/**
 * Checks only 1 ally in a Engagement army
 */
fun RealmArmy.handleEngagementAllyLimit(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // can have only 1 ally in an engagement army
    if (this.units.filter { it.isAlly }.size > 1) {
        messages.add("You may only have 1 ally in a meeting engagement army.")
    }
}

/**
 * Checks only 1 endless spell in a Engagement army
 */
fun RealmArmy.handleEngagementEndlessSpellLimit(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // can have only 1 endless spell in an engagement army
    if (this.endlessSpells.size > 1) {
        messages.add("You may only have 1 endless spell in a meeting engagement army.")
    }
}

/**
 * Checks only 1 battalion in a Engagement army
 */
fun RealmArmy.handleEngagementBattalionLimit(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // can have only 1 battalion in an engagement army
    if (this.battalions.size > 1) {
        messages.add("You may only have 1 battalion in a meeting engagement army.")
    }
}

/**
 * Handles all correct roles slots
 */
fun RealmArmy.handleRolesMessages(messages: MutableList<String>) {
    // baseline roles for a start of a game
    this.gameType?.let {
        // Battalion, endless spell, the other special roles and Other are not slot-checked here.
        BattleRole.values()
            .filter { it !in listOf(BattleRole.Battalion, BattleRole.EndlessSpell, BattleRole.JudgementOfKhorne, BattleRole.MagmicInvocation, BattleRole.Other) }
            .forEach {role ->
                // determine the min allowed for this role
                val min = this.roleLimitMin(role) ?: 0

                // determine the max allowed for this role
                val max = this.roleLimitMax(role) ?: 0

                // work out if the role limit is between the min and the max
                val units = this.getUnitsForRole(role, true)
                    .filterNot { isBattalionAlly(it, this) }
                // Allies are excluded only from the Battleline count. For every other role they
                // still fill slots.
                val unitCount = units.count { !(role == BattleRole.Battleline && it.isAlly) }
                if (unitCount < min) {
                    messages.add("You don't have enough units${if (role == BattleRole.Battleline) " (excluding allies)" else "" } in the ${role.getTitle()} section. Minimum number allowed is ${min}.")
                }
                else if (max != 0 && unitCount > max) {
                    messages.add("You have too many units in the ${role.getTitle()} section. Maximum number allowed is ${max}.")
                }
            }
    }
}

/**
 * Determines if the unit is a ally required by the battalion; a unit without a warscroll counts as one
 */
private fun isBattalionAlly(unit: AzyrUnit, army: RealmArmy): Boolean {
    // Starts true so that a unit with no warscroll counts as an ally and is dropped from the role
    // counts.
    var isAlly = true

    // check if the unit required by a battalion
    unit.warscroll?.let {w ->
        isAlly = false
        if (w.isRequiredByBattalion(army)) {
            // an ally when none of the warscroll keywords matches the army allegiance
            isAlly = w.keywords.none {
                // Only the first allegiance keyword is compared. With no allegiance, nothing
                // matches, so every battalion-required unit counts as an ally.
                it.lowercase(Locale.getDefault()) == army.allegiance?.keywords?.first()?.lowercase(Locale.getDefault())
            }
        }
    }

    return isAlly
}

/**
 * Checks that the army is not over the maximum allowed number of points
 */
fun RealmArmy.handlePointsLimit(messages: MutableList<String>) {
    // check if the total points are over the limit
    this.gameType?.let {gameType ->
        val totalPoints = this.getTotalPoints()
        // pointModifierInt shifts the cap. For example, maxPoints 1000 with a modifier of 50
        // allows 1050.
        if (totalPoints > (gameType.maxPoints + pointModifierInt)) {
            messages.add("Your total points (${totalPoints}pts) are greater that the total number allowed (${gameType.maxPoints + pointModifierInt}pts).")
        }
    }
}

/**
 * Ensures that army does not exceed ally max points
 */
fun RealmArmy.handleAllyPointsLimit(messages: MutableList<String>) {
    // check if the allies points are over the limit
    this.gameType?.let {gameType ->
        val maxAllyPoints = gameType.maxAllyPoints
        if (maxAllyPoints != null) {
            // A Gotrek ally waives the ally points cap. A null maxAllyPoints means no cap at all.
            if (this.totalAllyPoints > maxAllyPoints && !this.hasGotrekAlly()) {
                messages.add("Your ally points (${totalAllyPoints}pts) are greater than the total number allowed (${maxAllyPoints}pts).")
            }
        }
    }
}

/**
 * Ensures that the army does not have too many allied units
 */
fun RealmArmy.handleAllyCount(messages: MutableList<String>) {
    // Integer division allows one ally per three non-allied units, so allies are at most a quarter
    // of the army. For example, 9 non-allies allow 3 allies (12 units in all), 8 allow only 2, and
    // fewer than 3 allow none.
    val allowedAllies = this.units.filterNot { it.isAlly }.count() / 3
    val actualAllies = this.units.filter { it.isAlly }.count()
    if (actualAllies > allowedAllies) {
        messages.add("You have too many allied units ($actualAllies). Only 1 in every 4 units can be allied.")
    }
}
