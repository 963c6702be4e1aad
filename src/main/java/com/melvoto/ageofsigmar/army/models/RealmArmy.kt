/*
 * RealmArmy is an army list stored in Realm that also works out, on demand, which upgrades, limits
 * and warnings apply to it. Enum-valued settings are kept as strings and converted back by
 * property accessors. The @Ignore properties and the can/has methods recompute their answers on
 * every call from the allegiance, the alliance-level allegiance, the division and the game type.
 * Role, ally and one-in-four limits count the army's own units against thresholds from the game
 * type. The members that query or delete through `realm` need a managed object, and the deletes
 * need an open write transaction.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpellCategory
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

import java.util.UUID

import kotlin.math.min

/**
 * An army list persisted in Realm.
 */
open class RealmArmy(name: String = "", playType: PlayType = PlayType.Open, alliance: Alliance = Alliance.Order, pointModifier: Int = 0, gameType: GameType? = null) : RealmObject() {
    /**
     * init assigns a new random UUID, so each constructed army starts with its own key.
     */
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    @Required
    private var grandAllianceString: String = ""
    var varanguardCircle: String? = null
    @Required
    private var playTypeString: String = ""
    @Required
    private var gameTypeString: String = ""
    var pointModifierInt: Int = 0
    var extraCP: Boolean = false
    var kharadronCode: RealmList<KharadronCode> = RealmList()
    var units: RealmList<AzyrUnit> = RealmList()
    var battalions: RealmList<AzyrBattalion> = RealmList()
    var endlessSpells: RealmList<AzyrSpell> = RealmList()
    var scenery: RealmList<AzyrScenery> = RealmList()

    var allegiance: RealmAllegiance? = null
    var realmOfBattle: RealmOfBattle? = null

    var mercenary: Mercenary? = null
    var division: Division? = null
    var childDivision: Division? = null

    @Ignore
    private val spellArtefacts: List<String> = listOf("Midnight Tome", "Dark Acolyte", "whitefire tome")
    @Ignore
    private val spellCommandTraits: List<String> = listOf("master of the sorcerous arts", "singer of spells", "dark acolyte", "druid of the everspring circle", "one with fire and ice", "secretive warlock")
    @Ignore
    private val extraSpellCommandTraits: List<String> = listOf("Amethyst Glow", "Arcane Bounty", "Bursting with Power", "Fuelled by the Spirits", "Grave-Sand Bones", "Vast Intellect")
    @Ignore
    val allSpellGivingTraits: List<String> = listOf("druid of the everspring circle", "one with fire and ice", "secretive warlock", "gastromancer")
    /**
     * hasPrayerGivingCT and canTakePrayers use contains on this list, so those matches are
     * case-sensitive, unlike the spell lists.
     */
    @Ignore
    private val extraPrayerCommandTraits: List<String> = listOf("Raven Priest", "Touched by the Everwinter")

    /**
     * valueOf throws IllegalArgumentException if the stored string is not a PlayType name.
     */
    var playType: PlayType
        get() = PlayType.valueOf(playTypeString)
        set(value) {
            playTypeString = value.name
        }
    var gameType: GameType?
        get() = if (gameTypeString == "") null else GameType.valueOf(gameTypeString)
        set(value) {
            gameTypeString = value?.name ?: ""
        }
    var alliance: Alliance
        get() = Alliance.valueOf(grandAllianceString)
        set(value) {
            grandAllianceString = value.name
        }

    /**
     * init runs after the property initializers, so the constructor arguments replace the
     * defaults, and the setters keep the backing strings in step.
     */
    init {
        id = UUID.randomUUID().toString()
        this.name = name
        this.playType = playType
        this.alliance = alliance
        this.pointModifierInt = pointModifier
        this.gameType = gameType
    }

    /**
     * The getter ignores the backing field and queries every RealmAllegiance each time. It needs a
     * managed object, and first() throws for an allegiance that has no keywords.
     */
    @Ignore
    var allianceAllegiance: RealmAllegiance? = null
        get() = realm.where(RealmAllegiance::class.java).findAll().firstOrNull { it.keywords.first().equals(grandAllianceString, true) }
        set(value) {
            field = value
        }

