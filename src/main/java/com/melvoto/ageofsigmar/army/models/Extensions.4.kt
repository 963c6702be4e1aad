package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance

fun RealmArmy.handleUnallowedAllies(messages: MutableList<String>) {
    val allowedAllies = mutableListOf<CompoundKeyword>()
    allegiance?.allies?.let { allowedAllies.addAll(it) }
    division?.addedAllies?.let { allowedAllies.addAll(it) }

    val allies = units.filter { it.isAlly }

    // Skaventide armies without a Clans Pestilens general cannot take any allies
    val isSkaventideWithoutPestilens = allegiance?.keywords?.first()?.toLowerCase() == "skaventide" &&
        units.filter { it.isGeneral }.none { general ->
            general.warscroll?.keywords?.any { it.equals("clans pestilens", true) } == true
        }

    if (isSkaventideWithoutPestilens) {
        allies.forEach { unit ->
            val name = unit.customName ?: unit.warscroll?.name
            // Missing or zero points gets the Matched Play message instead of the ally message.
            if ((unit.warscroll?.points ?: 0) <= 0) {
                messages.add("$name is not allowed in Matched Play.")
            } else {
                messages.add("$name no longer allowed as an ally.")
            }
        }
        // Returning here skips the keyword and mercenary checks, so every ally is reported.
        return
    }

    var fixedAllies = allies

    // Only allies with no keyword shared with any allowed ally, ignoring case, stay flagged. In
    // Order armies, Gotrek Gurnisson units are then removed from the flagged list too.
    fixedAllies = if (alliance == Alliance.Order) {
        // Special rule: Gotrek is allowed in Order armies
        fixedAllies.filter { unit ->
            // has no allowed ally keyword
            unit.warscroll?.keywords?.none { keyword ->
                allowedAllies.flatMap { ally -> ally.keywords }.any { it.equals(keyword, true) }
            } == true
        }.filter { unit -> unit.warscroll?.keywords?.none { it.equals("Gotrek Gurnisson", true) } == true }
    } else {
        // Normal
        fixedAllies.filter { unit ->
            // has no allowed ally keyword
            unit.warscroll?.keywords?.none { keyword ->
                allowedAllies.flatMap { ally -> ally.keywords }.any { it.equals(keyword, true) }
            } == true
        }
    }

    // Mercenaries remain allowed
    fixedAllies = fixedAllies.filter { !isMercenary(it, mercenary) }

    // A unit without a warscroll or keywords never fails the check, so it is never reported.
    fixedAllies.forEach { unit ->
        val name = unit.customName ?: unit.warscroll?.name
        messages.add("$name no longer allowed as an ally.")
    }
}

fun RealmArmy.handleUnallowedBattalions(messages: MutableList<String>) {
    val allowableDivisions = listOf(division, childDivision).mapNotNull { it?.name }

    // A battalion with no required division is never reported.
    battalions.mapNotNull { it.warscroll }.filter { it.requiredDivisionName?.let { !allowableDivisions.contains(it) } == true }.forEach {
        messages.add("The ${it.name} battalion can only be included in a ${it.requiredDivisionName} army")
    }
}

private fun isMercenary(armyUnit: AzyrUnit, merc: Mercenary?) : Boolean {
    if (merc == null) return false

    val allegianceKeywords = merc.realm.where(RealmAllegiance::class.java).findAll().flatMap { it.keywords }.map { it.toLowerCase() }
    val unitKeywords = armyUnit.warscroll?.keywords
    val unitHiddenKeywords = armyUnit.warscroll?.hiddenKeywords

    // A unit with no warscroll keywords never counts as a mercenary.
    val allowedKeywords = unitKeywords?.plus(unitHiddenKeywords ?: listOf())?.map { it.toLowerCase() } ?: return false

    // Check if we have exclusion keywords and they match current unit
    val exclusionKeywordsMatch = if (merc.exclusionKeywords.isNotEmpty()) {
        merc.exclusionKeywords.any {
            it.keywords.any { allowedKeywords.any { allowed -> allowed.equals(it, true) } }
        }
    } else false

    // Create a list of all mercenary organisations (which can be keywords or names)
    val mercenaryOrganisations = merc.organisation
        .flatMap { it.compoundKeywords }
        .map { it.keywords.first()?.toLowerCase() }

    // An organisation matches when both the unit's keywords and the mercenary realm's allegiance
    // keywords contain it; otherwise it only matches if it equals the unit's full name, ignoring
    // case.
    val isMercenaryOrg = mercenaryOrganisations.any {
        // First, check that the current unit doesn't have the keyword or
        // the keyword is the name of the unit - ie Thunderblasters
        // (if there are multiple keywords, we should check for all of them?)
        if (!allowedKeywords.contains(it) || !allegianceKeywords.contains(it)) {
            val fullName = "${armyUnit.warscroll?.name} ${armyUnit.warscroll?.subName.orEmpty()}".trim()
            it.equals(fullName, ignoreCase = true)
        } else true
    }

    // Any exclusion keyword match overrides an organisation match.
    return isMercenaryOrg && !exclusionKeywordsMatch
}
