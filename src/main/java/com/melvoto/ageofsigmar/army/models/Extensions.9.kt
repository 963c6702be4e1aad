package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.getBattleRole
import java.util.Locale

fun Army.getCountForRole(battleRole: BattleRole, includeAllies: Boolean): Int {
    val query = units.where()
    if (!includeAllies) {
        // Without allies, allied units still count if they have the Harbingers rule.
        query.beginGroup()
        query.equalTo(
            "ally", false
        ).or().equalTo("warscroll.rosterProfile.specialRules.value", SpecialRule.Harbingers.ruleIdentifier)
        query.endGroup()
    }
    return query.findAll().count {
        // A null role result counts as not matching.
        when (getBattleRole(it.warscroll, this, it)?.contains(battleRole.name)) {
            true -> {
                true
            }
            else -> {
                false
            }
        }
    }
}

fun RealmArmy.getUnitsForRole(role: BattleRole, allRoles: Boolean, contingentName: String? = null): List<AzyrUnit> {
    return units.filter {
        val warscroll = it.warscroll ?: return@filter false
        val allegiance = allegiance ?: return@filter false
        val isBloodWarrior =
            allegiance.keywords?.first().equals("beasts of chaos", true) &&
                    warscroll.keywords.any { keyword -> keyword.equals("tzaangors", true) }
        val isPinkHorror = warscroll.name.equals("horrors of tzeentch", true) &&
                it.upgrades.any { horror -> horror.name.equals("pink horrors", true) } &&
                it.upgrades.all { horror ->
                    listOf("blue horrors", "brimstone horrors").none { brH -> //Not brimstone-horrors or blue-horrors
                        horror.name.equals(brH, true)
                    }
                }
        // This applies only while no unit in the army is Archaon.
        val isVanguard = division?.name.equals("knights of the empty throne", true) &&
                units.all { unit -> !unit.warscroll?.name.equals("archaon", true) } &&
                it.warscroll?.keywords?.any { keyword -> keyword.equals("varanguard", true) } == true
        // Overrides apply only once the unit's quantity reaches overrideUnitSizeMin.
        val overriddenRolesOrigin = warscroll.overriddenRoles.isNotEmpty() &&
                    it.quantity >= warscroll.overrideUnitSizeMin
        // An empty overrideAllegiances list accepts any allegiance. Only the first allegiance
        // keyword is compared.
        val allegianceOverridesRoles = if (!overriddenRolesOrigin) false else
            warscroll.overrideAllegiances.any { overrideAllegiance ->
                allegiance.keywords.first().equals(overrideAllegiance, true)
            } || warscroll.overrideAllegiances.isEmpty()
        // Computed even when allegianceOverridesRoles is false. With no overrideGeneralKeywords it
        // is true; otherwise a keyword group must match the division or child division names, or a
        // general's keywords plus hidden keywords, case-insensitively.
        val generalOverridesRoles = if (!overriddenRolesOrigin) false else { //Also evaluated when allegianceOverridesRoles is false
            if (warscroll.overrideGeneralKeywords.isNotEmpty())
                warscroll.overrideGeneralKeywords.any { generalKeywords ->
                    generalKeywords.keywords.all { string ->
                        division?.name.equals(string, true) ||
                                childDivision?.name.equals(string, true)
                    }
                } || units.filter { filterUnit ->
                    filterUnit.isGeneral
                }.any { u ->
                    val keywords = listOfNotNull(u?.warscroll?.keywords, u?.warscroll?.hiddenKeywords).flatten().map { k ->
                        k.lowercase(Locale.getDefault())
                    }
                    warscroll.overrideGeneralKeywords.map { generalKeywords ->
                        generalKeywords.keywords
                    }.any { generalKeywords ->
                        generalKeywords.map { k ->
                            k.lowercase(Locale.getDefault())
                        }.all { k -> k in keywords }
                    }
                }
            else true
        } && if (!warscroll.nonGeneralCommonOverrideKeyword.isNullOrEmpty())
            units.filter { filterUnit -> !filterUnit.isGeneral }.all { unit ->
                unit.warscroll?.keywords?.any { keyword ->
                    keyword.equals(warscroll.nonGeneralCommonOverrideKeyword, true)
                } == true
            } else true
        // The contingent must match exactly, so a null contingentName selects only units with no
        // contingent. The override wins, then the three special cases in order, then the
        // warscroll's own roles.
        it.contingent == contingentName && if (allegianceOverridesRoles && generalOverridesRoles) {
            if (allRoles) warscroll.overriddenRoles.contains(role.title)
            else warscroll.overriddenRoles.first() == role.title
        }
        else if (isBloodWarrior) {
            role == BattleRole.Other
        }
        else if (isPinkHorror) {
            role == BattleRole.Battleline
        }
        else if (isVanguard) {
            role == BattleRole.Leader
        }
        else {
            // With allRoles false only the first listed role counts, so battlefieldRoles must not
            // be empty here or first() throws.
            if (allRoles) warscroll.battlefieldRoles.contains(role.title)
            else warscroll.battlefieldRoles.first() == role.title
        }
    }
}

fun RealmArmy.isWarscrollInRole(warscroll: UnitWarscroll, role: BattleRole, contingentName: String? = null): Boolean {
    return getUnitsForRole(role, true, contingentName).mapNotNull {
        it.warscroll
    }.any {
        it.id == warscroll.id
    }
}

fun UnitWarscroll.getPointsText(): String {
    // A pointsMax of 0 means a single value, while 100 and 200 give "100/200".
    return if (pointsMax != 0) "$points/$pointsMax" else "$points"
}