    @Ignore
    var hasArtefacts: Boolean = false
        get() {
        // True when either allegiance has artefact groups or a division requires an artefact.
        // Failing that, any battalion whose warscroll lists artefacts is enough.
        if ((listOfNotNull(allegiance, allianceAllegiance).any { it.artefactGroups.isNotEmpty() })
                || division?.requiredArtefact != null
                || childDivision?.requiredArtefact != null) {
            return true
        } else {
            return battalions.any { battalion ->
                (battalion.warscroll?.artefacts?.size ?: 0) > 0
            }
        }
    }

    @Ignore
    var hasCommandTraits: Boolean = false
        get() {
        // Same structure as hasArtefacts, but it checks command trait groups, required command
        // traits and battalion command traits.
        if ((listOfNotNull(allegiance, allianceAllegiance).any { it.commandTraitGroups.isNotEmpty() })
                || division?.requiredCommandTrait != null
                || childDivision?.requiredCommandTrait != null) {
            return true
        } else {
            return battalions.any { battalion ->
                (battalion.warscroll?.commandTraits?.size ?: 0) > 0
            }
        }
    }

    fun canTakeArtefacts(warscroll: UnitWarscroll?): Boolean {
        val knightsName = "Knights of the Empty Throne".toLowerCase()
        var canTake = false

        // In the Knights division, only Varanguard warscrolls qualify, and only while no unit is
        // Archaon. A unit with no warscroll makes the all() check false. Outside that division,
        // any Hero qualifies, and a null warscroll gives false.
        if (division?.name?.toLowerCase() == knightsName) {
            if (units.all { it.warscroll?.keywords?.none { it.equals("Archaon", true) } == true }
                    && (warscroll?.keywords?.any { it.equals("Varanguard", true) } == true)) {
                canTake = true
            }
        } else if (warscroll?.keywords?.any { it.equals("Hero", true) } == true) {
            canTake = true
        }

        return canTake
    }

    fun hasSpellGivingArtefact(warscroll: UnitWarscroll): Boolean {
        // Units are matched by warscroll equality, so any unit sharing the warscroll counts, not
        // one particular unit.
        return units
                .filter { it.warscroll == warscroll }
                .any { unit -> spellArtefacts.any { unit.artefact.equals(it, true) } }
    }

    fun hasSpellGivingCT(warscroll: UnitWarscroll): Boolean {
        return units
                .filter { it.warscroll == warscroll }
                .any { unit ->
                    unit.commandTraits.any { ct ->
                        spellCommandTraits.any { it.equals(ct, true) } || extraSpellCommandTraits.any { it.equals(ct, true) }
                    }
                }
    }

    fun hasPrayerGivingCT(warscroll: UnitWarscroll): Boolean {
        return units
                .filter { it.warscroll == warscroll }
                .any { unit ->
                    unit.commandTraits.any { extraPrayerCommandTraits.contains(it) }
                }
    }

