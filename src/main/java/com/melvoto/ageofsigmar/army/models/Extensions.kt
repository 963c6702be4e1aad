/*
 * Totals an army's points, sorts its units into battlefield roles and checks the army against
 * matched-play rules, through extension functions on RealmArmy and Army. generateMessages is the
 * entry point for checking. It returns an empty list unless the play type is Matched; otherwise it
 * calls a fixed series of handle functions, each appending zero or more readable messages to one
 * shared mutable list, and then branches into the Engagement or pitched-battle checks. Most checks
 * compare names and keywords case-insensitively against the army's allegiance, division, child
 * division, battalions and units, and several rely on getUnitsForRole to decide which role a unit
 * fills. compileStatusMessage turns the collected list into one bulleted string, and the Unit
 * extensions at the end price a unit and decide which extra traits it may show.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.army.views.getPointsInt
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.BattleProfile
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.getBattleRole
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max

const val MESSAGE_LEGION_OF_NAGASH = "Nagash must be the army’s general."
const val MESSAGE_LEGION_OF_NIGHT =  "Mannfred von Carstein must be the army’s general."
const val MESSAGE_LEGION_OF_SACRAMENT = "Arkhan the Black must be the army’s general."
const val MESSAGE_LEGION_OF_BLOOD = "Queen Neferata must be the army’s general."


/**
 * Sums only the units flagged as allies, by querying the units collection for ally == true. Each
 * is priced with the army's allegiance, so allegiance-dependent pricing in Unit.getPoints applies.
 */
val Army.alliedPoints: Int
    get() {
        return units.where().equalTo("ally", true)
            .findAll()
            .map { unit -> unit.getPoints(allegiance) }
            .sum()
    }

/**
 * Unlike alliedPoints, this prices every unit, allies included, and then adds reinforcementPoints
 * on top; an army with no units yields just reinforcementPoints.
 */
val Army.totalPoints: Int
    get() {
        return units.map { unit -> unit.getPoints(allegiance) }.sum() + reinforcementPoints
    }

/**
 * Adds five sources: a flat 50 when extraCP is set, units priced through
 * pointsCostAccountingForPartners, battalion points, and the warscroll points of scenery and
 * endless spells, where an entry with no warscroll adds 0. For example, extraCP on, units of 900
 * and 300, one 140-point battalion and a 30-point endless spell give 50 + 1200 + 140 + 30 = 1420.
 */
fun RealmArmy.getTotalPoints(): Int {
    return (if (extraCP) 50 else 0) +
            units.map { unit -> pointsCostAccountingForPartners(unit) }.sum() +
            battalions.map { it.getPointsInt() }.sum() +
            scenery.map { scenery -> scenery.warscroll?.points ?: 0 }.sum() +
            endlessSpells.map { endlessSpell -> endlessSpell.warscroll?.points ?: 0 }.sum()
}

// Plain-function forms of the army extensions, for callers that pass the army as an argument.
@JvmName("getTotalPointsOf")
fun getTotalPoints(army: RealmArmy): Int = army.getTotalPoints()

/**
 * Starts from every BattleRole and drops only the two faction-bound roles that do not fit:
 * JudgementOfKhorne stays only when the allegiance's first keyword is khorne, and MagmicInvocation
 * only when it is fyreslayers. With no allegiance both comparisons fail, so both roles are
 * removed.
 */
val RealmArmy.roles: List<BattleRole>
    get() {
        return BattleRole.values().filter { role ->
            return@filter when (role) {
                BattleRole.JudgementOfKhorne -> allegiance?.keywords?.first()?.toLowerCase() == "khorne"
                BattleRole.MagmicInvocation -> allegiance?.keywords?.first()?.toLowerCase() == "fyreslayers"
                else -> true
            }
        }
    }

@JvmName("getRolesOf")
fun getRoles(army: RealmArmy): List<BattleRole> = army.roles

/**
 * Only a Slaanesh allegiance in the Invaders Host division may field three generals; every other
 * combination, including a missing allegiance or division, allows one. handleGenerals compares its
 * count against this.
 */
fun RealmArmy.generalLimit(): Int = when {
    (allegiance?.keywords?.first()?.toLowerCase() == "slaanesh") && (division?.name?.toLowerCase() == "invaders host") -> 3
    else -> 1
}

// Units carrying one of these keywords add no points of their own.
fun RealmArmy.pointsCostAccountingForPartners(unit: AzyrUnit): Int {
    // The partner check runs only when the unit has a warscroll, and a keyword matches only when
    // its lowercase form equals a listed name exactly. So a Nightmaw keyword prices the unit at 0,
    // while a unit without a warscroll falls through to its normal cost.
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

        return if (warscroll.keywords.any { keyword -> partners.contains(keyword.toLowerCase()) }) 0 else unit.getPointsInt()
    }

    return unit.getPointsInt()
}

/**
 * Builds a fresh list on every call, so messages never carry over between validations; any play
 * type other than Matched returns it empty without running a single check.
 */
fun RealmArmy.generateMessages(): List<String> {
    val messages = mutableListOf<String>()

    if (playType != PlayType.Matched) {
        return messages
    }

    // Every check below only reads the army and appends to the list, so the order of the calls
    // decides only the order in which messages appear, not whether they are produced.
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

    // Exactly one of the two groups runs: Engagement armies get the per-contingent checks, and
    // every other game type, including a null one, gets the role, ally and mercenary checks.
    if (gameType == GameType.Engagement) {
        this.generateMeetingEngagementMessages(messages)
    } else {
        this.generatePitchedBattleMessages(messages)
    }

    return messages
}

/**
 * Pitched-battle group: role slot limits, ally points, the one-in-four ally count and mercenary
 * company rules, run only when gameType is not Engagement.
 */
fun RealmArmy.generatePitchedBattleMessages(messages: MutableList<String>) {
    handleRolesMessages(messages)
    handleAllyPointsLimit(messages)
    handleAllyCount(messages)
    handleMercenaryLimits(messages)
}

/**
 * Engagement group; each of these seven functions also re-checks the game type itself, so calling
 * one directly on a non-Engagement army adds nothing.
 */
fun RealmArmy.generateMeetingEngagementMessages(messages: MutableList<String>) {
    this.handleContingentUnitMinimum(messages)
    this.handleContingentRoleLimits(messages)
    this.handleEngagementAllyLimit(messages)
    this.handleEngagementEndlessSpellLimit(messages)
    this.handleEngagementBattalionLimit(messages)
    this.handleContingentUnitLimits(messages)
    this.handleEngagementDoubleUnits(messages)
}

/**
 * For Engagement, the general count is summed across contingents, looking only at Leader units of
 * each contingent by name. Otherwise getUnitsForRole is called without a contingent, which matches
 * only units whose contingent is null. A general outside the Leader role is therefore never
 * counted.
 */
fun RealmArmy.handleGenerals(messages: MutableList<String>) {
    val count = when (this.gameType) {
        GameType.Engagement -> this.gameType!!.contingents.map { contingent ->
            this.getUnitsForRole(BattleRole.Leader, true, contingent.name).count { it.isGeneral }
        }.reduce { acc, i ->
            acc + i
        }
        else -> this.getUnitsForRole(BattleRole.Leader, true).count { it.isGeneral }
    }

    // Zero generals and too many are reported separately; with a generalLimit of 3, four generals
    // give the too-many message while three pass.
    if (count == 0) {
        messages.add("You must have a general.")
    } else if (count > generalLimit()) {
        messages.add("You have too many generals. The maximum number allowed is ${generalLimit()}.")
    }
}

/**
 * Retinues and adjutants (next function) follow the same rule: none at all unless
 * canTakeRetinueAndAdjutant is set, and at most one when it is. For example, two retinues in an
 * army that may take them report a count of 2 against a limit of 1.
 */
