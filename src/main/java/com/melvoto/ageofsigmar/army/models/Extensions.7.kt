package com.melvoto.ageofsigmar.army.models

// Army validation checks on RealmArmy that report the artefacts and command traits an army may not use.
fun RealmArmy.handleInvalidArtefacts(messages: MutableList<String>) {
    val chosenArtefacts = units.mapNotNull { it.artefact }

    // Names of the allegiance's other divisions, excluding the chosen one and any division listing
    // it as a child. Groups keyed to these names are dropped below.
    val alliegances = (allegiance?.divisions ?: emptyList())
        .filter { it != division && it.childDivisions.none { ct -> ct == division } }
        .map { it.name.lowercase() }

    // Keeps groups whose keywords name none of those divisions. Falls back to allianceAllegiance's
    // groups when allegiance or its artefactGroups is null.
    val inactiveArtefactGroups = allegiance?.artefactGroups?.filter { alliances ->
        alliances.keywords.flatMap { it.keywords }.none { it.lowercase() in alliegances }
    }?.flatMap { it.artefacts }?: allianceAllegiance?.artefactGroups?.flatMap { it.artefacts }

    val allowedArtefacts = inactiveArtefactGroups?.toMutableList() ?: mutableListOf()

    if(division?.name.equals("Knights of the Empty Throne", true)) {
        // A unit without a warscroll or keywords counts as a match.
        val CanUseArchaon = units.any { it.warscroll?.keywords?.any { keyword -> keyword.equals("Archaon", true) } ?: true }
        if(CanUseArchaon)
            // Only allegiance artefacts are cleared; realm and battalion artefacts are added
            // afterwards, so they stay allowed.
            allowedArtefacts.clear()
    }


    allowedArtefacts.addAll(realmOfBattle?.artefactGroups?.flatMap { it.artefacts }?: emptyList())
    allowedArtefacts.addAll(battalions.mapNotNull { it.warscroll }.flatMap { it.artefacts }.map { it.name})
    if(allegiance != allianceAllegiance)
        // The child division's required artefact takes precedence over the division's.
        allowedArtefacts.add(childDivision?.requiredArtefact?: division?.requiredArtefact ?: "")

    // Exact, case-sensitive name match, unlike the lowercase keyword matching above.
    chosenArtefacts.filter{ it !in allowedArtefacts }.forEach {
        messages.add("The artefact $it is not allowed in this army. Either remove the artefact, or add the dependency.")
    }

    // Armies with no artefacts at all skip this requirement.
    if(allegiance?.keywords?.first().equals("Tamurkhan's Horde", true) && chosenArtefacts.any()) {
        if(!chosenArtefacts.any { it.equals("Daemon Flask", true)})
            messages.add("A Tamurkhan's Horde army must have one unit with the Daemon Flask artefact.")
    }
}

fun RealmArmy.handleInvalidCommandTraits(messages: MutableList<String>) {
    val chosenCommandTraits = units.mapNotNull { it.commandTraits }.flatten()

    val alliegances = (allegiance?.divisions ?: emptyList())
        .filter { it != division && it.childDivisions.none { ct -> ct == division } }
        .map { it.name.lowercase() }

    val inactiveCommandGroups = allegiance?.commandTraitGroups?.filter { alliances ->
        alliances.keywords.flatMap { it.keywords }.none { it.lowercase() in alliegances }
    }?.flatMap { it.commandTraits } ?: allianceAllegiance?.commandTraitGroups?.flatMap { it.commandTraits }

    val allowedCommandTraits = inactiveCommandGroups?.toMutableList() ?: mutableListOf()

    allowedCommandTraits.addAll(battalions.mapNotNull { it.warscroll }.flatMap { it.commandTraits }.map { it.name})

    if(allegiance != allianceAllegiance)
        // The child division's requirement takes precedence over the division's.
        allowedCommandTraits.add(childDivision?.requiredCommandTrait?: division?.requiredCommandTrait ?: "")

    chosenCommandTraits.filter{ it !in allowedCommandTraits }.forEach {
        messages.add("The command Trait $it is not allowed in this army. Either remove the command trait, or add the dependency.")
    }
}
