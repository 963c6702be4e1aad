/*
 * Builds the artefact, command trait, spell, prayer, warbeat and mount trait groups offered by the
 * allegiance picker, all read from the army and warscroll supplied by the parent presenter.
 * Allegiance-level lists take the first non-empty list from the army's allegiance, then from its
 * alliance allegiance. Battalion groups are built from each battalion's warscroll. Division groups
 * hold a single required item, and only when the division belongs to the allegiance and any
 * keyword check passes. Each getter builds its result again on every read, so a change to the army
 * shows up on the next access.
 */
package com.melvoto.ageofsigmar.army.presenters

import com.melvoto.ageofsigmar.army.models.Division
import com.melvoto.ageofsigmar.army.views.AllegianceAbilityPickerView
import com.melvoto.ageofsigmar.warscrolls.models.AdditionalCommandTraitGroup
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup
import com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword
import com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup

import io.realm.RealmList

class AllegianceItemPickerPresenter(view: AllegianceAbilityPickerView) :
    AllegianceAbilityPickerPresenter(view) {

    override val allegianceArtefactGroups: List<ArtefactGroup>
        get() {
            // The allegiance is tried before the alliance allegiance, and the first non-empty list
            // wins. For example, if the allegiance has no artefact groups and the alliance
            // allegiance has two, those two are returned. If both are null or both lists are
            // empty, the result is an empty list.
            return listOfNotNull(army.allegiance, army.allianceAllegiance)
                .map { it.artefactGroups }.firstOrNull { it.isNotEmpty() } ?: emptyList()
        }

    override val battalionArtefactGroups: Collection<ArtefactGroup>
        get() {
            val artefactGroups = ArrayList<ArtefactGroup>()
            // Battalions without a warscroll are dropped. Warscrolls that lack an artefact group
            // title or have no artefacts are then filtered out, so the non-null assertion on the
            // title below only runs after the filter has checked it.
            army.battalions.mapNotNull { it.warscroll }
                .map { Pair(it.artefactGroupTitle, it.artefacts) }
                .filter { it.first != null && it.second.isNotEmpty() }
                .forEach { artefacts ->
                    val group = ArtefactGroup().also { artefactGroup ->
                        artefactGroup.groupTitle = artefacts.first!!
                        // Only the artefact names are copied into the new group, as a RealmList of
                        // strings.
                        artefactGroup.artefacts = RealmList<String>().also { names ->
                            names.addAll(artefacts.second.map { it.name })
                        }
                    }
                    artefactGroups.add(group)
                }
            return artefactGroups
        }

    override val divisionArtefactGroups: Collection<ArtefactGroup>
        get() {
            val artefactGroups = ArrayList<ArtefactGroup>()
            // Get the child division if one exists, otherwise get the base division.
            val division = army.childDivision ?: army.division
            // Both values stay null when the army has neither a child nor a base division, and the
            // membership check below then returns an empty list.
            val requiredArtefact = division?.requiredArtefact
            val requiredKeyword = division?.requiredArtefactKeyword
            // The division must belong to the army's allegiance, directly or as a child division.
            if (division != null && (army.allegiance?.divisions?.contains(division) == true || army.allegiance?.divisions?.any { it.childDivisions.contains(division) } == true)) {
                // A null or empty required artefact produces no group, even for a division that
                // belongs to the allegiance.
                if (requiredArtefact != null && requiredArtefact.isNotEmpty()) {
                    // The empty branch adds nothing when a keyword is required and no warscroll
                    // keyword matches it, ignoring case. The else branch runs when no keyword is
                    // required or one matches; for example, a required keyword "HERO" matches a
                    // warscroll keyword "Hero".
                    if (requiredKeyword != null && requiredKeyword.isNotEmpty() && warscroll.keywords.none {
                            requiredKeyword.equals(
                                it,
                                ignoreCase = true)
                        }) {
                    } else {
                        // The result holds at most one group, titled with the division name and
                        // containing the single required artefact.
                        val artefactGroup = ArtefactGroup().also {
                            it.groupTitle = division.name
                            it.artefacts = RealmList<String>().also { names ->
                                names.add(requiredArtefact)
                            }
                        }
                        artefactGroups.add(artefactGroup)
                    }
                }
            }
            return artefactGroups
        }

    override val realmOfBattleArtefactGroups: Collection<ArtefactGroup>
        get() {
            val artefactGroups = ArrayList<ArtefactGroup>()
            // A null realm of battle, or one with no artefact groups, leaves the list empty;
            // otherwise its groups are copied into the new list as they are.
            army.realmOfBattle?.artefactGroups?.takeIf { it.isNotEmpty() }?.also {
                artefactGroups.addAll(it)
            }
            return artefactGroups
        }

    override val allegianceCommandTraitGroups: List<CommandTraitGroup>
        get() {
            // This uses the same allegiance-first fallback as the allegiance artefact groups.
            return listOfNotNull(army.allegiance, army.allianceAllegiance)
                .map { it.commandTraitGroups }.firstOrNull { it.isNotEmpty() } ?: emptyList()
        }

    override val battalionCommandTraitGroups: Collection<AdditionalCommandTraitGroup>
        get() {
            val commandTraitGroups = ArrayList<AdditionalCommandTraitGroup>()
            // Unlike the battalion artefact groups, these groups are titled with the warscroll's
            // name, and only warscrolls with no command traits are filtered out.
            army.battalions.mapNotNull { it.warscroll }
                .map { Pair(it.name, it.commandTraits) }.filter { it.second.isNotEmpty() }
                .forEach { commandTraits ->
                    val group = AdditionalCommandTraitGroup().also { commandTraitGroup ->
                        commandTraitGroup.groupTitle = commandTraits.first
                        commandTraitGroup.commandTraits.addAll(commandTraits.second.map { it.name })
                    }
                    commandTraitGroups.add(group)
                }
            return commandTraitGroups
        }

    override val divisionCommandTraitGroups: Collection<AdditionalCommandTraitGroup>
        get() {
            val commandTraitGroups = ArrayList<AdditionalCommandTraitGroup>()
            // Get the child division if one exists, otherwise get the base division.
            val division: Division? = army.childDivision ?: army.division
            val requiredCommandTrait = division?.requiredCommandTrait
            val requiredKeyword = division?.requiredCommandTraitKeyword
            // The division must belong to the army's allegiance, directly or as a child division.
            if (division != null && (army.allegiance?.divisions?.contains(division) == true || army.allegiance?.divisions?.any { it.childDivisions.contains(division) } == true)) {
                if (requiredCommandTrait != null && requiredCommandTrait.isNotEmpty()) {
                    // This follows the same rules as the division artefact check: a required
                    // keyword with no case-insensitive match on the warscroll adds nothing, and
                    // otherwise one group holding the required trait is added.
                    if (requiredKeyword != null && requiredKeyword.isNotEmpty() && warscroll.keywords.none {
                            requiredKeyword.equals(
                                it,
                                ignoreCase = true,
                            )
                        }) {
                    } else {
                        val commandTraitGroup = AdditionalCommandTraitGroup().also {
                            it.groupTitle = division.name
                            it.commandTraits.add(requiredCommandTrait)
                        }
                        commandTraitGroups.add(commandTraitGroup)
                    }
                }
            }
            return commandTraitGroups
        }

    /**
     * The spell, prayer, warbeat, general-specific and mount trait getters all return the first
     * non-empty list from the allegiance, then from the alliance allegiance, or an empty list.
     */
    override val allegianceSpells: Collection<ExceptionalTraitGroup>
        get() = listOfNotNull(army.allegiance, army.allianceAllegiance)
            .map { it.spellGroups }.firstOrNull { it.isNotEmpty() } ?: emptyList()

    override val allegiancePrayers: Collection<ExceptionalTraitGroup>
        get() = listOfNotNull(army.allegiance, army.allianceAllegiance)
            .map { it.prayerGroups }.firstOrNull { it.isNotEmpty() } ?: emptyList()

    override val allegianceWarbeats: Collection<ExceptionalTraitGroup>
        get() = listOfNotNull(army.allegiance, army.allianceAllegiance)
            .map { it.warchanterWarbeatGroups }.firstOrNull { it.isNotEmpty() } ?: emptyList()

    override val allegianceGeneralSpecificTraits: Collection<ExceptionalTraitGroup>
        get() = listOfNotNull(army.allegiance, army.allianceAllegiance)
            .map { it.generalSpecificTraitGroups }.firstOrNull { it.isNotEmpty() } ?: emptyList()

    override val allegianceMountTraits: Collection<ExceptionalTraitGroup>
        get() = listOfNotNull(army.allegiance, army.allianceAllegiance)
            .map { it.mountTraitGroups }.firstOrNull { it.isNotEmpty() } ?: emptyList()

    override val divisionMountTraits: Collection<ExceptionalTraitGroup>
        get() {
            val mountTraits = ArrayList<ExceptionalTraitGroup>()
            // Only the base division is read here, not the child division as in the other division
            // getters.
            val division = army.division
            // The compound keyword holds only "Skyvessel" and is attached to the group below. It
            // is built on every read, even when no group is returned.
            val compoundKeyword = CompoundKeyword().also { compoundKeyword ->
                compoundKeyword.keywords.add("Skyvessel")
            }
            // The division name is compared ignoring case, and any other division, or none, yields
            // an empty list.
            if (division != null && division.name.equals("BARAK-URBAZ", ignoreCase = true)) {
                val groupTrait = ExceptionalTraitGroup().also {
                    it.groupTitle = division.name
                    it.traits.add("Breath of Morgrim")
                    it.keywords.add(compoundKeyword)
                }
                mountTraits.add(groupTrait)
            }
            return mountTraits
        }
}
