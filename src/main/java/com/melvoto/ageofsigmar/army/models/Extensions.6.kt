package com.melvoto.ageofsigmar.army.models

fun RealmArmy.handleMountTraitCount(messages: MutableList<String>) {
    var value = units.filter { unit ->
        unit.mountTrait != null
    }

    val generals = units.filter { unit ->
        unit.isGeneral()
    }

    // The allowance is battalions plus one, or plus two if any general has "Dabblings in Sorcery"
    // or the division is barak-zilfin. For example, 2 battalions allow 3 mount traits, or 4 with
    // either condition.
    val allowedMountTraitCount = if (
        (
            generals.any { general ->
                general.generalSpecificTraits.any { trait ->
                    trait.equals(
                        "Dabblings in Sorcery",
                        ignoreCase = true
                    )
                }
            } || (
                division?.name?.equals(
                    "barak-zilfin",
                    ignoreCase = true
                ) == true
                )
            )
    ) battalions.size + 2 else battalions.size + 1

    // Mounted units of certain divisions are not counted against the limit
    val adjustedValue = when (allegiance?.keywords?.first()?.lowercase()) {
        "fyreslayers" -> {
            when (division?.name?.lowercase()) {
                "lofnir" -> {
                    value.filter { unit ->
                        unit.warscroll?.keywords?.any { keyword ->
                            keyword.lowercase() == "magmadroth"
                        } == true
                    }
                }

                else -> {
                    listOf()
                }
            }
        }

        "ogor mawtribes" -> {
            when (division?.name?.lowercase()) {
                "boulderhead" -> {
                    value.filter { unit ->
                        unit.warscroll?.keywords?.any { keyword ->
                            keyword.equals(
                                "hero",
                                ignoreCase = true
                            )
                        } == true &&
                            unit.warscroll?.keywords?.any { keyword ->
                                listOf("stonehorn", "thundertusk").any { animal ->
                                    keyword.equals(
                                        animal,
                                        ignoreCase = true
                                    )
                                }
                            } == true
                    }
                }
                else -> {
                    listOf()
                }
            }
        }
        else -> {
            listOf()
        }
    }

    // Exempt mounted units are subtracted before comparing, and only exceeding the allowance is
    // reported. For example, 5 mounted units with 2 exempt and an allowance of 3 give no message.
    if (value.count() - adjustedValue.count() > allowedMountTraitCount) {
        messages.add("You have too many mount traits. The maximum number allowed is $allowedMountTraitCount.")
    }
}

fun RealmArmy.handleGeneralSpecificTraits(messages: MutableList<String>) {
    // Get trait groups from main allegiance first, then fall back to alliance allegiance
    val traitGroups = allegiance?.generalSpecificTraitGroups ?: allianceAllegiance?.generalSpecificTraitGroups

    // Only the first matching group is used. A group with no keywords, or an allegiance with no
    // divisions, always matches. Otherwise one of its keywords must equal the division name,
    // ignoring case.
    traitGroups?.firstOrNull { group ->
        (
            group.keywords.isEmpty() ||
                (
                    allegiance?.divisions?.isNotEmpty() != true
                    ) == true ||
                group.keywords.any { keyword ->
                    keyword.keywords.any { key ->
                        division?.name?.let { unit ->
                            key.equals(
                                unit,
                                ignoreCase = true
                            )
                        } == true
                    }
                }
            )
    }?.let { traitGroup ->

        val value = allegiance?.keywords?.first()?.lowercase()
        val generals = units.filter { unit ->
            unit.isGeneral()
        }
        val restriction = when (value) {
            "flesh-eater courts" -> {
                if (division != null) {
                    "Your General cannot take a ${traitGroup.groupTitle} while ${division?.name}"
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }

        restriction?.let {
            if (generals.any { general -> general.generalSpecificTraits.isNotEmpty() }) {
                messages.add(it)
            }
            // This return skips the missing-trait check, so a restricted division never gets the
            // "missing" message.
            return
        }

        // At most one message is added, even when several generals lack a trait.
        generals.find { unit ->
            unit.generalSpecificTraits.isEmpty()
        }?.let {
            messages.add("Your General is missing a required ${traitGroup.groupTitle}")
        }
    }
}
