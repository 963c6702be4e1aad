package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.army.views.getPointsInt
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole

const val MESSAGE_LEGION_OF_NAGASH = "Nagash must be the army’s general."
const val MESSAGE_LEGION_OF_NIGHT =  "Mannfred von Carstein must be the army’s general."
const val MESSAGE_LEGION_OF_SACRAMENT = "Arkhan the Black must be the army’s general."
const val MESSAGE_LEGION_OF_BLOOD = "Queen Neferata must be the army’s general."


val Army.alliedPoints: Int
    get() {
        // Allied units are still priced with this army's allegiance.
        return units.where().equalTo("ally", true)
            .findAll()
            .map { unit -> unit.getPoints(allegiance) }
            .sum()
    }

val Army.totalPoints: Int
    get() {
        // Reinforcement points are added on top of the unit costs.
        return units.map { unit -> unit.getPoints(allegiance) }.sum() + reinforcementPoints
    }

val RealmArmy.totalPoints: Int
    get() {
        // Example: extraCP set, units of 100 and 80, one battalion of 60 and no scenery or endless
        // spells gives 50 + 180 + 60 = 290.
        return (if (extraCP) 50 else 0) +
                units.map { unit -> pointsCostAccountingForPartners(unit) }.sum() +
                battalions.map { it.getPointsInt() }.sum() +
                scenery.map { scenery -> scenery.warscroll?.points ?: 0 }.sum() +
                endlessSpells.map { endlessSpell -> endlessSpell.warscroll?.points ?: 0 }.sum()
    }

val RealmArmy.roles: List<BattleRole>
    get() {
        return BattleRole.values().filter { role ->
            return@filter when (role) {
                // Only the first allegiance keyword is read as the faction; an allegiance with an
                // empty keyword list would throw here.
                BattleRole.JudgementOfKhorne -> allegiance?.keywords?.first()?.toLowerCase() == "khorne"
                BattleRole.MagmicInvocation -> allegiance?.keywords?.first()?.toLowerCase() == "fyreslayers"
                else -> true
            }
        }
    }

fun RealmArmy.generalLimit(): Int = when {
    (allegiance?.keywords?.first()?.toLowerCase() == "slaanesh") && (division?.name?.toLowerCase() == "invaders host") -> 3
    else -> 1
}

// Units carrying one of these keywords add no points of their own.
fun RealmArmy.pointsCostAccountingForPartners(unit: AzyrUnit): Int {
    unit.warscroll?.let { warscroll ->
        val partners = listOf(
            "nightmaw",
            "stormsire's cursebreakers",
            "spiteclaw's swarm",
            "thorns of the briar queen",
            "zarbag's gitz",
            "eyes of the nine",
            "spiker",
            "boggleye",
            "shroomancer",
            "scaremonger",
            "chosen axes",
            "ylthari's guardians",
            "thundrik's profiteers",
            "grashrak's despoilers",
            "grymwatch",
            "hrothgorn's mantrappers",
            "the wurmspat"
        )

        // Keywords are lower-cased before matching, so any casing of a listed name counts. A unit
        // with no warscroll is always charged its full cost.
        return if (warscroll.keywords.any { keyword -> partners.contains(keyword.toLowerCase()) }) 0 else unit.getPointsInt()
    }

    return unit.getPointsInt()
}

