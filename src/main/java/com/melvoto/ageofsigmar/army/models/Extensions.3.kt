package com.melvoto.ageofsigmar.army.models

// Army rule checks: the one-in-four keyword limit, artefact counts, unallowed units and the
// Choir of Torments rule. Each adds a message to the list for every problem found.

fun RealmArmy.handleOneInFourRules(messages: MutableList<String>) {
    val oneInFourKeywords = listOf(allegiance?.fourthAddedKeyword, division?.fourthAddedKeyword)
        .filterNotNull()

    oneInFourKeywords.forEach { addedKeyword ->
        val exceptionKeyword = division?.name
            ?.takeIf { it.equals("barak-thryng", ignoreCase = true) }
            ?.let { "KHARADRON OVERLORDS" }

        val keywordsLabel = addedKeyword.keywords.joinToString(" ")
        val count = units
            .filterNot { it.isAlly }
            .count {
                val unitKeywords = listOfNotNull(
                    it.warscroll?.keywords,
                    it.warscroll?.hiddenKeywords
                ).flatten()

                // In the Barak-Thryng division, units with the KHARADRON OVERLORDS keyword never
                // count toward the limit.
                val hasExceptionKeyword = !exceptionKeyword.isNullOrBlank() && unitKeywords.any { keyword ->
                    keyword.equals(exceptionKeyword, ignoreCase = true)
                }

                // A unit counts only if it has every added keyword, checked against both visible
                // and hidden keywords.
                !hasExceptionKeyword && addedKeyword.keywords.all { keyword ->
                    unitKeywords.any { unitKeyword -> keyword.equals(unitKeyword, ignoreCase = true) }
                }
            }

        // Integer division: 10 units allow 2 matching units, so 3 triggers the message. Allies are
        // left out of the count but still count toward the total.
        if (count > units.size / 4) {
            messages += "You have too many $keywordsLabel units ($count). Only 1 in every 4 units can be $keywordsLabel"
        }
    }
}

fun RealmArmy.handleArtefactCount(messages: MutableList<String>) {
    val artefactCount = units.filter { it.artefact != null }

    val hasBlackMarketBounty = units.filter { it.isGeneral }.any {
        it.generalSpecificTraits
            .any { trait -> trait.equals("Black Market Bounty", ignoreCase = true) }
    }

    val isCollectorExempt = allegiance
        ?.name
        ?.equals("kharadron overlords", ignoreCase = true) == true &&
            units.any {
                it.isGeneral &&
                        it.commandTraits
                            .any { trait -> trait.equals("collector", ignoreCase = true) } &&
                        it.artefact != null
            }

    // The addition applies to the whole if-expression. With 2 battalions and no exemption the
    // limit is 2 + 1 = 3; Black Market Bounty or Collector raises it to 4.
    val baseMaxArtefacts = battalions.size + if (!hasBlackMarketBounty && !isCollectorExempt) 1 else 2

    // Up to two Fyreslayers artefacts in a Greyfyrd army are not counted
    val fyreslayerGreyFyrdBonus = run {
        // first() throws if the allegiance has an empty keyword list.
        val factionKeyword = allegiance?.keywords?.first()?.lowercase()
        val divisionName = division?.name?.lowercase()

        if (factionKeyword != "fyreslayers" || divisionName != "greyfyrd") {
            0
        } else {
            artefactCount.count {
                it.warscroll?.keywords?.any { keyword -> keyword.lowercase() == "fyreslayers" } == true
            }.coerceAtMost(2)
        }
    }

    // Example: in a Greyfyrd Fyreslayers army with 4 artefacts, 3 of them on Fyreslayers units, 2
    // are ignored and 2 are checked against the limit.
    if (artefactCount.size - fyreslayerGreyFyrdBonus > baseMaxArtefacts) {
        messages += "You have too many artefacts. The maximum number allowed is $baseMaxArtefacts."
    }
}

fun RealmArmy.handleUnallowedUnits(messages: MutableList<String>) {
    // Tamurkhan's Horde is checked against the Nurgle keyword.
    val allegianceKeywords = if (allegiance?.keywords?.first()
            ?.equals("tamurkhan's horde", ignoreCase = true) == true
    ) {
        listOf("nurgle")
    } else {
        // With no allegiance, no unit or battalion messages are added.
        allegiance?.keywords?.toList() ?: return
    }

    val legionOfMalevolence = listOf(
        "Grand Host of Nagash", // Legion of Nagash Malevolence Rules
        "Legion of Blood",
        "Legion of Night",
        "Legion of Sacrament",
    )
    val isLegionOfMalevolence = legionOfMalevolence.any { keyword ->
        allegianceKeywords.any { it.equals(keyword, ignoreCase = true) }
    }

    val invalidUnits = units.filter {
        // Units without a warscroll are never reported.
        val warscroll = it.warscroll ?: return@filter false
        // Allies can be from any faction
        if (it.isAlly) {
            return@filter false
        }
        // Under the Legion of Nagash Malevolence Rules only the units flagged for them are allowed
        if (isLegionOfMalevolence) {
            // In these armies, only the legionOfNagash flag decides a non-ally unit; keywords and
            // marks are not checked.
            return@filter !warscroll.legionOfNagash
        }

        val factionSpecificUnit = warscroll.availableMarksOfChaos.isNotEmpty()
        val markOfChaos = it.markOfChaos
        // Whether every keyword of the unit is one of the allegiance keywords
        val matchesUnit = warscroll.keywords.all { keyword ->
            allegianceKeywords.any { allegiance ->
                allegiance.equals(
                    keyword,
                    ignoreCase = true
                )
            }
        } && !warscroll.isRequiredByBattalion(this)

        if (matchesUnit) {
            if (factionSpecificUnit) {
                // Check that you have the Mark of Chaos if it's required!
                allegianceKeywords.none { keyword ->
                    keyword.equals(
                        markOfChaos,
                        ignoreCase = true
                    )
                }
            } else {
                true
            }
        } else {
            false
        }
    }

    invalidUnits
        .forEach { unit ->
            val name = unit.customName ?: unit.warscroll?.name
            // A missing or zero points value means the unit has no Matched Play cost.
            if ((unit.warscroll?.points ?: 0) <= 0) {
                messages += "$name is not allowed in Matched Play."
            } else {
                messages += "$name not allowed in army, either add the required battalion or re-add as an ally."
            }
        }

    battalions
        .filter { (it.warscroll?.points ?: 0) <= 0 }
        .forEach { battalion ->
            val name = battalion.customName ?: battalion.warscroll?.name
            messages += "$name is not allowed in Matched Play."
        }
}

fun RealmArmy.handleChoirOfTorments(messages: MutableList<String>) {
    val hasChoir = battalions.any { it.warscroll?.name.equals("The Choir of Torments", ignoreCase = true) }
    if (!hasChoir) return

    val isSlaaneshUnivel = allegiance?.keywords?.first()
        ?.equals("slaanesh", ignoreCase = true) == true
    val isPretendersHost = division?.name?.equals("pretenders host", ignoreCase = true) == true
    // Only a Slaanesh army outside the Pretenders Host is reported.
    if (isSlaaneshUnivel && !isPretendersHost) {
        messages += "${"The Choir of Torments"} is not allowed in a Slaanesh army unless they are from the Pretenders Host."
    }
}