fun RealmArmy.handleRetinues(messages: MutableList<String>) {
    val retinues = this.units.count { it.isRetinue }
    if (retinues > 0) {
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

/**
 * The contingent list may be null even for Engagement, in which case nothing is checked.
 */
fun RealmArmy.handleContingentUnitMinimum(messages: MutableList<String>) {
    if (gameType != GameType.Engagement) return
    val contingents = gameType?.contingents ?: return
    val units = this.units

    // Flags the army once, however many contingents are empty; a contingent counts as empty when
    // no unit's contingent string equals its name exactly, case included.
    if (contingents.any { contingent -> units.none { it.contingent == contingent.name } }) {
        messages.add("Each contingent must have at least 1 unit.")
    }
}

/**
 * Handles all correct role slots for a Engagement army, per contingent
 */
fun RealmArmy.handleContingentRoleLimits(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // check correct role limits are set for each contingent
    this.gameType?.contingents?.forEachIndexed {index, contingent ->
        listOf(BattleRole.Leader, BattleRole.Behemoth, BattleRole.Artillery, BattleRole.Battleline, BattleRole.Other).forEach { role ->
            val min = this.gameType?.getRoleMin(role, index) ?: 0
            // A missing minimum counts as 0 and a missing maximum as Int.MAX_VALUE, so a role with
            // no configured limits never produces a message. The limits are looked up by the
            // contingent's index, not its name.
            val max = this.gameType?.getRoleMax(role, index) ?: Int.MAX_VALUE
            // allRoles is true, so a unit listing several battlefield roles counts toward each of
            // them, and only units whose contingent equals this contingent's name are counted.
            val actual = this.getUnitsForRole(role, true, contingent.name).size
            if (actual < min) {
                // Plural only when min is not 1, e.g. "at least 2 Leader units" but "at least 1
                // Leader unit"; the role appears by its enum name, not its title.
                messages.add("The ${contingent.name} contingent must have at least $min ${role.name} unit${if (min != 1) "s" else ""}.")
            }
            if (actual > max) {
                messages.add("The ${contingent.name} contingent has too many ${role.name} units. The maximum number allowed is $max.")
            }
        }
    }
}

/**
 * Checks the correct number of warscrolls
 */
fun RealmArmy.handleContingentUnitLimits(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // can have only two of each warscroll
    this.units.mapNotNull { it.warscroll }.toSet().forEach {
        // Each distinct warscroll is checked once. A warscroll that some battalion in this army
        // requires is exempt through Int.MAX_VALUE; any other may appear at most twice, so a third
        // copy adds the message once for that warscroll.
        val max = if (it.isRequiredByBattalion(this)) Int.MAX_VALUE else 2
        if (this.units.count { azyrUnit -> azyrUnit.warscroll == it } > max) {
            messages.add("Too many units of ${it.name} in army, only a maximum of 2 of each warscroll is allowed.")
        }
    }
}

/**
 * Handles the additional rules for double sized units
 */
fun RealmArmy.handleEngagementDoubleUnits(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // can only be double numbers
    val doubleUnits = this.units.filter { it.quantity > (it.warscroll?.unitSizeMin ?: 0) }
    // Units that already exceed their minimum are tested against twice that minimum: with a
    // minimum of 10, a quantity of 20 passes and 21 fails.
    if (doubleUnits.any { it.quantity > ((it.warscroll?.unitSizeMin ?: 0) * 2) }) {
        messages.add("No unit may be larger than double their minimum size.")
    }

    // spearhead units can't be doubled
    if (doubleUnits.filter { it.contingent == "Spearhead" }.size > 0) {
        // Spearhead and Main Body are matched as exact strings against each unit's contingent.
        messages.add("No units in the Spearhead contingent may be larger than their minimum size.")
    }

    // only battleline units can be doubled
    val battlelineUnits = this.getUnitsForRole(BattleRole.Battleline, true, "Main Body")
    // An enlarged Main Body unit passes only if getUnitsForRole also places it in Battleline for
    // Main Body, which includes units given that role through overrides.
    if (doubleUnits.filter { it.contingent == "Main Body" }.any { !battlelineUnits.contains(it) }) {
        messages.add("Only Battleline units in the Main Body contingent may be double their minimum size.")
    }
}

/**
 * Checks only 1 ally in a Engagement army
 */
fun RealmArmy.handleEngagementAllyLimit(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // can have only 1 ally in an engagement army
    if (this.units.filter { it.isAlly }.size > 1) {
        // Counts units marked isAlly, so two allied units trigger the message even when they share
        // a warscroll.
        messages.add("You may only have 1 ally in a meeting engagement army.")
    }
}

/**
 * Checks only 1 endless spell in a Engagement army
 */
fun RealmArmy.handleEngagementEndlessSpellLimit(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // can have only 1 endless spell in an engagement army
    if (this.endlessSpells.size > 1) {
        messages.add("You may only have 1 endless spell in a meeting engagement army.")
    }
}

/**
 * Checks only 1 battalion in a Engagement army
 */
fun RealmArmy.handleEngagementBattalionLimit(messages: MutableList<String>) {
    // skip this if the game type is not Engagement
    if (this.gameType != GameType.Engagement)
        return

    // can have only 1 battalion in an engagement army
    if (this.battalions.size > 1) {
        messages.add("You may only have 1 battalion in a meeting engagement army.")
    }
}

/**
 * Handles all correct roles slots
 */
fun RealmArmy.handleRolesMessages(messages: MutableList<String>) {
    // baseline roles for a start of a game
    this.gameType?.let {
        // Battalion, EndlessSpell, the two faction-bound roles and Other are not checked here;
        // every other role is compared with roleLimitMin and roleLimitMax.
        BattleRole.values()
            .filter { it !in listOf(BattleRole.Battalion, BattleRole.EndlessSpell, BattleRole.JudgementOfKhorne, BattleRole.MagmicInvocation, BattleRole.Other) }
            .forEach {role ->
                // determine the min allowed for this role
                val min = this.roleLimitMin(role) ?: 0

                // determine the max allowed for this role
                val max = this.roleLimitMax(role) ?: 0

                // work out if the role limit is between the min and the max
                val units = this.getUnitsForRole(role, true)
                    .filterNot { isBattalionAlly(it, this) }
                // Units excluded by isBattalionAlly are removed first. For Battleline, allies are
                // then left out of the count as well, while other roles still count them. Example:
                // four Battleline units, one of them an ally, count as 3.
                val unitCount = units.count { !(role == BattleRole.Battleline && it.isAlly) }
                if (unitCount < min) {
                    messages.add("You don't have enough units${if (role == BattleRole.Battleline) " (excluding allies)" else "" } in the ${role.title} section. Minimum number allowed is ${min}.")
                }
                else if (max != 0 && unitCount > max) {
                    messages.add("You have too many units in the ${role.title} section. Maximum number allowed is ${max}.")
                }
            }
    }
}

/**
 * Determines if the unit is a ally required by the battalion; a unit without a warscroll counts as one
 */
private fun isBattalionAlly(unit: AzyrUnit, army: RealmArmy): Boolean {
    // Starts as true, so a unit with no warscroll counts as a battalion ally and is dropped from
    // role counts. A warscroll resets it to false unless some battalion in the army requires that
    // warscroll.
    var isAlly = true

    // check if the unit required by a battalion
    unit.warscroll?.let {w ->
        isAlly = false
        if (w.isRequiredByBattalion(army)) {
            // an ally when none of the warscroll keywords matches the army allegiance
            isAlly = w.keywords.none {
                // Compares lowercase forms in the default locale against only the allegiance's
                // first keyword. With no allegiance the comparison is against null, so no keyword
                // matches and the unit counts as an ally.
                it.lowercase(Locale.getDefault()) == army.allegiance?.keywords?.first()?.lowercase(Locale.getDefault())
            }
        }
    }

    return isAlly
}

/**
 * Checks that the army is not over the maximum allowed number of points
 */
fun RealmArmy.handlePointsLimit(messages: MutableList<String>) {
    // check if the total points are over the limit
    this.gameType?.let {gameType ->
        val totalPoints = this.getTotalPoints()
        // The allowed total is the game type's maxPoints plus pointModifierInt, e.g. 2000 + 0;
        // 2010 points reports both figures, while 2000 passes. With no game type nothing is
        // checked.
        if (totalPoints > (gameType.maxPoints + pointModifierInt)) {
            messages.add("Your total points (${totalPoints}pts) are greater that the total number allowed (${gameType.maxPoints + pointModifierInt}pts).")
        }
    }
}

/**
 * Ensures that army does not exceed ally max points
 */
fun RealmArmy.handleAllyPointsLimit(messages: MutableList<String>) {
    // check if the allies points are over the limit
    this.gameType?.let {gameType ->
        val maxAllyPoints = gameType.maxAllyPoints
        // A game type without an ally point cap skips the check, and an army with a Gotrek ally is
        // exempt even when over the cap.
        if (maxAllyPoints != null) {
            if (this.totalAllyPoints > maxAllyPoints && !this.hasGotrekAlly()) {
                messages.add("Your ally points (${totalAllyPoints}pts) are greater than the total number allowed (${maxAllyPoints}pts).")
            }
        }
    }
}

/**
 * Ensures that the army does not have too many allied units
 */
fun RealmArmy.handleAllyCount(messages: MutableList<String>) {
    // Integer division allows one ally for every three non-allied units, i.e. one in four of the
    // whole army. So 9 non-allies allow 3 allies and a fourth ally is reported, while 8 non-allies
    // allow only 2.
    val allowedAllies = this.units.filterNot { it.isAlly }.count() / 3
    val actualAllies = this.units.filter { it.isAlly }.count()
    if (actualAllies > allowedAllies) {
        messages.add("You have too many allied units ($actualAllies). Only 1 in every 4 units can be allied.")
    }
}

// Army rule checks: the one-in-four keyword limit, artefact counts, unallowed units and the
// Choir of Torments rule. Each adds a message to the list for every problem found.

fun RealmArmy.handleOneInFourRules(messages: MutableList<String>) {
    // Collects up to two restricted compound keywords, one from the allegiance and one from the
    // division, and checks each independently.
    val oneInFourKeywords = listOf(allegiance?.fourthAddedKeyword, division?.fourthAddedKeyword)
        .filterNotNull()

    // In the Barak-Thryng division, units with the KHARADRON OVERLORDS keyword are never counted
    // against the limit; for any other division exceptionKeyword is null.
    oneInFourKeywords.forEach { addedKeyword ->
        val exceptionKeyword = division?.name
            ?.takeIf { it.equals("barak-thryng", ignoreCase = true) }
            ?.let { "KHARADRON OVERLORDS" }

        // The compound keyword's words, joined by spaces, name the units in the message.
        val keywordsLabel = addedKeyword.keywords.joinToString(" ")
        val count = units
            .filterNot { it.isAlly }
            .count {
                // Visible and hidden keywords are merged. A unit counts only when every word of
                // the added compound keyword is among them, ignoring case, and allies are never
                // counted.
                val unitKeywords = listOfNotNull(
                    it.warscroll?.keywords,
                    it.warscroll?.hiddenKeywords
                ).flatten()

                val hasExceptionKeyword = !exceptionKeyword.isNullOrBlank() && unitKeywords.any { keyword ->
                    keyword.equals(exceptionKeyword, ignoreCase = true)
                }

                !hasExceptionKeyword && addedKeyword.keywords.all { keyword ->
                    unitKeywords.any { unitKeyword -> keyword.equals(unitKeyword, ignoreCase = true) }
                }
            }

        // The limit divides the whole unit list, allies included, by 4 with integer division: 10
        // units allow 2, so 3 matching units are reported; with fewer than 4 units any single
        // match is reported.
        if (count > units.size / 4) {
            messages += "You have too many $keywordsLabel units ($count). Only 1 in every 4 units can be $keywordsLabel"
        }
    }
}

fun RealmArmy.handleArtefactCount(messages: MutableList<String>) {
    // Despite its name, this holds the units carrying an artefact; its size is the artefact count.
    val artefactCount = units.filter { it.artefact != null }

    val hasBlackMarketBounty = units.filter { it.isGeneral }.any {
        it.generalSpecificTraits
            .any { trait -> trait.equals("Black Market Bounty", ignoreCase = true) }
    }

    // The Collector exemption needs a Kharadron Overlords allegiance name and a general that both
    // has the collector command trait and carries an artefact itself.
    val isCollectorExempt = allegiance
        ?.name
        ?.equals("kharadron overlords", ignoreCase = true) == true &&
            units.any {
                it.isGeneral &&
                        it.commandTraits
                            .any { trait -> trait.equals("collector", ignoreCase = true) } &&
                        it.artefact != null
            }

    // The base limit is one artefact per battalion plus 1, or plus 2 when a general has Black
    // Market Bounty or the Collector exemption applies. The if expression is the whole right-hand
    // operand, so 2 battalions give 3 or 4.
    val baseMaxArtefacts = battalions.size + if (!hasBlackMarketBounty && !isCollectorExempt) 1 else 2

    // Up to two Fyreslayers artefacts in a Greyfyrd army are not counted
    val fyreslayerGreyFyrdBonus = run {
        val factionKeyword = allegiance?.keywords?.first()?.lowercase()
        val divisionName = division?.name?.lowercase()

        if (factionKeyword != "fyreslayers" || divisionName != "greyfyrd") {
            0
        } else {
            // Counts artefact holders whose warscroll has the fyreslayers keyword, capped at 2, so
            // three such holders still excuse only two artefacts.
            artefactCount.count {
                it.warscroll?.keywords?.any { keyword -> keyword.lowercase() == "fyreslayers" } == true
            }.coerceAtMost(2)
        }
    }

    // Example: 1 battalion gives a base limit of 2; a Greyfyrd army with 4 artefacts, 3 of them on
    // Fyreslayers units, counts 4 - 2 = 2 and passes. The reported maximum never includes the
    // bonus.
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
        // Without allegiance keywords the whole check is skipped, including the zero-point
        // battalion check at the end.
        allegiance?.keywords?.toList() ?: return
    }

    val legionOfMalevolence = listOf(
        "Grand Host of Nagash", // Legion of Nagash Malevolence Rules
        "Legion of Blood",
        "Legion of Night",
        "Legion of Sacrament",
    )
    // Legion detection matches any allegiance keyword, not only the first, against the four legion
    // names, ignoring case.
    val isLegionOfMalevolence = legionOfMalevolence.any { keyword ->
        allegianceKeywords.any { it.equals(keyword, ignoreCase = true) }
    }

    val invalidUnits = units.filter {
        // Units without a warscroll are never reported here, and allies are skipped as well;
        // allies are checked in handleUnallowedAllies.
        val warscroll = it.warscroll ?: return@filter false
        // Allies can be from any faction
        if (it.isAlly) {
            return@filter false
        }
        // Under the Legion of Nagash Malevolence Rules only the units flagged for them are allowed
        if (isLegionOfMalevolence) {
            return@filter !warscroll.legionOfNagash
        }

        // A warscroll offering marks of chaos is treated as faction-specific; such a unit outside
        // the allegiance is rejected only when its chosen mark is not one of the allegiance
        // keywords.
        val factionSpecificUnit = warscroll.availableMarksOfChaos.isNotEmpty()
        val markOfChaos = it.markOfChaos
        // Whether none of the unit's keywords is an allegiance keyword (and no battalion needs it)
        val matchesUnit = warscroll.keywords.none { keyword ->
            allegianceKeywords.any { allegiance ->
                allegiance.equals(
                    keyword,
                    ignoreCase = true
                )
            }
        } && !warscroll.isRequiredByBattalion(this)

        if (matchesUnit) {
            // Example: with allegiance keyword nurgle, a unit marked Nurgle passes. A missing mark
            // never equals any keyword, so an unmarked unit of this kind is reported.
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
            // A warscroll with no points, or zero or fewer, cannot be fixed by a battalion, so it
            // gets the matched-play message instead of the ally suggestion. The unit's custom name
            // is preferred when set.
            if ((unit.warscroll?.points ?: 0) <= 0) {
                messages += "$name is not allowed in Matched Play."
            } else {
                messages += "$name not allowed in army, either add the required battalion or re-add as an ally."
            }
        }

    // Battalions are checked for points only, not for faction, and their messages follow the unit
    // messages.
    battalions
        .filter { (it.warscroll?.points ?: 0) <= 0 }
        .forEach { battalion ->
            val name = battalion.customName ?: battalion.warscroll?.name
            messages += "$name is not allowed in Matched Play."
        }
}

fun RealmArmy.handleChoirOfTorments(messages: MutableList<String>) {
    // The name comparison is made on a nullable string, so a battalion without a warscroll simply
    // does not match.
    val hasChoir = battalions.any { it.warscroll?.name.equals("The Choir of Torments", ignoreCase = true) }
    if (!hasChoir) return

    val isSlaaneshUnivel = allegiance?.keywords?.first()
        ?.equals("slaanesh", ignoreCase = true) == true
    val isPretendersHost = division?.name?.equals("pretenders host", ignoreCase = true) == true
    // The Choir is flagged only for a Slaanesh allegiance outside the Pretenders Host; any other
    // allegiance may take it.
    if (isSlaaneshUnivel && !isPretendersHost) {
        messages += "${"The Choir of Torments"} is not allowed in a Slaanesh army unless they are from the Pretenders Host."
    }
}

fun RealmArmy.handleUnallowedAllies(messages: MutableList<String>) {
    // Allowed ally keywords combine the allegiance's allies with the division's added allies;
    // either source may be absent.
    val allowedAllies = mutableListOf<CompoundKeyword>()
    allegiance?.allies?.let { allowedAllies.addAll(it) }
    division?.addedAllies?.let { allowedAllies.addAll(it) }

    val allies = units.filter { it.isAlly }

    // Skaventide armies without a Clans Pestilens general cannot take any allies
    val isSkaventideWithoutPestilens = allegiance?.keywords?.first()?.toLowerCase() == "skaventide" &&
        units.filter { it.isGeneral }.none { general ->
            general.warscroll?.keywords?.any { it.equals("clans pestilens", true) } == true
        }

    // For a Skaventide army whose generals all lack Clans Pestilens, including an army with no
    // general at all, every ally is reported. The early return then skips the normal keyword
    // check.
    if (isSkaventideWithoutPestilens) {
        allies.forEach { unit ->
            val name = unit.customName ?: unit.warscroll?.name
            if ((unit.warscroll?.points ?: 0) <= 0) {
                messages.add("$name is not allowed in Matched Play.")
            } else {
                messages.add("$name no longer allowed as an ally.")
            }
        }
        return
    }

    var fixedAllies = allies

    // An ally is reported when none of its warscroll keywords matches any allowed ally keyword,
    // ignoring case; the == true test keeps allies with no warscroll off the list. In Order
    // armies, units with the Gotrek Gurnisson keyword are also removed from the reported list.
    fixedAllies = if (alliance == Alliance.Order) {
        // Special rule: Gotrek is allowed in Order armies
        fixedAllies.filter { unit ->
            // has no allowed ally keyword
            unit.warscroll?.keywords?.none { keyword ->
                allowedAllies.flatMap { ally -> ally.keywords }.any { it.equals(keyword, true) }
            } == true
        }.filter { unit -> unit.warscroll?.keywords?.none { it.equals("Gotrek Gurnisson", true) } == true }
    } else {
        // Normal
        fixedAllies.filter { unit ->
            // has no allowed ally keyword
            unit.warscroll?.keywords?.none { keyword ->
                allowedAllies.flatMap { ally -> ally.keywords }.any { it.equals(keyword, true) }
            } == true
        }
    }

    // Mercenaries remain allowed
    fixedAllies = fixedAllies.filter { !isMercenary(it, mercenary) }

    fixedAllies.forEach { unit ->
        val name = unit.customName ?: unit.warscroll?.name
        messages.add("$name no longer allowed as an ally.")
    }
}

fun RealmArmy.handleUnallowedBattalions(messages: MutableList<String>) {
    // Either the division or the child division satisfies a battalion's requirement. Names are
    // compared exactly, case included, and battalions with no required division never pass the
    // filter.
    val allowableDivisions = listOf(division, childDivision).mapNotNull { it?.name }

    battalions.mapNotNull { it.warscroll }.filter { it.requiredDivisionName?.let { !allowableDivisions.contains(it) } == true }.forEach {
        messages.add("The ${it.name} battalion can only be included in a ${it.requiredDivisionName} army")
    }
}

private fun isMercenary(armyUnit: AzyrUnit, merc: Mercenary?) : Boolean {
    // Returns false at once when the army has no mercenary company, and also, below, when the unit
    // has no warscroll.
    if (merc == null) return false

    // Lowercased keywords of every RealmAllegiance object queried from merc.realm, not only the
    // army's own allegiance; used below to tell faction keywords apart from unit names.
    val allegianceKeywords = merc.realm.where(RealmAllegiance::class.java).findAll().flatMap { it.keywords }.map { it.toLowerCase() }
    val unitKeywords = armyUnit.warscroll?.keywords
    val unitHiddenKeywords = armyUnit.warscroll?.hiddenKeywords

    val allowedKeywords = unitKeywords?.plus(unitHiddenKeywords ?: listOf())?.map { it.toLowerCase() } ?: return false

    // Check if we have exclusion keywords and they match current unit
    val exclusionKeywordsMatch = if (merc.exclusionKeywords.isNotEmpty()) {
        // A unit matching any word of any exclusion compound keyword is never a mercenary,
        // whatever its organisation.
        merc.exclusionKeywords.any {
            it.keywords.any { allowedKeywords.any { allowed -> allowed.equals(it, true) } }
        }
    } else false

    // Create a list of all mercenary organisations (which can be keywords or names)
    val mercenaryOrganisations = merc.organisation
        .flatMap { it.compoundKeywords }
        .map { it.keywords.first()?.toLowerCase() }

    // Only the first word of each organisation compound keyword is used. If the unit has that word
    // and it is also an allegiance keyword, the organisation matches; otherwise it matches only
    // when it equals the unit's name plus sub name, ignoring case.
    val isMercenaryOrg = mercenaryOrganisations.any {
        // First, check that the current unit doesn't have the keyword or
        // the keyword is the name of the unit - ie Thunderblasters
        // (if there are multiple keywords, we should check for all of them?)
        if (!allowedKeywords.contains(it) || !allegianceKeywords.contains(it)) {
            // A missing subName leaves a trailing space that trim removes, so the comparison sees
            // just the name.
            val fullName = "${armyUnit.warscroll?.name} ${armyUnit.warscroll?.subName.orEmpty()}".trim()
            it.equals(fullName, ignoreCase = true)
        } else true
    }

    return isMercenaryOrg && !exclusionKeywordsMatch
}

// Checks the army's division rules and adds a message for each rule it breaks.
fun RealmArmy.handleDivisionItems(messages: MutableList<String>) {
    // The child division takes precedence over its parent, and an army with neither has no
    // division rules and returns at once.
    val division = this.childDivision ?: this.division ?: return

    val requiredArtefact = division.requiredArtefact
    val requiredArtefactKeyword = division.requiredArtefactKeyword
    val requiredCommandTrait = division.requiredCommandTrait
    val requiredCommandTraitKeyword = division.requiredCommandTraitKeyword

    val allegiance = this.allegiance
    // Names of the allegiance's other divisions, used to drop heroes that belong to another
    // division from the artefact rule.
    val otherDivisions = allegiance?.divisions?.map { it.name }?.filter { !it.equals(division.name, true) } ?: emptyList()
    // Heroes here are units whose warscroll has the Hero keyword and a maxCount of 0.
    val heroes = this.units.filter { it.warscroll?.maxCount == 0 && it.warscroll?.keywords?.any { key -> key.equals("Hero", true) } == true }
    val heroesWithoutOtherDivisionKeywords = heroes.filter { hero -> hero.warscroll?.keywords?.none { keyword -> otherDivisions.any { it.equals(keyword, true) } } == true }

    if (!requiredArtefact.isNullOrEmpty()) {
        val candidates = if (!requiredArtefactKeyword.isNullOrBlank()) {
            heroesWithoutOtherDivisionKeywords.filter { it.warscroll?.keywords?.any { keyword -> keyword.equals(requiredArtefactKeyword, true) } == true }
        } else {
            heroesWithoutOtherDivisionKeywords
        }

        val heroesWithArtefacts = candidates.filter { it.artefact != null }
        // The required artefact matters only once some candidate hero holds an artefact; with none
        // given out yet, the rule is not broken.
        if (heroesWithArtefacts.isNotEmpty()) {
            val hasRequiredArtefact = heroesWithArtefacts.any { it.artefact.equals(requiredArtefact, true)}
            if (!hasRequiredArtefact) {
                messages.add("The first ${division.name} ${requiredArtefactKeyword ?: "hero"} to receive an artefact of power must be given the $requiredArtefact")
            }
        }
    }

    if (!requiredCommandTrait.isNullOrEmpty()) {
        // The command trait rule draws its candidates from all heroes, not the division-filtered
        // list, and again stays silent when there are no candidates.
        val candidates = if (!requiredCommandTraitKeyword.isNullOrBlank()) {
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

    // Barak-Urbaz: once any Skyvessel has a mount trait, at least one Skyvessel must hold Breath
    // of Morgrim, and that trait name is compared exactly.
    if (division.name.equals("BARAK-URBAZ", true)) {
        val skyvessels = this.units.filter { it.mountTrait != null && it.warscroll?.keywords?.any { keyword -> keyword.equals("skyvessel", true) } == true  }
        if (skyvessels.isNotEmpty()) {
            val hasBreathOfMorgrim = skyvessels.any { it.mountTrait == "Breath of Morgrim" }
            if (!hasBreathOfMorgrim) {
                messages.add("The first Barak-Urbaz Skyvessel to receive a great endrinwork must be given the Breath of Morgrim.")
            }
        }
    }
}

fun RealmArmy.handleMountTraitCount(messages: MutableList<String>) {
    var value = units.filter { unit ->
        unit.mountTrait != null
    }

    val generals = units.filter { unit ->
        unit.isGeneral
    }

    // The limit is one mount trait per battalion plus 1, or plus 2 when a general has Dabblings in
    // Sorcery or the division is Barak-Zilfin: 2 battalions give 3 or 4.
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
            // Lofnir exempts Magmadroth units that carry mount traits; other Fyreslayers divisions
            // exempt none.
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
            // Boulderhead exempts heroes that also carry the Stonehorn or Thundertusk keyword.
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

    // Exempt units are subtracted from the total. With 0 battalions the limit is 1, so a Lofnir
    // army with three traited units, two of them Magmadroths, counts 3 - 2 = 1 and passes. The
    // message shows the limit, not the count.
    if (value.count() - adjustedValue.count() > allowedMountTraitCount) {
        messages.add("You have too many mount traits. The maximum number allowed is $allowedMountTraitCount.")
    }
}

fun RealmArmy.handleGeneralSpecificTraits(messages: MutableList<String>) {
    // Get trait groups from main allegiance first, then fall back to alliance allegiance
    val traitGroups = allegiance?.generalSpecificTraitGroups ?: allianceAllegiance?.generalSpecificTraitGroups

    // Picks the first trait group that has no keywords, or whose keyword matches the division
    // name; when the allegiance has no divisions the first group is taken. If no group qualifies,
    // nothing is checked.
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
            unit.isGeneral
        }
        // Only Flesh-Eater Courts with a division chosen produces a restriction; every other case
        // yields null and falls through to the requirement check.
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

        // When a restriction exists, the group is forbidden: the message is added only if some
        // general holds a general-specific trait, and the return skips the missing-trait check
        // below.
        restriction?.let {
            if (generals.any { general -> general.generalSpecificTraits.isNotEmpty() }) {
                messages.add(it)
            }
            return
        }

        // Otherwise the group is required, and a single message is added if any general lacks
        // every general-specific trait, however many generals lack them.
        generals.find { unit ->
            unit.generalSpecificTraits.isEmpty()
        }?.let {
            messages.add("Your General is missing a required ${traitGroup.groupTitle}")
        }
    }
}

// Army validation checks on RealmArmy that report the artefacts and command traits an army may not use.
fun RealmArmy.handleInvalidArtefacts(messages: MutableList<String>) {
    // Each unit contributes at most one artefact; units without one are skipped.
    val chosenArtefacts = units.mapNotNull { it.artefact }

    // Other divisions are those that are neither the army's division nor its parent through
    // childDivisions; groups keyed to one of their names are excluded below.
    val otherDivisionNames = (allegiance?.divisions ?: emptyList())
        .filter { it != division && it.childDivisions.none { ct -> ct == division } }
        .map { it.name.lowercase() }

    // Groups whose keywords name no other division stay allowed. When the allegiance or its
    // artefact groups are null, all artefacts of the alliance allegiance's groups are allowed
    // instead.
    val inactiveArtefactGroups = allegiance?.artefactGroups?.filter { group ->
        group.keywords.flatMap { it.keywords }.none { it.lowercase() in otherDivisionNames }
    }?.flatMap { it.artefacts }?: allianceAllegiance?.artefactGroups?.flatMap { it.artefacts }

    val allowedArtefacts = inactiveArtefactGroups?.toMutableList() ?: mutableListOf()

    if(division?.name.equals("Knights of the Empty Throne", true)) {
        // A unit without a warscroll or keywords counts as a match.
        val canUseArchaon = units.any { it.warscroll?.keywords?.any { keyword -> keyword.equals("Archaon", true) } ?: true }
        // In Knights of the Empty Throne, any unit counting as Archaon empties the allegiance
        // list, so only the realm, battalion and division artefacts added below remain allowed.
        if(canUseArchaon)
            allowedArtefacts.clear()
    }


    allowedArtefacts.addAll(realmOfBattle?.artefactGroups?.flatMap { it.artefacts }?: emptyList())
    allowedArtefacts.addAll(battalions.mapNotNull { it.warscroll }.flatMap { it.artefacts }.map { it.name})
    // The division's required artefact is added only when allegiance differs from
    // allianceAllegiance, and the child division's requirement wins over the parent's.
    if(allegiance != allianceAllegiance)
        allowedArtefacts.add(childDivision?.requiredArtefact?: division?.requiredArtefact ?: "")

    // Every chosen artefact missing from the allowed list gets its own message, so the same
    // artefact on two units is reported twice.
    chosenArtefacts.filter{ it !in allowedArtefacts }.forEach {
        messages.add("The artefact $it is not allowed in this army. Either remove the artefact, or add the dependency.")
    }

    // Tamurkhan's Horde requires the Daemon Flask only once at least one artefact is chosen; an
    // army with no artefacts passes.
    if(allegiance?.keywords?.first().equals("Tamurkhan's Horde", true) && chosenArtefacts.any()) {
        if(!chosenArtefacts.any { it.equals("Daemon Flask", true)})
            messages.add("A Tamurkhan's Horde army must have one unit with the Daemon Flask artefact.")
    }
}

fun RealmArmy.handleInvalidCommandTraits(messages: MutableList<String>) {
    // Follows handleInvalidArtefacts for command traits, without the realm-of-battle groups or the
    // Knights of the Empty Throne rule. The traits of all units are flattened into one list.
    val chosenCommandTraits = units.mapNotNull { it.commandTraits }.flatten()

    val otherDivisionNames = (allegiance?.divisions ?: emptyList())
        .filter { it != division && it.childDivisions.none { ct -> ct == division } }
        .map { it.name.lowercase() }

    val inactiveCommandGroups = allegiance?.commandTraitGroups?.filter { group ->
        group.keywords.flatMap { it.keywords }.none { it.lowercase() in otherDivisionNames }
    }?.flatMap { it.commandTraits } ?: allianceAllegiance?.commandTraitGroups?.flatMap { it.commandTraits }

    val allowedCommandTraits = inactiveCommandGroups?.toMutableList() ?: mutableListOf()

    allowedCommandTraits.addAll(battalions.mapNotNull { it.warscroll }.flatMap { it.commandTraits }.map { it.name})

    if(allegiance != allianceAllegiance)
        allowedCommandTraits.add(childDivision?.requiredCommandTrait?: division?.requiredCommandTrait ?: "")

    // Each disallowed trait occurrence is reported separately.
    chosenCommandTraits.filter{ it !in allowedCommandTraits }.forEach {
        messages.add("The command Trait $it is not allowed in this army. Either remove the command trait, or add the dependency.")
    }
}

/** [handleRequiredGobbapaloozaUnitsMissing] ensures the Gobbapalooza units are taken in equal numbers */
fun RealmArmy.handleRequiredGobbapaloozaUnitsMissing(messages: MutableList<String>) {
    val gobs = arrayOf("Brewgit", "Spiker", "Boggleye", "Shroomancer", "Scaremonger")
    // Counts, for each keyword, the units whose warscroll carries it; a unit with several of these
    // keywords adds to each count.
    val gobCounts = gobs.map { gob -> this.units.count { unit -> unit.warscroll?.keywords?.any { keyword -> keyword.equals(gob, true) } ?: false } }

    // All five counts must be equal: [0,0,0,0,0] and [1,1,1,1,1] pass, while [1,1,0,1,1] gives a
    // set of two values and the message.
    if (gobCounts.toSet().size != 1) {
        // The first four names are joined by commas, followed by "or" and the last name.
        messages.add("An army including any of ${gobs.dropLast(1).joinToString(", ")} or ${gobs.last()} must include an equal number of all of them")
    }
}

/**
 * Joins name and subName with a space and trims, so a missing sub name leaves just the name; used
 * to match mercenary keywords against unit names.
 */
private fun UnitWarscroll.getFullName(): String = "$name ${this.subName ?: ""}".trim()
/**
 * Formats a count range: (1, 1) gives "1" and (1, 3) gives "1 - 3".
 */
private fun range(min: Int, max: Int): String = if (min == max) "$max" else "$min - $max"
/**
 * Joins all names but the last with commas, then adds "or" when max is 1 and "and/or" otherwise:
 * ([A, B, C], 2) gives "A, B and/or C". A single name is returned alone, and an empty list gives
 * null.
 */
private fun unitText(units: List<String>, max: Int): String? = if (units.size > 1) {
    "${units.take(units.size - 1).joinToString(", ")} ${if (max == 1) "or" else "and/or"} ${units.lastOrNull()}"
} else units.firstOrNull()

/** [handleMercenaryLimits] checks the Arkhan/Nagash restriction and the required unit counts of the mercenary company */
fun RealmArmy.handleMercenaryLimits(messages: MutableList<String>) {
    // Without a mercenary company there is nothing to check.
    val mercenary = this.mercenary ?: return

    // mercenary companies aren't allowed in Ossiarch Bonereapers armies that include Arkhan or Nagash
    if (this.allegiance?.keywords?.any { it.equals("Ossiarch Bonereapers", true) } == true) {
        // Applies when any allegiance keyword is Ossiarch Bonereapers and any unit has an arkhan
        // or nagash keyword, ignoring case.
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
    // Only organisation entries marked required with a positive max are checked. The count is of
    // units whose lowercased full name equals one of the entry's keywords.
    mercenary.organisation
        .filter { it.required && it.max > 0 }
        .forEach { company ->
            val keywords = company.compoundKeywords.flatMap { it.keywords }
            val keys = keywords.map { it.toLowerCase() }
            val summonedCount = summonedUnits.count { keys.contains(it) }

            // Example: min 1 and max 1 with keywords [X] and no matching unit gives a count of 0,
            // below the minimum, and the message "You must have 1 X unit ..."; two matching units
            // would exceed the maximum instead.
            if (company.min > summonedCount || company.max < summonedCount) {
                messages.add("You must have ${range(company.min, company.max)} ${unitText(keywords, company.max)} ${if (company.max == 1) "unit" else "units"} when using the ${mercenary.name} mercenary company.")
            }
        }
}

/**
 * True only for the Ravagers division when the army has at least one general and none of its
 * generals is a Daemon Prince; an army with no generals gives false.
 */
fun RealmArmy.hasGloryForTheTaking(): Boolean {
    if (division?.name.equals("Ravagers", true)) {
        val generals = units.filter { it.isGeneral }
        if (generals.isNotEmpty()) {
            if (generals.none { unit -> unit.warscroll?.keywords?.any { it.equals("Daemon Prince", true) } == true }) {
                return true
            }
        }
    }

    return false
}

/** [handleGloryForTheTaking] handles command trait limits of Glory for the Taking */
fun RealmArmy.handleGloryForTheTaking(messages: MutableList<String>) {
    // Counts units, not traits: a unit holding several command traits counts once here.
    val commandTraitedUnits = units.filter { it.commandTraits.isNotEmpty() }
    val nonGeneralUnitsWithTraits = commandTraitedUnits.count { !it.isGeneral }

    val isRavagers = this.hasGloryForTheTaking()
    // Without Glory for the Taking, more than one unit with command traits is reported, whoever
    // holds them.
    if (isRavagers) {
        // at most 5 units besides the general with traits
        if( nonGeneralUnitsWithTraits > 5) {
            messages.add("Only up to 5 different friendly Ravagers Heroes can have command traits in addition to your general.")
        }

        // same command trait once only
        val traitCounts = commandTraitedUnits.flatMap { it.commandTraits }.run { this.filter { trait -> this.count { it == trait  } > 1 }.distinct() }
        // traitCounts keeps each trait that occurs more than once across all traited units, with
        // repeats removed, so a trait taken three times is reported once.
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
    // Only kharadronCode entries typed exactly "footnote" count; the same list is checked against
    // footnoteLimit and for repeated names, and a list exactly at the limit passes.
    val footnotes = this.kharadronCode.filter { it.type == "footnote" }
    if (footnotes.size > this.footnoteLimit) {
        messages.add("You have too many Footnotes. The maximum allowed is $footnoteLimit")
    }

    val footnoteNames = footnotes.map { it.name }.distinct()
    // distinct on the names shrinks the list when a name repeats, so three footnotes with only two
    // names differ in size and give one message.
    if (footnoteNames.size < footnotes.size) {
        messages.add("Each Footnote must be different.")
    }
}

fun RealmArmy.handleHorrorsOfTzeentch(messages: MutableList<String>) {
    val horrors = this.units.filter { it.warscroll?.name?.equals("horrors of tzeentch", true) ?: false }
    // Each Horrors of Tzeentch unit needs at least one upgrade named Pink, Blue or Brimstone
    // Horrors, ignoring case; one failing unit triggers a single message for the whole army.
    if (horrors.any { unit -> unit.upgrades.none { enhancement -> listOf("pink horrors", "blue horrors", "brimstone horrors").any { enhancement.name.equals(it, true) } } } ) {
        messages.add("Horrors of Tzeentch must have at least one of Pink, Blue or Brimstone Horrors selected.")
    }
}

/**
 * Builds a query over the army's units. When allies are excluded, the group keeps units that are
 * not allies or whose roster profile carries the Harbingers rule, so Harbinger allies still count.
 */
fun Army.getCountForRole(battleRole: BattleRole, includeAllies: Boolean): Int {
    val query = units.where()
    if (!includeAllies) {
        query.beginGroup()
        query.equalTo(
            "ally", false
        ).or().equalTo("warscroll.rosterProfile.specialRules.value", SpecialRule.Harbingers.ruleIdentifier)
        query.endGroup()
    }
    // A unit counts when the battle role text its warscroll returns for this army and unit
    // contains the role's enum name; a null role counts as no match.
    return query.findAll().count {
        when (it.warscroll.getBattleRole(this, it)?.contains(battleRole.name)) {
            true -> {
                true
            }
            else -> {
                false
            }
        }
    }
}

/**
 * Decides each unit's role by a fixed precedence: a role override, then the Beasts of Chaos
 * Tzaangor rule, the Pink Horrors rule, the Knights of the Empty Throne Varanguard rule, and
 * finally the warscroll's own battlefield roles. Units without a warscroll, and all units when the
 * army has no allegiance, never match.
 */
fun RealmArmy.getUnitsForRole(role: BattleRole, allRoles: Boolean, contingentName: String? = null): List<AzyrUnit> {
    return units.filter {
        val warscroll = it.warscroll ?: return@filter false
        val allegiance = allegiance ?: return@filter false
        // Tzaangors in a Beasts of Chaos army are forced into the Other role.
        val isBloodWarrior =
            allegiance.keywords?.first().equals("beasts of chaos", true) &&
                    warscroll.keywords.any { keyword -> keyword.equals("tzaangors", true) }
        // Horrors of Tzeentch count as Battleline only when Pink Horrors is chosen and no upgrade
        // is Blue or Brimstone Horrors.
        val isPinkHorror = warscroll.name.equals("horrors of tzeentch", true) &&
                it.upgrades.any { horror -> horror.name.equals("pink horrors", true) } &&
                it.upgrades.all { horror ->
                    listOf("blue horrors", "brimstone horrors").none { brH -> //Not brimstone-horrors or blue-horrors
                        horror.name.equals(brH, true)
                    }
                }
        // Varanguard become Leaders in Knights of the Empty Throne only while no unit's warscroll
        // is named Archaon; a unit without a warscroll counts as not Archaon.
        val isVanguard = division?.name.equals("knights of the empty throne", true) &&
                units.all { unit -> !unit.warscroll?.name.equals("archaon", true) } &&
                it.warscroll?.keywords?.any { keyword -> keyword.equals("varanguard", true) } == true
        // Overrides are possible only when the warscroll has override roles and the unit size
        // reaches overrideUnitSizeMin; with a threshold of 20, a unit of 19 keeps its normal
        // roles.
        val overriddenRolesOrigin = warscroll.overriddenRoles.isNotEmpty() &&
                    it.quantity >= warscroll.overrideUnitSizeMin
        // The allegiance condition holds when the first allegiance keyword is one of
        // overrideAllegiances, or when that list is empty.
        val allegianceOverridesRoles = if (!overriddenRolesOrigin) false else
            warscroll.overrideAllegiances.any { overrideAllegiance ->
                allegiance.keywords.first().equals(overrideAllegiance, true)
            } || warscroll.overrideAllegiances.isEmpty()
        val generalOverridesRoles = if (!overriddenRolesOrigin) false else { //Also evaluated when allegianceOverridesRoles is false
            if (warscroll.overrideGeneralKeywords.isNotEmpty())
                // The general condition holds when no override general keywords are listed, or
                // when every word of one listed set names the division or child division. It also
                // holds when some general's visible or hidden keywords, lowercased, contain every
                // word of one listed set.
                warscroll.overrideGeneralKeywords.any { generalKeywords ->
                    generalKeywords.keywords.all { string ->
                        division?.name.equals(string, true) ||
                                childDivision?.name.equals(string, true)
                    }
                } || units.filter { filterUnit ->
                    filterUnit.isGeneral
                }.any { u ->
                    val keywords = listOfNotNull(u?.warscroll?.keywords, u?.warscroll?.hiddenKeywords).flatten().map { k ->
                        k.lowercase(Locale.getDefault())
                    }
                    warscroll.overrideGeneralKeywords.map { generalKeywords ->
                        generalKeywords.keywords
                    }.any { generalKeywords ->
                        generalKeywords.map { k ->
                            k.lowercase(Locale.getDefault())
                        }.all { k -> k in keywords }
                    }
                }
            else true
        } && if (!warscroll.nonGeneralCommonOverrideKeyword.isNullOrEmpty())
            // If nonGeneralCommonOverrideKeyword is set, every non-general unit in the army must
            // also carry it for the override to apply; with no non-general units this holds.
            units.filter { filterUnit -> !filterUnit.isGeneral }.all { unit ->
                unit.warscroll?.keywords?.any { keyword ->
                    keyword.equals(warscroll.nonGeneralCommonOverrideKeyword, true)
                } == true
            } else true
        // The contingent must equal contingentName exactly, so the default null matches only units
        // with no contingent. allRoles true accepts any listed role; false accepts only the first.
        it.contingent == contingentName && if (allegianceOverridesRoles && generalOverridesRoles) {
            if (allRoles) warscroll.overriddenRoles.contains(role.title)
            else warscroll.overriddenRoles.first() == role.title
        }
        else if (isBloodWarrior) {
            role == BattleRole.Other
        }
        else if (isPinkHorror) {
            role == BattleRole.Battleline
        }
        else if (isVanguard) {
            role == BattleRole.Leader
        }
        else {
            if (allRoles) warscroll.battlefieldRoles.contains(role.title)
            else warscroll.battlefieldRoles.first() == role.title
        }
    }
}

@JvmName("getUnitsForRoleOf")
fun getUnitsForRole(army: RealmArmy, role: BattleRole, allRoles: Boolean, contingentName: String? = null): List<AzyrUnit> =
    army.getUnitsForRole(role, allRoles, contingentName)

fun RealmArmy.isWarscrollInRole(warscroll: UnitWarscroll, role: BattleRole, contingentName: String? = null): Boolean {
    // Matches by warscroll id among all units filling the role, with every listed role accepted;
    // the default null contingent again limits the search to units without one.
    return getUnitsForRole(role, true, contingentName).mapNotNull {
        it.warscroll
    }.any {
        it.id == warscroll.id
    }
}

fun UnitWarscroll.getPointsText(): String {
    // A pointsMax of 0 means a single cost: 100 with a max of 200 gives "100/200", and 100 with 0
    // gives "100".
    return if (pointsMax != 0) "$points/$pointsMax" else "$points"
}

// Helper functions for army models: joining messages, point totals and text,
// and checks on special rules and traits.

fun compileStatusMessage(messages: List<String>): String {
    // Each message is prefixed by a dash, with a blank line between them: [A, B] gives "- A\n\n-
    // B", and an empty list gives an empty string.
    return if (messages.isNotEmpty()) {
        "- " + messages.joinToString("\n\n- ")
    } else ""
}

fun BattleProfile?.getPointText(): String {
    // A null profile reads as 0 points; a max cost goes on its own line after a slash, so 100 and
    // 180 give "100 /" followed by "180".
    val points = this?.points ?: 0
    return (this?.maxPoints?.let { "$points /\n$it" } ?: "$points")
}

fun Unit.getPoints(allegiance: String): Int {
    val scroll = warscroll
    // A warscroll without a battle profile costs nothing, and in that case engine covens are not
    // added either.
    val battleProfile = scroll.battleProfile ?: return 0
    val maxUnitCost = battleProfile.maxPoints

    var result: Int
    val rosterProfile = scroll.rosterProfile
    val specialRules = rosterProfile?.specialRulesMapped
    result =
        if (rosterProfile != null && specialRules != null && specialRules.contains(SpecialRule.FreeIfSylvaneth) && allegiance == "Sylvaneth") {
            0
        } else if (quantity == battleProfile.max && maxUnitCost != null) {
            maxUnitCost
        } else {
            battleProfile.points * ceil(quantity.toDouble() / max(
                battleProfile.min,
                1
            )).toInt()
        }
    // Each engine coven adds count times cost on top, even for a free unit: a free unit with one
    // coven of count 2 and cost 40 costs 80.
    for (engine in this.engineCovens) {
        result += engine.count * engine.cost
    }
    return result
}

/**
 * Checks the raw special rules for the Harbingers identifier; a unit without a roster profile is
 * not a Harbinger.
 */
val Unit.isHarbinger: Boolean
    get() = this.warscroll.rosterProfile?.specialRules?.any { t -> t.value == SpecialRule.Harbingers.ruleIdentifier }
        ?: false

fun Unit.showExceptionalTraits(
    allegiance: String?,
    abilitySource: AbilitySource
): Boolean {
    val rosterProfile = warscroll.rosterProfile
    if (rosterProfile != null) {
        val specialRules = rosterProfile.specialRulesMapped
        // Only allegiance-sourced abilities look at special rules. The first rule in the list that
        // appears in this when decides the answer from the allegiance name, and rules not listed
        // are passed over.
        if (abilitySource == AbilitySource.Allegiance && specialRules != null && specialRules.isNotEmpty()) {
            for (specialRule in specialRules) {
                when (specialRule) {
                    SpecialRule.MountGryph, SpecialRule.MountDracoth, SpecialRule.MountStardrake, SpecialRule.StormhostPrayers -> return "Stormcast Eternals" == allegiance
                    SpecialRule.Endrinworks -> return "Kharadron Overlords" == allegiance
                    SpecialRule.LoreOftheSavageWaagh -> return "Bonesplitterz" == allegiance
                    SpecialRule.DeepwoodSpellLore -> return "Sylvaneth" == allegiance
                    SpecialRule.LoreOfChange -> return "Daemons of Tzeentch" == allegiance
                    SpecialRule.LoreOfFate -> return "Tzeentch Arcanites" == allegiance
                    // Harbingers never show these traits, even when other rules follow it in the
                    // list.
                    SpecialRule.Harbingers -> return false
                    SpecialRule.KhorneBloodBlessings -> return (allegiance != null) && arrayOf("Khorne Bloodbound", "Khorne").contains(
                        allegiance
                    )
                    else -> {}
                }
            }
        }
        // With no deciding rule, a general whose roster profile is not unique may show them when
        // canHaveGeneralOnlyTrait allows its allegiance.
        if (this.isGeneral && rosterProfile.isUnique == false && abilitySource == AbilitySource.Allegiance) {
            return canHaveGeneralOnlyTrait(allegiance)
        }
        return false
    }
    return false
}

fun canHaveGeneralOnlyTrait(allegiance: String?): Boolean {
    // Only the four listed allegiance names allow general-only traits; a null allegiance gives
    // false.
    return when (allegiance) {
        null -> false
        "Slaanesh", "Flesh-Eater Courts", "Soulblight", "Dispossessed" -> true
        else -> false
    }
}

fun isRuleValid(rule: SpecialRule, allegiance: String): Boolean {
    // God-specific rules are valid only for the matching allegiance name, with Nurgle rules
    // accepting both Nurgle and Maggotkin of Nurgle; any other rule is always valid.
    return when (rule) {
        SpecialRule.Khorne, SpecialRule.KhorneDaemon, SpecialRule.KhorneMortal, SpecialRule.KhorneBloodbound -> allegiance == "Khorne"
        SpecialRule.Tzeentch, SpecialRule.TzeentchArcanite, SpecialRule.TzeentchDaemon, SpecialRule.TzeentchMortal -> allegiance == "Tzeentch"
        SpecialRule.Nurgle, SpecialRule.NurgleDaemon, SpecialRule.NurgleMortal, SpecialRule.NurgleRotbringers -> allegiance == "Nurgle" || allegiance == "Maggotkin of Nurgle"
        SpecialRule.Slaanesh, SpecialRule.SlaaneshDaemons, SpecialRule.SlaaneshMortal -> allegiance == "Slaanesh"
        else -> true
    }
}

// This file is part of a larger set of army validation helpers. It shows the
// rules that check an army's allegiance, division, battalions, units and
// keywords, and add a message for each rule the army breaks.
fun RealmArmy.handleMortarchs(
    messages: MutableList<String>,
) {
    // Pairs each legion with the keyword its general must carry; the first allegiance keyword
    // selects at most one pair.
    mapOf(
        "Legion of Sacrament" to "Arkhan",
        "Legion of Blood" to "Neferata",
        "Legion of Night" to "Mannfred",
        "Legion of Grief" to "Lady Olynder",
    ).forEach { (pantheon, general) ->
        if (allegiance?.keywords?.first().equals(pantheon, true)) {
            if (units.any { it.warscroll?.keywords?.any { k -> k.equals("mortarch", true) } == true }) {
                // Only the first unit flagged as general is checked, and an army with a Mortarch
                // but no general at all also gets the message.
                if (units.find { it.isGeneral }?.warscroll?.keywords?.any { k -> k.equals(general, true) } != true) {
                    messages.add("If a $pantheon army contains any Mortarchs, then the general must be $general.")
                }
            }
        }
    }
}

fun RealmArmy.handleNagash(
    messages: MutableList<String>,
) {
    if (allegiance?.keywords?.first().equals("Grand Host of Nagash", true)) {
        // Only the first unit with the NAGASH keyword is looked at; an army without Nagash passes.
        val nagashUnit = units.find { it.warscroll?.keywords?.any { k -> k.equals("NAGASH", true) } == true }
        if (nagashUnit != null && !nagashUnit.isGeneral) {
            messages.add("If a Grand Host of Nagash army contains Nagash, he must be the army's general")
        }
    }
}

fun RealmArmy.handleRequiredDivision(
    messages: MutableList<String>,
) {
    val required = listOf(
        "cities of sigmar",
        "slaanesh",
        "seraphon"
    )
    // The allegiance name must equal one of the three, ignoring case, and the message names the
    // allegiance's divisionName label.
    if (required.any { allegiance?.name?.equals(it, true) == true } && division == null) {
        messages.add("A ${allegiance?.name} army must choose a ${allegiance?.divisionName}")
    }
}

// Only checks that some circle of the Varanguard has been picked, not which one
fun RealmArmy.handleRequiredVaranguardCircle(
    messages: MutableList<String>,
) {
    if (division?.name.equals("Host of the Everchosen", true) && varanguardCircle == null) {
        messages.add("A Host of the Everchosen army must choose a Circle of the Varanguard")
    }
}

fun RealmArmy.handleInvalidEngineCovens(
    messages: MutableList<String>,
) {
    // Coven counts are summed over every coven entry of each Warpcog Convocation: entries of 1 and
    // 3 total 4 and pass, while a total of 1 or 6 adds a single message for the army.
    if (battalions.filter { it.isWarpcogConvocation }.any { battalion ->
            val covenCount = battalion.engineCovens.fold(0) { acc, next -> acc + next.count }
            covenCount < 2 || covenCount > 5
    }) {
        messages.add("Every Warpcog Convocation Battalion in your army must have 2-5 Engine Covens.")
    }
}

fun RealmArmy.handleIronjawzMountTraits(
    messages: MutableList<String>,
) {
    // Applies to Ironjawz or to any allegiance name containing Big Waaagh.
    if (allegiance?.name.equals("Ironjawz", true) || allegiance?.name?.contains("Big Waaagh", true) == true) {
        val mountTraits = units.mapNotNull { it.mountTrait }
        // Each duplicated trait is reported once, at its first position: [A, B, A] gives one
        // message with 2 copies of A.
        mountTraits.forEachIndexed { index, mountTrait ->
            val count = mountTraits.count { it == mountTrait }
            if (count > 1) {
                if (index == mountTraits.indexOf(mountTrait)) {
                    messages.add("${allegiance?.name} armies may not include duplicates of the same mount trait. You currently have $count copies of $mountTrait")
                }
            }
        }
    }
}

fun RealmArmy.handleBigWaaaghWarbeaters(
    messages: MutableList<String>,
) {
    allegiance?.name?.let {
        if (it.contains("Big Waaagh", true)) {
            // One warbeat per battalion plus one: 1 battalion allows 2, so three units with a
            // non-blank warbeat are reported.
            val max = battalions.size + 1
            val count = units.filter { unit -> !unit.warbeat.isNullOrBlank() }.size

            if (count > max) {
                messages.add("You have too many warbeats. The maximum number allowed is $max.")
            }
        }
    }
}

fun RealmArmy.handleDrakkfootCT(
    messages: MutableList<String>,
) {
    division?.name?.let {
        if (it.equals("drakkfoot", true)) {
            // Any unit with a command trait, the general included, breaks the Drakkfoot rule.
            if (units.any { unit -> unit.commandTraits.isNotEmpty() }) {
                messages.add("You may not receive a command trait in a Drakkfoot army")
            }
        }
    }
}

fun RealmArmy.handleSlavesToDarknessMarks(
    messages: MutableList<String>,
) {
    // Every unit whose warscroll requires a mark but has none is reported by warscroll name,
    // whatever the allegiance.
    units.filter { unit ->
        (unit.warscroll?.markOfChaosRequired == true && unit.markOfChaos == null)
    }
        .forEach {
            messages.add("${it.warscroll?.name} requires a Mark of Chaos")
        }
}

fun RealmArmy.handleSlavesToDarknessAuras(
    messages: MutableList<String>,
) {
    val gods = listOf("khorne", "slaanesh", "tzeentch", "nurgle", "undivided")
    if (allegiance?.name.equals("slaves to darkness", true)) {
        units
            .filter { !it.isAlly }
            .forEach { unit ->
                unit.warscroll?.let { warscroll ->
                    if (warscroll.keywords.any { k -> k.equals("hero", true) }) {
                        // A non-allied hero with keywords of two or more of the five god names,
                        // e.g. Khorne and Undivided, needs an Aura of Chaos.
                        val godCount = warscroll.keywords.count { k -> gods.any { k.equals(it, true) } }
                        if (godCount > 1) {
                            if (unit.auraOfChaos == null) {
                                messages.add("${warscroll.name} requires an Aura of Chaos")
                            }
                        }
                    }
                }
            }
    }
}

fun RealmArmy.handleRequiredUnitsMissing(
    messages: MutableList<String>,
) {
    // Units requiring GOBBAPALOOZA are left to the equal-count check. For the rest, the required
    // keyword must appear on some unit's warscroll, the unit itself included.
    val requiredUnits = units.filter { !it.warscroll?.requiredIncludedKeyword.isNullOrBlank() && !it.warscroll?.requiredIncludedKeyword.equals("GOBBAPALOOZA", true) }
    requiredUnits.forEach { unit ->
        val requiredKeyword = unit.warscroll?.requiredIncludedKeyword ?: ""
        // Each requiring unit is checked separately, so two units needing the same missing keyword
        // give two messages.
        if (units.none { u -> u.warscroll?.keywords?.any { k -> k.equals(requiredKeyword, true) } == true }) {
            messages.add("An army including ${unit.warscroll?.name} must also include $requiredKeyword")
        }
    }
}