fun RealmArmy.generateMessages(): List<String> {
    val messages = mutableListOf<String>()

    // Outside matched play no rule is checked and the list comes back empty.
    if (playType != PlayType.Matched) {
        return messages
    }

    this.handleGenerals(messages)
    this.handleRetinues(messages)
    this.handleAdjutants(messages)
    this.handlePointsLimit(messages)
    this.handleArtefactCount(messages)
    this.handleUnallowedUnits(messages)
    this.handleChoirOfTorments(messages)
    this.handleUnallowedAllies(messages)
    this.handleUnallowedBattalions(messages)
    this.handleDivisionItems(messages)
    this.handleMountTraitCount(messages)
    this.handleGeneralSpecificTraits(messages)
    this.handleInvalidArtefacts(messages)
    this.handleInvalidCommandTraits(messages)
    this.handleMortarchs(messages)
    this.handleNagash(messages)
    this.handleRequiredDivision(messages)
    this.handleRequiredVaranguardCircle(messages)
    this.handleInvalidEngineCovens(messages)
    this.handleIronjawzMountTraits(messages)
    this.handleBigWaaaghWarbeaters(messages)
    this.handleDrakkfootCT(messages)
    this.handleSlavesToDarknessMarks(messages)
    this.handleSlavesToDarknessAuras(messages)
    this.handleRequiredUnitsMissing(messages)
    this.handleRequiredGobbapaloozaUnitsMissing(messages)
    this.handleOneInFourRules(messages)
    this.handleGloryForTheTaking(messages)
    this.handleDoubleFootnote(messages)
    this.handleHorrorsOfTzeentch(messages)

    // Any game type other than Engagement is validated as a pitched battle.
    if (gameType == GameType.Engagement) {
        this.generateMeetingEngagementMessages(messages)
    } else {
        this.generatePitchedBattleMessages(messages)
    }

    return messages
}

fun RealmArmy.generatePitchedBattleMessages(messages: MutableList<String>) {
    handleRolesMessages(messages)
    handleAllyPointsLimit(messages)
    handleAllyCount(messages)
    handleMercenaryLimits(messages)
}

fun RealmArmy.generateMeetingEngagementMessages(messages: MutableList<String>) {
    this.handleContingentUnitMinimum(messages)
    this.handleContingentRoleLimits(messages)
    this.handleEngagementAllyLimit(messages)
    this.handleEngagementEndlessSpellLimit(messages)
    this.handleEngagementBattalionLimit(messages)
    this.handleContingentUnitLimits(messages)
    this.handleEngagementDoubleUnits(messages)
}

fun RealmArmy.handleGenerals(messages: MutableList<String>) {
    val count = when (this.gameType) {
        // Engagement totals the generals across every contingent, so the game type must define at
        // least one contingent, because reduce has no starting value.
        GameType.Engagement -> this.gameType!!.contingents.map { contingent ->
            this.getUnitsForRole(BattleRole.Leader, true, contingent.name).count { it.isGeneral }
        }.reduce { acc, i ->
            acc + i
        }
        else -> this.getUnitsForRole(BattleRole.Leader, true).count { it.isGeneral }
    }

    if (count == 0) {
        messages.add("You must have a general.")
    } else if (count > generalLimit()) {
        messages.add("You have too many generals. The maximum number allowed is ${generalLimit()}.")
    }
}

fun RealmArmy.handleRetinues(messages: MutableList<String>) {
    val retinues = this.units.count { it.isRetinue }
    if (retinues > 0) {
        // An army barred from retinues gets only this message, never the over-one count.
        if (!canTakeRetinueAndAdjutant) {
            messages.add("This army cannot have any retinues. You have $retinues.")
        } else if (retinues > 1) {
            messages.add("You have too many retinues ($retinues). The maximum number allowed is 1")
        }
    }
}

fun RealmArmy.handleAdjutants(messages: MutableList<String>) {
    val adjutants = this.units.count { it.isAdjutant }
    if (adjutants > 0) {
        if (!canTakeRetinueAndAdjutant) {
            messages.add("This army cannot have any adjutants. You have $adjutants.")
        } else if (adjutants > 1) {
            messages.add("You have too many adjutants ($adjutants). The maximum number allowed is 1")
        }
    }
}

fun RealmArmy.handleContingentUnitMinimum(messages: MutableList<String>) {
    // Repeated here so the check does nothing when called directly for another game type.
    if (gameType != GameType.Engagement) return
    val contingents = gameType?.contingents ?: return
    val units = this.units

    // A contingent counts as filled only when some unit's contingent equals its name exactly.
    if (contingents.any { contingent -> units.none { it.contingent == contingent.name } }) {
        messages.add("Each contingent must have at least 1 unit.")
    }
}
