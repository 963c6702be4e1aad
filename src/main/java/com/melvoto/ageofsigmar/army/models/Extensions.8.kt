package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll

/** [handleRequiredGobbapaloozaUnitsMissing] ensures the Gobbapalooza units are taken in equal numbers */
fun RealmArmy.handleRequiredGobbapaloozaUnitsMissing(messages: MutableList<String>) {
    val gobs = arrayOf("Brewgit", "Spiker", "Boggleye", "Shroomancer", "Scaremonger")
    // A unit counts towards each of these names its keywords match, ignoring case. A unit without
    // a warscroll counts for none.
    val gobCounts = gobs.map { gob -> this.units.count { unit -> unit.warscroll?.keywords?.any { keyword -> keyword.equals(gob, true) } ?: false } }

    // With no Gobbapalooza units every count is 0, so the set has one element and no message is
    // added. Counts [1,1,0,1,1] give {1,0}, which flags the army.
    if (gobCounts.toSet().size != 1) {
        messages.add("An army including any of ${gobs.dropLast(1).joinToString(", ")} or ${gobs.last()} must include an equal number of all of them")
    }
}

private fun UnitWarscroll.getFullName(): String = "$name ${this.subName ?: ""}".trim()
/**
 * range(2, 2) gives "2", and range(1, 3) gives "1 - 3".
 */
private fun range(min: Int, max: Int): String = if (min == max) "$max" else "$min - $max"
/**
 * For ["A","B","C"] this gives "A, B or C" when max is 1, and "A, B and/or C" otherwise. An empty
 * list gives null.
 */
private fun unitText(units: List<String>, max: Int): String? = if (units.size > 1) {
    "${units.take(units.size - 1).joinToString(", ")} ${if (max == 1) "or" else "and/or"} ${units.lastOrNull()}"
} else units.firstOrNull()

/** [handleMercenaryLimits] checks the Arkhan/Nagash restriction and the required unit counts of the mercenary company */
fun RealmArmy.handleMercenaryLimits(messages: MutableList<String>) {
    val mercenary = this.mercenary ?: return

    // mercenary companies aren't allowed in Ossiarch Bonereapers armies that include Arkhan or Nagash
    if (this.allegiance?.keywords?.any { it.equals("Ossiarch Bonereapers", true) } == true) {
        val hasArkhanOrNagash = this.units.any {
            it.warscroll?.keywords?.any { keyword -> listOf("arkhan", "nagash").any { key -> key.equals(keyword, true) } }
                ?: false
        }

        if (hasArkhanOrNagash) {
            messages.add("You cannot take a mercenary company if Arkhan or Nagash are in an Ossiarch Bonereapers army.")
        }
    }

    // handle compulsory unit inclusions for mercenary detachment
    val summonedUnits = units.mapNotNull { it.warscroll }.map { it.getFullName().toLowerCase() }
    mercenary.organisation
        .filter { it.required && it.max > 0 }
        .forEach { company ->
            val keywords = company.compoundKeywords.flatMap { it.keywords }
            val keys = keywords.map { it.toLowerCase() }
            // A name only matches when it equals one of the lowercased keywords exactly. A partial
            // match is not counted.
            val summonedCount = summonedUnits.count { keys.contains(it) }

            // Only companies with required set and a max above 0 are checked. The bounds are
            // inclusive, so 0 units fails when min is 1.
            if (company.min > summonedCount || company.max < summonedCount) {
                messages.add("You must have ${range(company.min, company.max)} ${unitText(keywords, company.max)} ${if (company.max == 1) "unit" else "units"} when using the ${mercenary.name} mercenary company.")
            }
        }
}

fun RealmArmy.hasGloryForTheTaking(): Boolean {
    if (division?.name.equals("Ravagers", true)) {
        val generals = units.filter { it.isGeneral() }
        if (generals.isNotEmpty()) {
            // This is true only for Ravagers with at least one general where no general is a
            // Daemon Prince.
            if (generals.none { unit -> unit.warscroll?.keywords?.any { it.equals("Daemon Prince", true) } == true }) {
                return true
            }
        }
    }

    return false
}

/** [handleGloryForTheTaking] handles command trait limits of Glory for the Taking */
fun RealmArmy.handleGloryForTheTaking(messages: MutableList<String>) {
    val commandTraitedUnits = units.filter { it.commandTraits.isNotEmpty() }
    val nonGeneralUnitsWithTraits = commandTraitedUnits.count { !it.isGeneral() }

    val isRavagers = this.hasGloryForTheTaking()
    if (isRavagers) {
        // at most 5 units besides the general with traits
        if( nonGeneralUnitsWithTraits > 5) {
            messages.add("Only up to 5 different friendly Ravagers Heroes can have command traits in addition to your general.")
        }

        // same command trait once only
        val traitCounts = commandTraitedUnits.flatMap { it.commandTraits }.run { this.filter { trait -> this.count { it == trait  } > 1 }.distinct() }
        traitCounts.forEach {
            messages.add("You may only have the command trait $it once.")
        }

        // no daemon princes
        if (commandTraitedUnits.any { unit -> unit.warscroll?.keywords?.any { it.equals("Daemon Prince", true) } == true}) {
            messages.add("Daemon Princes may not gain a command trait when using Glory for the Taking.")
        }
    } else if (commandTraitedUnits.size > 1) {
        messages.add("You have too many command traits.")
    }
}

/** [handleDoubleFootnote] checks the footnote limit and that no footnote is taken twice */
fun RealmArmy.handleDoubleFootnote(messages: MutableList<String>) {
    val footnotes = this.kharadronCode.filter { it.type == "footnote" }
    if (footnotes.size > this.footnoteLimit) {
        messages.add("You have too many Footnotes. The maximum allowed is $footnoteLimit")
    }

    val footnoteNames = footnotes.map { it.name }.distinct()
    if (footnoteNames.size < footnotes.size) {
        messages.add("Each Footnote must be different.")
    }
}

fun RealmArmy.handleHorrorsOfTzeentch(messages: MutableList<String>) {
    val horrors = this.units.filter { it.warscroll?.name?.equals("horrors of tzeentch", true) ?: false }
    if (horrors.any { unit -> unit.upgrades.none { enhancement -> listOf("pink horrors", "blue horrors", "brimstone horrors").any { enhancement.name.equals(it, true) } } } ) {
        messages.add("Horrors of Tzeentch must have at least one of Pink, Blue or Brimstone Horrors selected.")
    }
}
