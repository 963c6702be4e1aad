package com.melvoto.ageofsigmar.army.models

// Checks the army's division rules and adds a message for each rule it breaks.
fun RealmArmy.handleDivisionItems(messages: MutableList<String>) {
    // The child division takes precedence over the division; with neither, no rules are checked
    // and nothing is added.
    val division = this.childDivision ?: this.division ?: return

    val requiredArtefact = division.requiredArtefact
    val requiredArtefactKeyword = division.requiredArtefactKeyword
    val requiredCommandTrait = division.requiredCommandTrait
    val requiredCommandTraitKeyword = division.requiredCommandTraitKeyword

    val allegiance = this.allegiance
    val otherDivisions = allegiance?.divisions?.map { it.name }?.filter { !it.equals(division.name, true) } ?: emptyList()
    val heroes = this.units.filter { it.warscroll?.maxCount == 0 && it.warscroll?.keywords?.any { key -> key.equals("Hero", true) } == true }
    // Heroes carrying another division's name as a keyword are left out of the artefact check
    // only.
    val heroesWithoutOtherDivisionKeywords = heroes.filter { hero -> hero.warscroll?.keywords?.none { keyword -> otherDivisions.any { it.equals(keyword, true) } } == true }

    if (!requiredArtefact.isNullOrEmpty()) {
        val candidates = if (!requiredArtefactKeyword.isNullOrBlank()) {
            heroesWithoutOtherDivisionKeywords.filter { it.warscroll?.keywords?.any { keyword -> keyword.equals(requiredArtefactKeyword, true) } == true }
        } else {
            heroesWithoutOtherDivisionKeywords
        }

        val heroesWithArtefacts = candidates.filter { it.artefact != null }
        // No message is added until at least one candidate holds an artefact. Then any candidate
        // holding the required one satisfies the rule.
        if (heroesWithArtefacts.isNotEmpty()) {
            val hasRequiredArtefact = heroesWithArtefacts.any { it.artefact.equals(requiredArtefact, true)}
            if (!hasRequiredArtefact) {
                messages.add("The first ${division.name} ${requiredArtefactKeyword ?: "hero"} to receive an artefact of power must be given the $requiredArtefact")
            }
        }
    }

    if (!requiredCommandTrait.isNullOrEmpty()) {
        val candidates = if (!requiredCommandTraitKeyword.isNullOrBlank()) {
            // This uses every hero, including those keyworded for other divisions.
            heroes.filter { it.warscroll?.keywords?.any { keyword -> keyword.equals(requiredCommandTraitKeyword, true) } == true }
        } else {
            heroes
        }

        if (candidates.isNotEmpty()) {
            val hasRequiredTrait = candidates.any { hero -> hero.commandTraits.any { it.equals(requiredCommandTrait, true) } }
            if (!hasRequiredTrait) {
                messages.add("A ${division.name} army must have one ${requiredCommandTraitKeyword ?: "unit"} with the $requiredCommandTrait command trait.")
            }
        }
    }

    if (division.name.equals("BARAK-URBAZ", true)) {
        val skyvesels = this.units.filter { it.mountTrait != null && it.warscroll?.keywords?.any { keyword -> keyword.equals("skyvessel", true) } == true  }
        if (skyvesels.isNotEmpty()) {
            // Unlike the other checks, this name comparison is case-sensitive.
            val hasBreathOfMorgrim = skyvesels.any { it.mountTrait == "Breath of Morgrim" }
            if (!hasBreathOfMorgrim) {
                messages.add("The first Barak-Urbaz Skyvessel to receive a great endrinwork must be given the Breath of Morgrim.")
            }
        }
    }
}