    fun canTakeSpells(unit: AzyrUnit?): Boolean {
        // When the unit or its artefact is null, each comparison here is false.
        val unitArtefactGivesSpellLore = spellArtefacts.any { unit?.artefact.equals(it, true) }
        val unitCTGivesSpellLore = unit?.commandTraits?.any { ct ->
            (extraSpellCommandTraits + allSpellGivingTraits + listOf("Dark Acolyte")).any { it.equals(ct, true) }
        } == true

        // The first() call throws if the allegiance has an empty keyword list.
        if (allegiance?.keywords?.first().equals("Ossiarch Bonereapers", true)
                && (unit?.warscroll?.keywords?.any { it.equals("arkhan", true) || it.equals("nagash", true) } == true)) {
            return true
        } else {
            // Uses the allegiance's spell groups if they are non-empty, otherwise the alliance
            // ones. When neither has any, the method returns false.
            val armyGivesSpellLore = listOfNotNull(allegiance?.spellGroups, allianceAllegiance?.spellGroups).firstOrNull { it.isNotEmpty() } ?: return false
            val unitKeywords = getKeywordsForUnit(unit, division)
            // A group matches when it has no keyword sets, or when every keyword in one of its
            // sets matches. A granting artefact or command trait counts Wizard and Mortisan as
            // matched. For example, the set [Wizard, Stormcast] on a Stormcast unit holding
            // Midnight Tome gives 2 matches out of 2, so the result is true.
            return armyGivesSpellLore.any {
                it.keywords.isEmpty() || it.keywords.any { keywords ->
                    keywords.keywords.count { keyword ->
                        if ((unitArtefactGivesSpellLore || unitCTGivesSpellLore) && (keyword.equals("wizard", true) || keyword.equals("mortisan", true))) {
                            true
                        } else {
                            unitKeywords.any { it.toLowerCase() == keyword.toLowerCase() }
                        }
                    } == keywords.keywords.size
                }
            }
        }
    }

    fun canTakePrayers(unit: AzyrUnit?): Boolean {
        val armyGivesPrayerLore = listOfNotNull(allegiance?.prayerGroups, allianceAllegiance?.prayerGroups).firstOrNull {
            it.isNotEmpty()
        }
        // A command trait from extraPrayerCommandTraits makes the Priest keyword count as present
        // below, in the same way canTakeSpells treats Wizard.
        val unitCTGivesPrayerLore = unit?.commandTraits?.any { extraPrayerCommandTraits.contains(it) } == true
        return if (armyGivesPrayerLore == null) {
            false
        } else {
            val unitKeywords = getKeywordsForUnit(unit, division)
            armyGivesPrayerLore.any {
                it.keywords.isEmpty() || it.keywords.any { keywords ->
                    keywords.keywords.count { keyword ->
                        if (unitCTGivesPrayerLore && keyword.equals("priest", true)) {
                            true
                        } else {
                            unitKeywords.any { it.toLowerCase() == keyword.toLowerCase() }
                        }
                    } == keywords.keywords.size
                }
            }
        }

    }

    fun canTakeWarbeat(unit: AzyrUnit?): Boolean {
        // Unlike the spell and prayer checks, only the allegiance's own warbeat groups are
        // consulted.
        val armyGivesWarbeatLore = listOfNotNull(allegiance?.warchanterWarbeatGroups).firstOrNull {
            it.isNotEmpty()
        }
        if (armyGivesWarbeatLore == null) {
            return false
        } else {
            val unitKeywords = getKeywordsForUnit(unit, division)
            return armyGivesWarbeatLore.count {
                it.keywords.isEmpty() || it.keywords.any { keywords ->
                    keywords.keywords.all { keyword ->
                        unitKeywords.any { it.equals(keyword, true) }
                    }
                }
            } > 0
        }
    }

    fun canTakeGenSpecTraits(unit: AzyrUnit?): Boolean {
        val armyGivesGenSpec = listOfNotNull(
                allegiance?.generalSpecificTraitGroups,
                allianceAllegiance?.generalSpecificTraitGroups).firstOrNull { it.isNotEmpty() }
                ?: return false

        // A null unit or a non-general gets false, even when trait groups exist.
        return if (!(unit?.isGeneral ?: false)) false else {
            val unitKeywords = getKeywordsForUnit(unit, division)
            armyGivesGenSpec.count {
                it.keywords.isEmpty() || it.keywords.any { keywords ->
                    keywords.keywords.all { keyword ->
                        unitKeywords.any { it.toLowerCase() == keyword.toLowerCase() }
                    }
                }
            } > 0
        }
    }

