/*
 * Narrows the abilities of one kind that an army offers down to those a given unit warscroll may
 * take, then hands the result to a view. load must run first, since it fills the lateinit fields
 * that every filter reads. It looks up the army and warscroll, works out whether the army grants
 * this unit spell or prayer access, then picks candidate groups by ability type. Subclasses supply
 * the candidates through abstract properties. Allegiance groups are filtered by keyword, while
 * battalion, division and realm-of-battle groups are added unfiltered.
 */
package com.melvoto.ageofsigmar.army.presenters

import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection
import com.melvoto.ageofsigmar.army.views.AllegianceAbilityPickerView
import com.melvoto.ageofsigmar.warscrolls.models.AdditionalCommandTraitGroup
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup
import com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup
import com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup
import com.melvoto.ageofsigmar.warscrolls.models.SelectableAbilityGroup
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollCollection
import java.util.Locale

abstract class AllegianceAbilityPickerPresenter(
    private val view: AllegianceAbilityPickerView
) {

    /**
     * Set by load, and army is set before the warscroll null check, so army can be set while
     * warscroll and abilityType are not; reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var warscroll: UnitWarscroll
    protected lateinit var army: RealmArmy
    protected lateinit var abilityType: String

    /**
     * When the warscroll id is not found, nothing is stored beyond army and the view is never
     * called.
     */
    fun load(armyId: String, warscrollId: String, abilityType: String) {
        army = ArmyCollection().get(armyId)
        val warscroll = WarscrollCollection().get(warscrollId)
        if (warscroll != null) {
            this.warscroll = warscroll
            this.abilityType = abilityType

            // Either override lets a required keyword count as met without the unit holding it:
            // "wizard" for spells, "priest" for prayers.
            val spellOverride = army.hasSpellGivingArtefact(warscroll)
                    || army.hasSpellGivingCT(warscroll)

            val prayerOverride = army.hasPrayerGivingCT(this.warscroll)

            generateAbilities(spellOverride, prayerOverride)
        }
    }

    private fun generateAbilities(spellOverride: Boolean, prayerOverride: Boolean) {
        val abilities = mutableListOf<SelectableAbilityGroup>()

        // Exact, case-sensitive match on the type string; any other value leaves the list empty,
        // and an empty list is still rendered.
        when (abilityType) {
            "Prayer" -> abilities
                .addAll(
                    filterCompoundKeywords(allegiancePrayers, warscroll, prayerOverride = prayerOverride)
                )
            "Warbeat" ->  abilities
                .addAll(
                    filterCompoundKeywords(allegianceWarbeats, warscroll)
                )
            "Artefact" -> {
                // Only the allegiance artefacts are keyword-filtered; the battalion, division and
                // realm-of-battle groups appended below are offered to every unit.
                abilities
                    .addAll(
                        filterArtefacts(allegianceArtefactGroups, warscroll)
                    )
                abilities.addAll(battalionArtefactGroups)
                abilities.addAll(divisionArtefactGroups)
                abilities.addAll(realmOfBattleArtefactGroups)
            }
            "MountTrait" -> {
                abilities
                    .addAll(
                        filterMountTraits(allegianceMountTraits, warscroll)
                    )
                // Division mount traits skip the name and keyword filtering applied to allegiance
                // mount traits.
                abilities.addAll(divisionMountTraits)
            }
            "GenSpecTrait" -> abilities
                .addAll(
                    filterCompoundKeywords(allegianceGeneralSpecificTraits, warscroll)
                )
            "Spell" -> abilities
                .addAll(
                    filterCompoundKeywords(allegianceSpells, warscroll, spellOverride = spellOverride)
                )
            "CommandTrait" -> {
                abilities
                    .addAll(
                        filterCTs(allegianceCommandTraitGroups, warscroll)
                    )
                // Battalion and division command traits are appended without filtering.
                abilities.addAll(battalionCommandTraitGroups)
                abilities.addAll(divisionCommandTraitGroups)
            }
        }

        // distinct drops groups equal to an earlier one and keeps first-occurrence order, so
        // filtered allegiance groups come first.
        view.renderGroups(abilities.distinct())
    }

    /**
     * Builds the unit's effective keywords: the army's child division if set, else its division,
     * plus the names of allegiance divisions that list that division as a child, then the
     * conditional Hero keyword, then the warscroll's visible and hidden keywords. Null names are
     * dropped at the end.
     */
    private fun getKeywordsFor(warscroll: UnitWarscroll): List<String> {
        val keywords = mutableListOf<String?>()

        val division = army.childDivision ?: army.division
        if (division != null) {
            keywords.add(division.name)

            val ownerDivisions = army
                .allegiance
                ?.divisions
                ?.filter { it.childDivisions.contains(division) }
                ?.map { it.name }
                ?: emptyList()
            keywords.addAll(ownerDivisions)
        }

        // Without Archaon in the army, Varanguard also count as heroes
        if (army.division?.name.equals("Knights of the Empty Throne", true)) {
            // True when any unit's warscroll has an "Archaon" keyword, ignoring case;
            // lastOrNull(...) != null is used here as an any check.
            val containsArchaon = army.units.lastOrNull { it.warscroll?.keywords.orEmpty().lastOrNull { keyword -> keyword.equals("Archaon", true) } != null } != null
            // The Hero keyword is added only for a unit carrying "Varanguard" when that check
            // found no Archaon; it is tested against army.division, not the child division.
            if (!containsArchaon && warscroll.keywords.lastOrNull { it.equals("Varanguard", true) } != null) {
                keywords.add("Hero")
            }
        }

        keywords.addAll(warscroll.keywords)
        keywords.addAll(warscroll.hiddenKeywords)
        return keywords.filterNotNull()
    }

    private fun filterArtefacts(artefactGroups: Collection<ArtefactGroup>,
                                warscroll: UnitWarscroll): List<ArtefactGroup> {
        // A group passes if it has no keywords, or if for any one compound keyword the unit holds
        // every part. For example [[Hero, Wizard], [Priest]] admits a Priest, or a unit that is
        // both Hero and Wizard. Both sides are lowercased with the default locale, and the keyword
        // list is rebuilt for each part checked.
        return artefactGroups.filter { group ->
            group.keywords.isEmpty() || group
                .keywords
                .any { compoundKeyword ->
                    compoundKeyword
                        .keywords
                        .all { keyword ->
                            getKeywordsFor(warscroll).any { it.lowercase(Locale.getDefault()) == keyword.lowercase(Locale.getDefault()) }
                        }
                }
        }
    }

    private fun filterCTs(commandTraitGroups: Collection<CommandTraitGroup>,
                          warscroll: UnitWarscroll): List<CommandTraitGroup> {
        // Same rule as filterArtefacts, applied to command trait groups.
        return commandTraitGroups.filter { group ->
            group.keywords.isEmpty() || group
                .keywords
                .any { compoundKeyword ->
                    compoundKeyword
                        .keywords
                        .all { keyword ->
                            getKeywordsFor(warscroll).any { it.lowercase(Locale.getDefault()) == keyword.lowercase(Locale.getDefault()) }
                        }
                }
        }
    }

    private fun filterCompoundKeywords(exceptionalTraitGroups: Collection<ExceptionalTraitGroup>,
                                       warscroll: UnitWarscroll,
                                       spellOverride: Boolean = false,
                                       prayerOverride: Boolean = false): List<ExceptionalTraitGroup> {
        // Same compound rule, but a part can also be met by an override. For example, with
        // spellOverride true, compound [Wizard, Aelf] admits a non-wizard Aelf unit. Comparison
        // ignores case.
        return exceptionalTraitGroups.filter { group ->
            group.keywords.isEmpty() || group
                .keywords
                .any { compoundKeyword ->
                    compoundKeyword
                        .keywords
                        .all { keyword ->
                            spellOverride && keyword.equals("wizard", true) ||
                                    prayerOverride && keyword.equals("priest", true) ||
                                    getKeywordsFor(warscroll).any { it.equals(keyword, true) }
                        }
                }
        }
    }

    private fun filterMountTraits(exceptionalTraitGroups: Collection<ExceptionalTraitGroup>,
                                  warscroll: UnitWarscroll): List<ExceptionalTraitGroup> {
        // A group passes if it has no keywords, or if any compound names the unit, meaning every
        // part equals the warscroll name ignoring case, or if any compound is met by the unit's
        // keywords as in the other filters.
        return exceptionalTraitGroups.filter { group ->
            group.keywords.isEmpty() || group
                .keywords
                .any { compoundKeyword ->
                    compoundKeyword
                        .keywords
                        .all { keyword ->
                            warscroll.name.equals(keyword, true)
                        }
                } || group
                .keywords
                .any { compoundKeyword ->
                    compoundKeyword
                        .keywords
                        .all { keyword ->
                            getKeywordsFor(warscroll).any { it.equals(keyword, true) }
                        }
                }
        }
    }

    /**
     * Candidate collections each subclass provides; load reads them only through
     * generateAbilities, after army and warscroll are set.
     */
    protected abstract val allegianceSpells: Collection<ExceptionalTraitGroup>

    protected abstract val allegiancePrayers: Collection<ExceptionalTraitGroup>

    protected abstract val allegianceWarbeats: Collection<ExceptionalTraitGroup>

    protected abstract val allegianceGeneralSpecificTraits: Collection<ExceptionalTraitGroup>

    protected abstract val allegianceMountTraits: Collection<ExceptionalTraitGroup>

    protected abstract val allegianceCommandTraitGroups: Collection<CommandTraitGroup>

    protected abstract val allegianceArtefactGroups: Collection<ArtefactGroup>

    protected abstract val battalionArtefactGroups: Collection<ArtefactGroup>

    protected abstract val divisionArtefactGroups: Collection<ArtefactGroup>

    /**
     * Typed as AdditionalCommandTraitGroup and added to the result as they are.
     */
    protected abstract val battalionCommandTraitGroups: Collection<AdditionalCommandTraitGroup>

    protected abstract val divisionCommandTraitGroups: Collection<AdditionalCommandTraitGroup>

    protected abstract val realmOfBattleArtefactGroups: Collection<ArtefactGroup>

    protected abstract val divisionMountTraits: Collection<ExceptionalTraitGroup>

    /**
     * Name of the army's allegiance, or of its alliance when there is no allegiance; it reads
     * army, so it needs load to have run.
     */
    protected val allegiance: String
        get() = army.allegiance?.name ?: army.alliance.name
}
