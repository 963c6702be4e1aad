package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.BattleProfile
import kotlin.math.ceil
import kotlin.math.max

// Helper functions for army models: joining messages, point totals and text,
// and checks on special rules and traits.

fun compileStatusMessage(messages: List<String>): String {
    // An empty list gives "", not a lone "- ".
    return if (messages.isNotEmpty()) {
        "- " + messages.joinToString("\n\n- ")
    } else ""
}

fun BattleProfile?.getPointText(): String {
    val points = this?.points ?: 0
    // With a maximum, this is two lines, "points /" then the maximum. A null profile gives "0".
    return (this?.maxPoints?.let { "$points /\n$it" } ?: "$points")
}

fun Unit.getPoints(allegiance: String): Int {
    val scroll = warscroll
    val battleProfile = scroll.battleProfile ?: return 0
    val maxUnitCost = battleProfile.maxPoints

    var result: Int
    val rosterProfile = scroll.rosterProfile
    val specialRules = rosterProfile?.specialRulesMapped
    result =
        if (rosterProfile != null && specialRules != null && specialRules.contains(SpecialRule.FreeIfSylvaneth) && allegiance == "Sylvaneth") {
            0
        } else if (quantity == battleProfile.max && maxUnitCost != null) {
            maxUnitCost
        } else {
            // Cost is charged per started block of the minimum size. With min 5, points 100 and
            // quantity 7, ceil(7 / 5) = 2 gives 200. max(min, 1) keeps a zero minimum from
            // dividing by zero.
            battleProfile.points * ceil(quantity.toDouble() / max(
                battleProfile.min,
                1
            )).toInt()
        }
    // Engine coven costs are added in every case, even when the unit itself is free.
    for (engine in this.engineCovens) {
        result += engine.count * engine.cost
    }
    return result
}

val Unit.isHarbinger: Boolean
    get() = this.warscroll.rosterProfile?.specialRules?.any { t -> t.value == SpecialRule.Harbingers.ruleIdentifier }
        ?: false

fun Unit.showExceptionalTraits(
    allegiance: String?,
    abilitySource: AbilitySource
): Boolean {
    val rosterProfile = warscroll.rosterProfile
    if (rosterProfile != null) {
        val specialRules = rosterProfile.specialRulesMapped
        if (abilitySource == AbilitySource.Allegiance && specialRules != null && specialRules.isNotEmpty()) {
            // The first listed rule that has a case decides the result, so rule order matters.
            // Rules without a case fall through to the general check.
            for (specialRule in specialRules) {
                when (specialRule) {
                    SpecialRule.MountGryph, SpecialRule.MountDracoth, SpecialRule.MountStardrake, SpecialRule.StormhostPrayers -> return "Stormcast Eternals" == allegiance
                    SpecialRule.Endrinworks -> return "Kharadron Overlords" == allegiance
                    SpecialRule.LoreOftheSavageWaagh -> return "Bonesplitterz" == allegiance
                    SpecialRule.DeepwoodSpellLore -> return "Sylvaneth" == allegiance
                    SpecialRule.LoreOfChange -> return "Daemons of Tzeentch" == allegiance
                    SpecialRule.LoreOfFate -> return "Tzeentch Arcanites" == allegiance
                    SpecialRule.Harbingers -> return false
                    SpecialRule.KhorneBloodBlessings -> return (allegiance != null) && arrayOf("Khorne Bloodbound", "Khorne").contains(
                        allegiance
                    )
                    else -> {}
                }
            }
        }
        // Only non-unique generals reach this check, and only for allegiance abilities.
        if (this.isGeneral && rosterProfile.isUnique == false && abilitySource == AbilitySource.Allegiance) {
            return canHaveGeneralOnlyTrait(allegiance)
        }
        return false
    }
    return false
}

fun canHaveGeneralOnlyTrait(allegiance: String?): Boolean {
    return when (allegiance) {
        null -> false
        "Slaanesh", "Flesh-Eater Courts", "Soulblight", "Dispossessed" -> true
        else -> false
    }
}

fun isRuleValid(rule: SpecialRule, allegiance: String): Boolean {
    return when (rule) {
        SpecialRule.Khorne, SpecialRule.KhorneDaemon, SpecialRule.KhorneMortal, SpecialRule.KhorneBloodbound -> allegiance == "Khorne"
        SpecialRule.Tzeentch, SpecialRule.TzeentchArcanite, SpecialRule.TzeentchDaemon, SpecialRule.TzeentchMortal -> allegiance == "Tzeentch"
        SpecialRule.Nurgle, SpecialRule.NurgleDaemon, SpecialRule.NurgleMortal, SpecialRule.NurgleRotbringers -> allegiance == "Nurgle" || allegiance == "Maggotkin of Nurgle"
        SpecialRule.Slaanesh, SpecialRule.SlaaneshDaemons, SpecialRule.SlaaneshMortal -> allegiance == "Slaanesh"
        else -> true
    }
}