    fun canTakeMountTraits(unit: AzyrUnit?): Boolean {
        // The ?: picks the alliance's mount groups only when the allegiance's list is null, for
        // example when there is no allegiance. An empty allegiance list does not fall back to the
        // alliance.
        val armyGivesMountTraits = listOfNotNull(allegiance?.mountTraitGroups ?: allianceAllegiance?.mountTraitGroups).firstOrNull {
            it.isNotEmpty()
        }
        return if (armyGivesMountTraits == null) {
            false
        } else {
            val unitName = unit?.warscroll?.name?.toLowerCase()
            val unitKeywords = getKeywordsForUnit(unit, division)

            // A keyword set can match either on the warscroll name, lowercased, or on the unit's
            // keywords.
            armyGivesMountTraits.any {
                it.keywords.isEmpty() || it.keywords.any { keywords ->
                    keywords.keywords.all { unitName != null && it.toLowerCase() == unitName }
                } || it.keywords.any { keywords ->
                    keywords.keywords.all { keyword -> unitKeywords.any { it.toLowerCase() == keyword.toLowerCase() } }
                }
            }
        }

    }

    // Visible and hidden warscroll keywords of the unit plus the division name
    private fun getKeywordsForUnit(unit: AzyrUnit?, division: Division?): List<String> = (unit?.warscroll?.keywords.orEmpty() + unit?.warscroll?.hiddenKeywords.orEmpty() + division?.name).filterNotNull()

    @Ignore
    var maxAllyPoints: Int = 0
        get() {
        // Without a game type the limit is 0.
        return gameType?.maxAllyPoints ?: 0
    }

    @Ignore
    var totalAllyPoints: Int = 0
        get() {
        var points = 0
        // Ally units are costed through pointsCostAccountingForPartners. All scenery is then
        // added, whatever its ally flag.
        points += units
                .filter { it.isAlly }
                .sumBy { pointsCostAccountingForPartners(it) }
        points += scenery.sumBy { it.warscroll?.points ?: 0 }
        return points
    }

    @Ignore
    var footnoteLimit: Int = 0
        get() {
        // The limit is 0 unless the allegiance's first keyword is Kharadron Overlords. In that
        // case it is 2 when any unit has A Scholar and an Arkanaut, otherwise 1. firstOrNull keeps
        // an empty keyword list at 0.
        return allegiance?.keywords?.firstOrNull()?.let {
            if (it.equals("Kharadron Overlords", true)) {
                if (units.any { it.commandTraits.any { it.equals("A Scholar and an Arkanaut", true) } }) {
                    2
                } else {
                    1
                }
            } else {
                0
            }
        } ?: 0
    }

    fun roleLimitMin(role: BattleRole): Int? {
        // Always reads contingent 0, and returns null when there is no game type.
        return gameType?.getRoleMin(role, 0)
    }

    fun roleLimitMax(role: BattleRole, contingent: Int = 0): Int? {
        val max = gameType?.getRoleMax(role, contingent)
        if (max != null) {
            var bonus = 0
            // A Behemoth limit gains 1 when the division is Lofnir or Baleful Lords and every unit
            // counted for the role carries the paired keyword. For example, a Lofnir army whose
            // behemoths are all Magmadroths, with a base max of 2, gets 3. all() is true on an
            // empty list, so an army with no behemoths also gets the bonus.
            if (role == BattleRole.Behemoth) {
                val bonusBehemoths = listOf(
                        "lofnir" to "magmadroth",
                        "baleful lords" to "bloodthirster"
                )

                bonusBehemoths.forEach {
                    val divisionName = it.first
                    val bonusBehemothKeywords = it.second
                    if (division?.name?.toLowerCase() == divisionName) {
                        if (getUnitsForRole(role, true).all {
                                    it.warscroll?.keywords?.any { it.equals(bonusBehemothKeywords, true) } == true
                                }) {
                            bonus = 1
                            // This return only ends the current lambda call. The loop carries on,
                            // but the other pair cannot match the same division name.
                            return@forEach
                        }
                    }
                }
            }
            return max + bonus
        }
        return null
    }

