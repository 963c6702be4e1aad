/*
 * Filters artefact, command-trait and exceptional-trait groups down to those a warscroll in a
 * given army qualifies for. Each group holds entries with their own keyword lists. A group passes
 * if it has no entries, or if all of any one entry's keywords appear, ignoring case, in the
 * keyword list that getKeywordsFor builds. That list is the army's division name, warscroll
 * keywords and hidden keywords.
 */
package com.melvoto.ageofsigmar.army.presenters

import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.common.models.RealmString
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup
import com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup
import com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import io.realm.RealmList

/**
 * Compares exact, case-sensitive values, unlike the keyword filters below.
 */
fun RealmList<RealmString>.contains(realmStringValue: String) =
    this.any { it.value == realmStringValue }

private fun getKeywordsFor(warscroll: UnitWarscroll, army: RealmArmy): List<String> {
    val keywords = mutableListOf<String?>()

    // With no division, only the warscroll's own keywords are used.
    army.division?.let { division ->

        val divisions: List<String> =
            army.allegiance?.divisions?.map { it.name.toLowerCase() }
                ?: mutableListOf()

        // The army's division only counts as a keyword if the warscroll doesn't already carry a division keyword
        val containsDivisionKeyword = warscroll.keywords.any {
            divisions.any { division -> division.equals(it, true) }
        }

        if (!containsDivisionKeyword) {
            keywords.add(division.name)
        }
    }
    keywords.addAll(warscroll.keywords)
    keywords.addAll(warscroll.hiddenKeywords)
    // Nulls gathered from the keyword lists are dropped here.
    return keywords.filterNotNull()
}

/**
 * Example: entries [[Hero, Stormcast]] and [[Wizard]] let a Wizard-keyworded warscroll pass via
 * the second entry.
 */
fun Collection<ArtefactGroup>.filterArtefact(
    warscroll: UnitWarscroll,
    army: RealmArmy
) = this.filter { it.keywords.isEmpty() || it.keywords.any { it.keywords.all { it.toLowerCase() in getKeywordsFor(warscroll, army).map { it.toLowerCase() }  } } }


fun Collection<CommandTraitGroup>.filterCT(
    warscroll: UnitWarscroll,
    army: RealmArmy
) = this.filter { it.keywords.isEmpty() || it.keywords.any { it.keywords.all { it.toLowerCase() in getKeywordsFor(warscroll, army).map { it.toLowerCase() }} } }


/**
 * With spellOverride a required "wizard" or "mortisan" keyword counts as met, and with
 * prayerOverride "priest" does, even if the warscroll lacks it.
 */
fun Collection<ExceptionalTraitGroup>.filterCompoundKeywords(
    warscroll: UnitWarscroll,
    spellOverride: Boolean = false,
    prayerOverride: Boolean = false,
    army: RealmArmy
) = this.filter {
    it.keywords.isEmpty() || it.keywords.any {
        it.keywords.all {
            (spellOverride && (it.equals("wizard", true) || it.equals("mortisan", true))) || (prayerOverride && it.equals("priest", true)) || it.toLowerCase() in getKeywordsFor(warscroll, army).map { it.toLowerCase() }
        }
    }
}

/**
 * An entry also matches when every keyword in it equals the warscroll's name ignoring case, so an
 * entry naming the unit suits it alone.
 */
fun Collection<ExceptionalTraitGroup>.filterMountTraits(
    warscroll: UnitWarscroll,
    army: RealmArmy
) = this.filter {
    if (it.keywords.isEmpty()) {
        true
    } else {
        it.keywords.any {
            it.keywords.all {
                it.toLowerCase() == warscroll.name.toLowerCase()
            }
        } || it.keywords.any {
            it.keywords.all {
                it.toLowerCase() in getKeywordsFor(warscroll, army).map { it.toLowerCase() }
            }
        }
    }
}
