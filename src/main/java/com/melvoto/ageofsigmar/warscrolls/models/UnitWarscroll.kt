/*
 * Stores one unit's warscroll as a Realm object, with stats, points, rules, abilities, weapons and
 * keyword lists as persisted fields. It also derives two things from those fields. One is a line
 * of army-building notes built from the count limit, the overridden roles, the allegiance
 * overrides and the free-text notes. The other is whether any battalion in a given army names this
 * unit by its keywords.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.WarMachine
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollData

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class UnitWarscroll : RealmObject(), WarscrollData {

        @PrimaryKey
        var id: String = ""
        var name: String = ""
        var imageUrl: String = ""
        var legacyID: String? = null
        var requiredIncludedKeyword: String? = null
        var move: String = ""
        var bravery: String = ""
        var wounds: String = ""
        var save: String = ""
        var unitSizeMin: Int = 0
        var unitSizeMax: Int = 0
        var points: Int = 0
        var pointsMax: Int = 0
        var specialRules: RealmList<Rule> = RealmList()
        var subName: String? = null
        var upgrades: RealmList<Rule> = RealmList()
        var about: String? = null
        var magicBlurb: String? = null
        var abilities: RealmList<Ability> = RealmList()
        var commandAbilities: RealmList<Ability> = RealmList()
        var minionAbilities: RealmList<Ability> = RealmList()
        var magicAbilities: RealmList<Ability> = RealmList()
        var warMachine: WarMachine? = null
        var weapons: RealmList<UnitWeapon> = RealmList()
        var blurb: String = ""
        @Required var keywords: RealmList<String> = RealmList()
        @Required var hiddenKeywords: RealmList<String> = RealmList()
        var grandAlliance: String = ""
        @Required var factions: RealmList<String> = RealmList()
        @Required var battlefieldRoles: RealmList<String> = RealmList()
        @Required var overriddenRoles: RealmList<String> = RealmList()
        @Required var availableMarksOfChaos: RealmList<String> = RealmList()
        var productURL: String? = null
        var lastUpdated: Double = 0.0
        var maxAppliesToKeyword: String? = null
        /**
         * A value of 0 adds no count note, while 1 and any larger value each produce a different
         * sentence in generateNotes.
         */
        var maxCount: Int = 0
        var overrideUnitSizeMin: Int = 0
        @Required var overrideAllegiances: RealmList<String> = RealmList()
        var overrideGeneralKeywords: RealmList<CompoundKeyword> = RealmList()
        var markOfChaosRequired: Boolean = false
        var nonGeneralCommonOverrideKeyword: String? = null
        var damageTable: RealmList<DamageColumn> = RealmList()
        var legionOfNagash: Boolean = false
        var additionalNotes: String? = null

    /**
     * Builds the note in a fixed order: the count limit, then the overridden roles with their
     * allegiance condition, then additionalNotes, joined by single spaces. It returns null only
     * when none of these apply.
     */
    fun generateNotes(): String? {

        var output: String? = null

        if (maxCount == 1) {
            output = "Only one of this model can be included in a Pitched Battle army"
        }

        if (maxCount > 1) {
            // Example: maxCount 3 with requiredIncludedKeyword HERO gives "No more than 3 HERO can
            // be included in a Pitched Battle army".
            output = if (output == null) "No more than $maxCount $requiredIncludedKeyword can be included in a Pitched Battle army"
            else return null
        }

        if (overriddenRoles.size > 0) {
            output = if (output == null)
                "${overriddenRoles.joinToString(", ")} if army has ${allegianceGeneralNotes()}"
            else "$output ${overriddenRoles.joinToString(", ")} if army has ${allegianceGeneralNotes()}"
        }

        if (output != null || additionalNotes != null) {
            return if (output != null && additionalNotes != null) "$output $additionalNotes"
            else output ?: additionalNotes
        }

        return null
    }

    /**
     * With no allegiances, all compound keywords are joined into one phrase under a single
     * article. With allegiances, each compound gets its own article and the compounds are joined
     * by "or". Example: allegiances Order and Chaos plus one compound [ORRUK, WARBOSS] give "Order
     * or Chaos allegiance and an ORRUK WARBOSS as the army general".
     */
    private fun allegianceGeneralNotes(): String {
        val pronouns = "aeiou"

        return if (overrideAllegiances.isEmpty()) {
            if (overrideGeneralKeywords.isEmpty()) {
                "error"
            } else {
                val keyword = overrideGeneralKeywords.joinToString(" ") { it.keywords.joinToString(" ") }
                // The article depends only on the lowercased first letter, so ELF gets "an".
                val isVowel = pronouns.contains(keyword.first().toLowerCase().toString())

                "${if (isVowel) "an" else "a"} $keyword as the army general"
            }
        } else {
            val output = "${overrideAllegiances.joinToString(" or ")} allegiance"

            if (overrideGeneralKeywords.isEmpty()) {
                output
            } else {
                val general = overrideGeneralKeywords.map {

                    val keyword = it.keywords.joinToString(" ")
                    val isVowel = pronouns.contains(keyword.first().toLowerCase().toString())

                    "${if (isVowel) "an" else "a"} $keyword"

                }.joinToString(" or ")

                "$output and $general as the army general"
            }
        }

    }

    /**
     * Battalions with no warscroll or no organisation are dropped by mapNotNull. Matching ignores
     * case, and an empty compound keyword list counts as matched because all over no items is
     * true.
     */
    fun isRequiredByBattalion(army: RealmArmy): Boolean {

        // Get keywords from the army's battalions
        val battalionKeywords = army.battalions.mapNotNull { element ->
            element.warscroll?.organisation?.map { warscrollOrganisation ->
                warscrollOrganisation.compoundKeywords.map { it.keywords }
            }
        }

        // Make battalionKeywords a flat 2D array
        val keywords = mutableListOf<List<String>>()
        // Each entry added is one compound's keyword list, so the unit must match a whole
        // compound, not keywords spread across several compounds.
        battalionKeywords.forEach { warscrollOrganisation ->
            warscrollOrganisation.forEach { keywords += it }
        }

        // Return TRUE if the unit contains all of the keywords in any array
        // of battalion keywords, otherwise return FALSE
        return keywords.any { keyword ->
            keyword.all { key ->
                this.keywords.any { it.equals(key, true) } || this.hiddenKeywords.any { it.equals(key, true) }
            }
        }

    }

}
