package com.melvoto.ageofsigmar.army.models

// This file is part of a larger set of army validation helpers. It shows the
// rules that check an army's allegiance, division, battalions, units and
// keywords, and add a message for each rule the army breaks.
fun RealmArmy.handleMortarchs(
    messages: MutableList<String>,
) {
    mapOf(
        "Legion of Sacrament" to "Arkhan",
        "Legion of Blood" to "Neferata",
        "Legion of Night" to "Mannfred",
        "Legion of Grief" to "Lady Olynder",
    ).forEach { (pantheon, general) ->
        if (allegiance?.keywords?.first().equals(pantheon, true)) {
            // Only the first unit marked as general is checked for the pantheon's named Mortarch.
            if (units.any { it.warscroll?.keywords?.any { k -> k.equals("mortarch", true) } == true }) {
                // Also fires when no unit is the general, since a missing general compares as not
                // true.
                if (units.find { it.isGeneral }?.warscroll?.keywords?.any { k -> k.equals(general, true) } != true) {
                    messages.add("If a $pantheon army contains any Mortarchs, then the general must be $general.")
                }
            }
        }
    }
}

fun RealmArmy.handleNagash(
    messages: MutableList<String>,
) {
    if (allegiance?.keywords?.first().equals("Grand Host of Nagash", true)) {
        // Only the first unit with the NAGASH keyword is checked.
        val nagashUnit = units.find { it.warscroll?.keywords?.any { k -> k.equals("NAGASH", true) } == true }
        if (nagashUnit != null && !nagashUnit.isGeneral) {
            messages.add("If a Grand Host of Nagash army contains Nagash, he must be the army's general")
        }
    }
}

fun RealmArmy.handleRequiredDivision(
    messages: MutableList<String>,
) {
    val required = listOf(
        "cities of sigmar",
        "slaanesh",
        "seraphon"
    )
    // Allegiance names are matched whole and case-insensitively.
    if (required.any { allegiance?.name?.equals(it, true) == true } && division == null) {
        messages.add("A ${allegiance?.name} army must choose a ${allegiance?.divisionName}")
    }
}

// Only checks that some circle of the Varanguard has been picked, not which one
fun RealmArmy.handleRequiredVaranguardCircle(
    messages: MutableList<String>,
) {
    if (division?.name.equals("Host of the Everchosen", true) && varanguardCircle == null) {
        messages.add("A Host of the Everchosen army must choose a Circle of the Varanguard")
    }
}

fun RealmArmy.handleInvalidEngineCovens(
    messages: MutableList<String>,
) {
    if (battalions.filter { it.isWarpcogConvocation }.any { battalion ->
            val covenCount = battalion.engineCovens.fold(0) { acc, next -> acc + next.count }
            // Covens are summed by their count, so counts of 1 and 3 give 4, which passes; 1 alone
            // fails.
            covenCount < 2 || covenCount > 5
    }) {
        messages.add("Every Warpcog Convocation Battalion in your army must have 2-5 Engine Covens.")
    }
}

fun RealmArmy.handleIronjawzMountTraits(
    messages: MutableList<String>,
) {
    if (allegiance?.name.equals("Ironjawz", true) || allegiance?.name?.contains("Big Waaagh", true) == true) {
        val mountTraits = units.mapNotNull { it.mountTrait }
        mountTraits.forEachIndexed { index, mountTrait ->
            val count = mountTraits.count { it == mountTrait }
            if (count > 1) {
                // Reports each duplicated trait once, at its first index. Traits [A, B, A] give
                // one message for A with a count of 2.
                if (index == mountTraits.indexOf(mountTrait)) {
                    messages.add("${allegiance?.name} armies may not include duplicates of the same mount trait. You currently have $count copies of $mountTrait")
                }
            }
        }
    }
}

fun RealmArmy.handleBigWaaaghWarbeaters(
    messages: MutableList<String>,
) {
    allegiance?.name?.let {
        if (it.contains("Big Waaagh", true)) {
            // One warbeat per battalion plus one, so 2 battalions allow 3.
            val max = battalions.size + 1
            // Units with a blank warbeat are not counted.
            val count = units.filter { unit -> !unit.warbeat.isNullOrBlank() }.size

            if (count > max) {
                messages.add("You have too many warbeats. The maximum number allowed is $max.")
            }
        }
    }
}

fun RealmArmy.handleDrakkfootCT(
    messages: MutableList<String>,
) {
    division?.name?.let {
        if (it.equals("drakkfoot", true)) {
            if (units.any { unit -> unit.commandTraits.isNotEmpty() }) {
                messages.add("You may not receive a command trait in a Drakkfoot army")
            }
        }
    }
}

fun RealmArmy.handleSlavesToDarknessMarks(
    messages: MutableList<String>,
) {
    // One message per unit, so several units of the same warscroll give repeated messages.
    units.filter { unit ->
        (unit.warscroll?.markOfChaosRequired == true && unit.markOfChaos == null)
    }
        .forEach {
            messages.add("${it.warscroll?.name} requires a Mark of Chaos")
        }
}

fun RealmArmy.handleSlavesToDarknessAuras(
    messages: MutableList<String>,
) {
    val gods = listOf("khorne", "slaanesh", "tzeentch", "nurgle", "undivided")
    if (allegiance?.name.equals("slaves to darkness", true)) {
        units
            .filter { !it.isAlly }
            .forEach { unit ->
                unit.warscroll?.let { warscroll ->
                    if (warscroll.keywords.any { k -> k.equals("hero", true) }) {
                        // Heroes carrying two or more god keywords, such as KHORNE and UNDIVIDED,
                        // need an aura; allies are skipped.
                        val godCount = warscroll.keywords.count { k -> gods.any { k.equals(it, true) } }
                        if (godCount > 1) {
                            if (unit.auraOfChaos == null) {
                                messages.add("${warscroll.name} requires an Aura of Chaos")
                            }
                        }
                    }
                }
            }
    }
}

fun RealmArmy.handleRequiredUnitsMissing(
    messages: MutableList<String>,
) {
    // Warscrolls requiring GOBBAPALOOZA are exempt from this check.
    val requiredUnits = units.filter { !it.warscroll?.requiredIncludedKeyword.isNullOrBlank() && !it.warscroll?.requiredIncludedKeyword.equals("GOBBAPALOOZA", true) }
    requiredUnits.forEach { unit ->
        val requiredKeyword = unit.warscroll?.requiredIncludedKeyword ?: ""
        // Any unit carrying the keyword satisfies the rule, including the requiring unit itself.
        if (units.none { u -> u.warscroll?.keywords?.any { k -> k.equals(requiredKeyword, true) } == true }) {
            messages.add("An army including ${unit.warscroll?.name} must also include $requiredKeyword")
        }
    }
}