    fun roleLimitReached(role: BattleRole, contingentName: String?): Boolean {
        // A non-blank name is always looked up in Engagement's contingents, whatever the current
        // game type. An unknown name yields -1.
        val contingentIndex = if (contingentName.isNullOrBlank()) 0 else GameType.Engagement.contingents.indexOfFirst { it.name == contingentName }

        val max = roleLimitMax(role, contingentIndex)
        return if (max != null) {
            val count = getUnitsForRole(role, true, contingentName).size
            // Reached means adding one more unit would go over the limit. A null max, meaning no
            // game type, is never reached.
            count >= max
        } else {
            false
        }
    }

    fun roleLimitForWarscrollReached(warscroll: UnitWarscroll, contingent: String?): Boolean {
        // valueOf throws if a role string is not a BattleRole name.
        return warscroll.battlefieldRoles.any { roleLimitReached(BattleRole.valueOf(it), contingent) }
    }

    @Ignore
    var isArmyValid: Boolean = false
        get() {
        // Rebuilds every message on each read.
        return generateMessages().isEmpty()
    }

    @Ignore
    var canTakeRetinueAndAdjutant: Boolean = false
        get() {
        if (allegiance?.name.equals("cities of sigmar", true)) {
            val general = units.firstOrNull { it.isGeneral }
            // With no general the value is -1, outside 0..6, so the result is false. A general
            // with 6 wounds qualifies and one with 7 does not.
            val wounds = general?.warscroll?.wounds?.toInt() ?: -1
            return wounds in 0..6
        }
        return false
    }

    val statusMessage: String
        get() {
        return compileStatusMessage(generateMessages())
    }

    fun hasGotrekAlly(): Boolean {
        return units.any {
            it.isAlly && it.warscroll?.keywords?.any { it.equals("Gotrek Gurnisson", true) } == true
        }
    }

    fun hasAllies(): Boolean {
        return units.any { it.isAlly }
    }

    fun allyLimitReached(): Boolean {
        // Integer division allows one ally per three own units: 7 own units gives 2. Engagement
        // replaces this with 1. A Gotrek ally caps it at 1, so an army with fewer than 3 own units
        // then allows 0.
        var allowedAllies = units.filter { !it.isAlly }.size / 3
        val allyCount = units.filter { it.isAlly }.size
        if (gameType == GameType.Engagement) {
            allowedAllies = 1 // ally limit is 1 for engagement
        } else if (hasGotrekAlly()) {
            allowedAllies = min(allowedAllies, 1) // an army with a Gotrek ally is limited to 1 ally
        }
        return allyCount >= allowedAllies
    }

    fun clearJudgementsOfKhorne() {
        // Deletes every entry whose category is not the EndlessSpell key, including entries with
        // no warscroll. filter copies into a new list first, so the deletes don't disturb
        // iteration over the RealmList. deleteFromRealm needs an open write transaction.
        endlessSpells.filter { it.warscroll?.category != EndlessSpellCategory.EndlessSpell.key }.forEach {
            it.deleteFromRealm()
        }
    }

    fun clearMagmicInvocations() {
        // Deletes every entry whose category equals MagmicInvocation's key. Entries with no
        // warscroll are kept. The caller must hold an open write transaction.
        endlessSpells.filter { it.warscroll?.category == EndlessSpellCategory.MagmicInvocation.key }.forEach {
            it.deleteFromRealm()
        }
    }

    fun oneInFourReachedForAllegiance(warscroll: UnitWarscroll): Boolean {
        // With no fourthAddedKeyword on the allegiance, there is no restriction.
        val fourthRestriction = allegiance?.fourthAddedKeyword

        if (fourthRestriction != null) {
            return oneInFourReached(warscroll, fourthRestriction, null)
        }

        return false
    }

    fun allegianceFourthKeyword(): String? {
        // Joins the compound keyword's parts with spaces. Returns null when there is no allegiance
        // or no restriction.
        return allegiance?.fourthAddedKeyword?.keywords?.joinToString(" ")
    }

    fun oneInFourReachedForDivision(warscroll: UnitWarscroll): Boolean {
        var fourthRestriction = division?.fourthAddedKeyword

        // special case for Barak-Thryng
        val exception = when {
            // In Barak-Thryng, units carrying KHARADRON OVERLORDS (compared case-insensitively)
            // are left out of the count.
            division?.name?.equals("barak-thryng", true) == true -> "KHARADRON OVERLORDS"
            else -> null
        }

        if (fourthRestriction != null) {
            return oneInFourReached(warscroll, fourthRestriction, exception)
        }

        return false
    }

    fun divisionFourthKeyword(): String? {
        return division?.fourthAddedKeyword?.keywords?.joinToString(" ")
    }

    // True when the warscroll carries every keyword of compoundKeyword and one more of the army's
    // own units with those keywords would exceed a quarter of the army
    private fun oneInFourReached(warscroll: UnitWarscroll, compoundKeyword: CompoundKeyword, exception: String?): Boolean {
        // listOfNotNull drops absent lists before the visible and hidden keywords are merged.
        val warscrollKeywords = listOfNotNull(warscroll.keywords, warscroll.hiddenKeywords).flatten()
        val isRestrictedWarscroll = compoundKeyword.keywords.all { keyword -> warscrollKeywords.any { keyword.equals(it, true) } }

        if (!isRestrictedWarscroll) {
            return false
        } else {
            var count = 0
            units.filterNot { it.isAlly }.forEach {
                val unitKeywords = listOfNotNull(it.warscroll?.keywords, it.warscroll?.hiddenKeywords).flatten()

                val isException = exception?.isNotBlank() == true && unitKeywords.any { it.equals(exception, true) }
                val isRestricted = compoundKeyword.keywords.all { keyword -> unitKeywords.any { keyword.equals(it, true) } }

                if (isRestricted && !isException) {
                    count++
                }
            }
            // Integer division makes the threshold a quarter of one more than the current unit
            // count, rounded down: the count once this warscroll is added. With 7 units it is
            // (7 + 1) / 4 = 2, so this reports reached once 2 matching non-ally units are present,
            // as handleOneInFourRules would reject a third. Allies are included in units.size but
            // never in count.
            return count >= (units.size + 1) / 4
        }
    }

    fun canAddUnit(warscroll: UnitWarscroll): Boolean {
        // A maxCount of 0 means no cap. The cap is only enforced in Matched play.
        if (warscroll.maxCount != 0) {
            val unitCount = units.filter { it.warscroll == warscroll }.size
            if (unitCount >= warscroll.maxCount && playType == PlayType.Matched) {
                return false
            }
        }

        return true
    }

    fun canAddSpell(warscroll: EndlessSpell): Boolean {
        if (playType == PlayType.Matched) {
            // Without a game type the count is uncapped. In Matched play each endless spell
            // warscroll may also appear at most once. Outside Matched play this is always true.
            if (endlessSpells.size >= (gameType?.getRoleMax(BattleRole.EndlessSpell, 0) ?: Int.MAX_VALUE)) {
                return false
            } else if (endlessSpells.count { it.warscroll == warscroll } >= 1) {
                return false
            }
        }

        return true
    }

    fun canAddBattalion(warscroll: BattalionWarscroll): Boolean {
        // The battalion cap applies only when a game type is set, and uses contingent 0.
        if (gameType?.let { battalions.size >= (gameType?.getRoleMax(BattleRole.Battalion, 0) ?: Int.MAX_VALUE) } == true) {
            return false
        }

        return true
    }

    fun clearRetinues() {
        units.filter { it.isRetinue }
                .takeIf { it.isNotEmpty() }?.run {
                    // This opens its own transaction, so it must not be called while a write
                    // transaction is already open on this realm. No transaction is opened when
                    // there is nothing to clear. The units stay; only their retinue flag goes.
                    realm.executeTransaction(ClearRetinuesTransaction(this))
                }
    }

    fun clearAdjutants() {
        units.filter { it.isAdjutant }
                .takeIf { it.isNotEmpty() }?.run {
                    // Mirrors clearRetinues for the adjutant flag, including its rule about
                    // transactions.
                    realm.executeTransaction(ClearAdjutantsTransaction(this))
                }
    }
}
