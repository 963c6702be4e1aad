/*
 * Runs the army-builder screen for one stored Realm army. It loads the army through
 * ArmyCollection, listens for changes to the army and its unit list, and pushes derived state
 * (sections, points, validity, divisions, realm, mercenary, toolbar) to ArmyBuilderView. Edits
 * from the view and from picker dialogs go through ArmyCollection or direct Realm transactions,
 * and most handlers then redraw through onChange. It also copies the army's warscrolls into the
 * MyBattleWarscroll table without duplicates, and prints the army as HTML by filling %NAME%
 * placeholders in string-resource templates. subscribeTo must run before any other member, because
 * army is lateinit.
 */
package com.melvoto.ageofsigmar.army.presenters

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.ArmyBuilderAdapter
import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrEngineCoven
import com.melvoto.ageofsigmar.army.models.AzyrScenery
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.Division
import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.models.Mercenary
import com.melvoto.ageofsigmar.army.models.PlayType
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.RealmOfBattle
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection
import com.melvoto.ageofsigmar.army.models.getRoles
import com.melvoto.ageofsigmar.army.models.getTotalPoints
import com.melvoto.ageofsigmar.army.models.getUnitsForRole
import com.melvoto.ageofsigmar.army.views.AllegiancePickerDialog
import com.melvoto.ageofsigmar.army.views.ArmyBuilderView
import com.melvoto.ageofsigmar.army.views.DivisionDialog
import com.melvoto.ageofsigmar.army.views.MercenaryCompanyDialog
import com.melvoto.ageofsigmar.army.views.RealmOfBattleDialog
import com.melvoto.ageofsigmar.army.views.VaranguardCircleDialog
import com.melvoto.ageofsigmar.army.views.getCovenStrings
import com.melvoto.ageofsigmar.army.views.getPointsInt
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpellCategory
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmList

/**
 * Receives Realm change callbacks for the army and the results of five picker dialogs, one
 * listener interface for each.
 */
class ArmyBuilderPresenter(private val view: ArmyBuilderView) : RealmChangeListener<RealmArmy>,
    AllegiancePickerDialog.AllegianceChangedListener, DivisionDialog.DivisionChangedListener,
    RealmOfBattleDialog.RealmOfBattleChangedListener,
    MercenaryCompanyDialog.MercenaryCompanyChangedListener,
    VaranguardCircleDialog.VaranguardCircleChangedListener {

    /**
     * Set only by subscribeTo. Nearly every member below reads it, so any call made before
     * subscribeTo throws UninitializedPropertyAccessException.
     */
    lateinit var army: RealmArmy
        private set
    private val collection: ArmyCollection = ArmyCollection()
    /**
     * Records whether unitListener has been attached to army.units. This lets onChange attach it
     * only once, and lets unsubscribe remove it only when it was attached.
     */
    private var unitListenerSet: Boolean = false
    /**
     * Forwards any change in the unit list to the army-level onChange and ignores the list it is
     * given. An edit to a unit therefore redraws the whole screen, not only the list.
     */
    private val unitListener = object: RealmChangeListener<RealmList<AzyrUnit>> {
        override fun onChange(t: RealmList<AzyrUnit>) {
            this@ArmyBuilderPresenter.onChange(army)
        }
    }

    /**
     * Passes this presenter, a RealmChangeListener<RealmArmy>, along with the id. onChange and
     * changeKharadron check isLoaded and isValid before they use the returned object.
     */
    fun subscribeTo(armyId: String) {
        this.army = collection.getAsync(armyId, this)
    }

    /**
     * Removes the army listener, and the unit-list listener if one was attached. Like the other
     * members, it needs subscribeTo to have run first.
     */
    fun unsubscribe() {
        if (unitListenerSet) {
            army.units.removeChangeListener(unitListener)
        }
        this.army.removeChangeListener(this)
    }

    /**
     * Reruns the full redraw through onChange(RealmArmy), including its validity guards and the
     * one-time unit-listener setup.
     */
    fun refresh() {
        this.onChange(army)
    }

    /**
     * Matched-play cap: the game type's maxPoints plus the army's point modifier, e.g. 2000 + 250
     * = 2250. With no game type the cap is Int.MAX_VALUE, so updatePoints gets an effectively
     * unlimited limit.
     */
    private val pointLimit: Int get() {
        return army.gameType?.run {
            this.maxPoints + this@ArmyBuilderPresenter.army.pointModifierInt
        } ?:Int.MAX_VALUE
    }

    /**
     * Adds the unit's warscroll to the My Battle table unless a row already points to it, and does
     * nothing for a unit without a warscroll. Because use is inline, the early return inside it
     * leaves the whole function and still closes the Realm instance.
     */
    fun addUnitToMyBattle(unit: AzyrUnit) {
        val unitWS = unit.warscroll ?: return
        Realm.getDefaultInstance().use { realmInstance ->
            val inBattleUnits = realmInstance.where(MyBattleWarscroll::class.java).findAll()
            if (inBattleUnits.any { it.unitWarscroll == unitWS }) {
                return
            }
            val mbWS = MyBattleWarscroll()
            mbWS.unitWarscroll = unitWS
            realmInstance.executeTransaction { realmInstance.copyToRealm(mbWS) }
        }
    }

    /**
     * Same check-then-insert pattern as addUnitToMyBattle, matched on battalionWarscroll.
     */
    fun addBattalionToMyBattle(battalion: AzyrBattalion) {
        val battalionWS = battalion.warscroll ?: return
        Realm.getDefaultInstance().use { realmInstance ->
            val inBattleBattalions = realmInstance.where(MyBattleWarscroll::class.java).findAll()
            if (inBattleBattalions.any { it.battalionWarscroll == battalionWS }) {
                return
            }
            val mbWS = MyBattleWarscroll()
            mbWS.battalionWarscroll = battalionWS
            realmInstance.executeTransaction { realmInstance.copyToRealm(mbWS) }
        }
    }

    /**
     * Same check-then-insert pattern, matched on endlessSpellWarscroll.
     */
    fun addSpellToMyBattle(spell: AzyrSpell) {
        val spellWS = spell.warscroll ?: return
        Realm.getDefaultInstance().use { realmInstance ->
            val inBattleSpells = realmInstance.where(MyBattleWarscroll::class.java).findAll()
            if (inBattleSpells.any { it.endlessSpellWarscroll == spellWS }) {
                return
            }
            val mbWS = MyBattleWarscroll()
            mbWS.endlessSpellWarscroll = spellWS
            realmInstance.executeTransaction { realmInstance.copyToRealm(mbWS) }
        }
    }

    /**
     * Same check-then-insert pattern, matched on sceneryWarscroll.
     */
    fun addSceneryToMyBattle(scenery: AzyrScenery) {
        val sceneryWS = scenery.warscroll ?: return
        Realm.getDefaultInstance().use { realmInstance ->
            val inBattleScenery = realmInstance.where(MyBattleWarscroll::class.java).findAll()
            if (inBattleScenery.any { it.sceneryWarscroll == sceneryWS }) {
                return
            }
            val mbWS = MyBattleWarscroll()
            mbWS.sceneryWarscroll = sceneryWS
            realmInstance.executeTransaction { realmInstance.copyToRealm(mbWS) }
        }
    }

    /**
     * Bulk form of the add methods for the army's units, battalions and endless spells. It reads
     * the existing My Battle rows once, and subtract returns sets, so a warscroll shared by
     * several army entries is added only once. Example: units on warscrolls A, A and B, with A
     * already present, add a single row for B. All inserts share one transaction.
     */
    fun addAllToMyBattle() {
        Realm.getDefaultInstance().use { realmInstance ->
            val mybattleQuery = realmInstance.where(MyBattleWarscroll::class.java).findAll()
            val myUnits = mybattleQuery.mapNotNull { it.unitWarscroll }
            val myBattalions = mybattleQuery.mapNotNull { it.battalionWarscroll }
            val mySpells = mybattleQuery.mapNotNull { it.endlessSpellWarscroll }

            val unitsToAdd = army.units.mapNotNull { it.warscroll }.subtract(myUnits)
            val battalionsToAdd = army.battalions.mapNotNull { it.warscroll }.subtract(myBattalions)
            val spellsToAdd = army.endlessSpells.mapNotNull { it.warscroll }.subtract(mySpells)

            realmInstance.executeTransaction {
                unitsToAdd.forEach { warscroll ->
                    val mbWS = MyBattleWarscroll()
                    mbWS.unitWarscroll = warscroll
                    realmInstance.copyToRealm(mbWS)
                }
                battalionsToAdd.forEach { warscroll ->
                    val mbWS = MyBattleWarscroll()
                    mbWS.battalionWarscroll = warscroll
                    realmInstance.copyToRealm(mbWS)
                }
                spellsToAdd.forEach { warscroll ->
                    val mbWS = MyBattleWarscroll()
                    mbWS.endlessSpellWarscroll = warscroll
                    realmInstance.copyToRealm(mbWS)
                }
            }
        }
    }

    /**
     * A unit without a warscroll is always refused. Outside matched play any other unit can be
     * copied. In matched play the copy is refused when the warscroll's maxCount is 1 or when the
     * army reports its role limit reached for that warscroll.
     */
    fun canUnitBeDuplicated(unit: AzyrUnit): Boolean {
        val unitWS = unit.warscroll ?: return false
        if (army.playType == PlayType.Matched) {
            if (unitWS.maxCount == 1) {
                return false
            }
            if (this.army.roleLimitForWarscrollReached(unitWS, null)) {
                return false
            }
        }

        return true
    }

    /**
     * Builds an unmanaged AzyrUnit from the source's fields and appends it to the managed unit
     * list inside a transaction. This method does not check canUnitBeDuplicated itself.
     */
    fun duplicateUnit(unit: AzyrUnit) {
        val realmInstance = Realm.getDefaultInstance()
        val newUnit = AzyrUnit()
        newUnit.customName = unit.customName
        newUnit.quantity = unit.quantity
        newUnit.isAlly = unit.isAlly
        newUnit.warscroll = unit.warscroll
        newUnit.upgrades = unit.upgrades
        newUnit.weapons = unit.weapons
        newUnit.markOfChaos = unit.markOfChaos
        newUnit.spells = unit.spells
        newUnit.prayers = unit.prayers
        newUnit.contingent = unit.contingent
        realmInstance.use {
            realmInstance.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    this@ArmyBuilderPresenter.army.units.add(newUnit)
                }
            })
        }
    }

    /**
     * Removes the element inside a transaction and closes the instance afterwards. Removal follows
     * List semantics, so a unit that is not in the list leaves the list unchanged.
     */
    fun removeUnit(unit: AzyrUnit) {
        Realm.getDefaultInstance().use { realmInstance ->
            realmInstance.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    this@ArmyBuilderPresenter.army.units.remove(unit)
                }
            })
        }
    }

    /**
     * Like duplicateUnit, except that engine covens are rebuilt as new AzyrEngineCoven objects
     * with the same coven and count. The transaction is handled by hand: commit on success, cancel
     * on any throwable while still in the transaction, rethrow, and close the instance in every
     * case.
     */
    fun duplicateBattalion(battalion: AzyrBattalion) {
        val realmInstance = Realm.getDefaultInstance()
        val newBattalion = AzyrBattalion()
        newBattalion.customName = battalion.customName
        newBattalion.warscroll = battalion.warscroll

        val covens = battalion.engineCovens.map {
            val newCoven = AzyrEngineCoven()
            newCoven.engineCoven = it.engineCoven
            newCoven.count = it.count
            newCoven
        }

        newBattalion.engineCovens.addAll(covens)
        realmInstance.beginTransaction()
        try {
            this.army.battalions.add(newBattalion)
            realmInstance.commitTransaction()
        } catch (e: Throwable) {
            if (realmInstance.isInTransaction) realmInstance.cancelTransaction()
            throw e
        } finally {
            realmInstance.close()
        }
    }

    /**
     * Same transaction-and-close pattern as removeUnit, applied to the battalion list.
     * removeEndlessSpell and removeScenery repeat it for their own lists.
     */
    fun removeBattalion(battalion: AzyrBattalion) {
        Realm.getDefaultInstance().use { realmInstance ->
            realmInstance.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    this@ArmyBuilderPresenter.army.battalions.remove(battalion)
                }
            })
        }
    }

    fun removeEndlessSpell(endlessSpell: AzyrSpell) {
        Realm.getDefaultInstance().use { realmInstance ->
            realmInstance.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    this@ArmyBuilderPresenter.army.endlessSpells.remove(endlessSpell)
                }
            })
        }
    }

    fun removeScenery(scenery: AzyrScenery) {
        Realm.getDefaultInstance().use { realmInstance ->
            realmInstance.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm) {
                    this@ArmyBuilderPresenter.army.scenery.remove(scenery)
                }
            })
        }
    }

    /**
     * Flat list for the recycler: for each role returned by getRoles, a HeaderDataHolder followed
     * by that role's entries. It mixes header objects and model objects, hence List<Any>.
     */
    private val unitData: List<Any>
        get() {
            return getRoles(this.army).flatMap { getSectionData(it) }
        }

    /**
     * Builds one section. The three spell roles filter the army's spells by warscroll category, so
     * a spell with no warscroll matches none of them. Battalion and Scenery take their whole
     * lists, and every other role comes from getUnitsForRole.
     */
    private fun getSectionData(role: BattleRole): List<Any> {
        val unitsInRole = when (role) {
            BattleRole.EndlessSpell -> army.endlessSpells.filter { it.warscroll?.category == EndlessSpellCategory.EndlessSpell.key }
            BattleRole.JudgementOfKhorne -> army.endlessSpells.filter { it.warscroll?.category == EndlessSpellCategory.JudgementOfKhorne.key }
            BattleRole.MagmicInvocation -> army.endlessSpells.filter { it.warscroll?.category == EndlessSpellCategory.MagmicInvocation.key }
            BattleRole.Battalion -> army.battalions
            BattleRole.Scenery -> army.scenery
            else -> getUnitsForRole(army, role, false, null)
        }
        // The header count includes units that also appear under other roles
        val allUnitsInRole = when (role) {
            BattleRole.EndlessSpell, BattleRole.JudgementOfKhorne, BattleRole.MagmicInvocation, BattleRole.Battalion, BattleRole.Scenery -> unitsInRole
            else -> getUnitsForRole(army, role, true, null)
        }
        // The count uses the broader query, so a header can show more units than the rows listed
        // under it.
        val unitCount = allUnitsInRole.size
        val sectionData: MutableList<Any> = ArrayList()
        val isMatched = this.army.playType == PlayType.Matched
        val (min, max) = getRoleMinMax(role)
        val roleString : String
        // Allowance label: max Int.MAX_VALUE with min 2 gives "2+", equal bounds of 1 give "1",
        // and min 1 with max 6 gives "1-6". The label is shown, in brackets, only in matched play.
        if (max == Int.MAX_VALUE) {
            roleString = "$min+"
        } else if (max == min) {
            roleString = min.toString()
        } else {
            roleString = "$min-$max"
        }
        // The last flag is always true outside matched play. In matched play it is true only while
        // the count is below max, so max 3 with 3 units gives false.
        sectionData.add(
            ArmyBuilderAdapter.HeaderDataHolder(
                role,
                if (isMatched) "($roleString)" else "",
                unitCount,
                !isMatched || unitCount < max)
        )
        sectionData.addAll(unitsInRole)
        return sectionData
    }

    /**
     * Only Leader, Battleline, Artillery and Behemoth read limits from the army; a missing min
     * becomes 0 and a missing max becomes Int.MAX_VALUE. Every other role is unbounded, so its
     * header label reads "0+".
     */
    private fun getRoleMinMax(role: BattleRole): Pair<Int, Int> {
        return when (role) {
            BattleRole.Leader -> Pair(army.roleLimitMin(role) ?: 0, army.roleLimitMax(role) ?: Int.MAX_VALUE)
            BattleRole.Battleline -> Pair(army.roleLimitMin(role) ?: 0, army.roleLimitMax(role) ?: Int.MAX_VALUE)
            BattleRole.Artillery -> Pair(army.roleLimitMin(role) ?: 0, army.roleLimitMax(role) ?: Int.MAX_VALUE)
            BattleRole.Behemoth -> Pair(army.roleLimitMin(role) ?: 0, army.roleLimitMax(role) ?: Int.MAX_VALUE)
            else -> Pair(0, Int.MAX_VALUE)
        }
    }

    /**
     * Appends filled templates in this order: the header, the army info, one block per BattleRole
     * in enum order, and the points footer. Each placeholder is swapped with String.replace. The
     * allegiance must be non-null, and in matched play the game type too, or the !! operators
     * throw.
     */
    fun generateHtml(context: Context, useCustomImages: Boolean): String {
        val resources = context.resources
        val htmlString = StringBuilder(resources.getString(R.string.print_header))
        val playType = this.army.playType

        val gameType =
            if (playType == PlayType.Matched) resources.getString(R.string.print_army_info_game_type)
                .replace("%ARMY_GAME_TYPE%", this.army.gameType!!.name) else ""

        htmlString.append(resources.getString(R.string.print_army_info)
            .replace("%ARMY_NAME%", TextUtils.htmlEncode(this.army.name))
            .replace("%ARMY_PLAY_TYPE%", playType.name)
            .replace("%ARMY_GAME_TYPE_BLOCK%", gameType)
            .replace("%ARMY_GRAND_ALLIANCE%", this.army.alliance.name)
            .replace("%ARMY_ALLEGIANCE%", this.army.allegiance!!.name)
            .replace("%ARMY_EXTRA_CP_BLOCK%", generateExtraCommandPointBlock(resources))
            .replace("%ARMY_DIVISION_BLOCK%", generateDivisionBlock(resources))
            .replace("%ARMY_VARANGUARD_BLOCK%", generateVaranguardBlock(resources))
            .replace("%ARMY_REALM_BLOCK%", generateRealmBlock(resources))
            .replace("%ARMY_MERCENARY_BLOCK%", generateMercenaryBlock(resources)))
        
        // Templates are loaded once here and passed down, so every role reuses the same strings.
        val battalionSVG = resources.getString(R.string.print_battalion_svg)
        val battalionHTML = resources.getString(R.string.print_battalion_cell)
        val spellHTML = resources.getString(R.string.print_spell_cell)
        val roleNameHTML = resources.getString(R.string.print_section_title)
        val upgradeHTML = resources.getString(R.string.print_upgrade_row)
        val artefactHTML = resources.getString(R.string.print_artefact)
        val commandTraitHTML = resources.getString(R.string.print_command_trait)
        val generalHTML = resources.getString(R.string.print_general_block)
        val retinueHTML = resources.getString(R.string.print_retinue_block)
        val adjutantHTML = resources.getString(R.string.print_adjutant_block)
        val unitHTML = resources.getString(R.string.print_unit_cell)
        val dupUnitHTML = resources.getString(R.string.print_dup_unit_cell)
        val unitNameHTML = resources.getString(R.string.print_unit_name)
        val unitRoleHTML = resources.getString(R.string.print_unit_role)
        val exceptionalTraitHTML = resources.getString(R.string.print_exceptional_trait)
        val markHTML = resources.getString(R.string.print_mark)
        val auraHTML = resources.getString(R.string.print_aura)
        for (role in BattleRole.values()) {
            val roleHTML : String
            when (role) {
                BattleRole.Battalion -> {
                    // getColor returns an ARGB int. Masking with 0xffffff drops the alpha, and
                    // %06x pads to six hex digits, so 0xFF3366CC becomes "#3366cc".
                    val colour = String.format("#%06x", ContextCompat.getColor(context, this.army.alliance.color) and 0xffffff)
                    roleHTML = generateBattalionHtml(battalionHTML, battalionSVG, colour, unitNameHTML)
                }
                BattleRole.EndlessSpell, BattleRole.JudgementOfKhorne, BattleRole.MagmicInvocation -> roleHTML = generateEndlessSpellHtml(spellHTML, unitNameHTML, role)
                else -> roleHTML = generateRoleHtml(role, roleNameHTML, upgradeHTML, artefactHTML, commandTraitHTML, generalHTML, retinueHTML, adjutantHTML, unitHTML, dupUnitHTML, unitNameHTML, unitRoleHTML, markHTML, auraHTML, exceptionalTraitHTML)
            }
            htmlString.append(roleHTML)
        }

        // The matched-play maximum is computed the same way as pointLimit. Other play types use
        // the template without a maximum.
        val pointsbase = if (playType == PlayType.Matched) resources.getString(R.string.print_army_points_with_max).replace("%PLAY_TYPE_MAX%", (army.gameType!!.maxPoints + army.pointModifierInt).toString()) else resources.getString(R.string.print_army_points_no_max)
        val points = pointsbase.replace("%ARMY_POINTS%", getTotalPoints(this.army).toString())
        // Validity and ally points are filled only in matched play; otherwise their placeholders
        // become empty strings.
        val valid = if (playType == PlayType.Matched) resources.getString(R.string.print_army_valid_block).replace("%ARMY_VALID%", if (this.army.isArmyValid) "valid" else "invalid") else ""
        val allies = if (playType == PlayType.Matched) resources.getString(R.string.print_army_points_ally).replace("%ALLY_POINTS%", this.army.totalAllyPoints.toString()).replace("%ALLY_MAX_POINTS%", this.army.maxAllyPoints.toString()) else ""

        return htmlString.append(resources.getString(R.string.print_army_points)
            .replace("%ALLY_BLOCK%", allies)
            .replace("%ARMY_POINTS_BLOCK%", points)
            .replace("%ARMY_VALID_BLOCK%", valid)).toString()
    }

    /**
     * Returns "" when there are no battalions, so no section title is printed. Each battalion's
     * coven strings become <li> items, its name is HTML-escaped, and the SVG gets the alliance
     * colour. A battalion without a warscroll throws at the !!.
     */
    private fun generateBattalionHtml(
        battalionHTML: String,
        battalionSVG: String,
        hex: String,
        unitNameHTML: String
    ): String {
        val battalions = this.army.battalions
        if (battalions.isEmpty()) {
            return ""
        }
        val htmlString = StringBuilder("<div class=\"sectionTitle\">Battalions</div><hr>")
        for (i in battalions) {
            val covenHtml = i.getCovenStrings().joinToString("") { "<li>$it</li>" }
            htmlString.append(battalionHTML
                .replace("%UNIT_NAME_BLOCK%", unitNameHTML.replace("%UNIT_NAME%", TextUtils.htmlEncode(i.warscroll!!.name)))
                .replace("%UNIT_POINTS%", i.warscroll!!.points.toString())
                .replace("%BATTALION_SVG%", battalionSVG.replace("%BATTALION_FILL_COLOUR%", hex))
                .replace("%COVEN_HTML%", covenHtml))
        }
        return htmlString.toString()
    }

    /**
     * Maps the role to its spell category, falling back to the plain endless-spell key for any
     * other role. Matching spells are printed under role.titlePlural, and an empty match gives "".
     */
    private fun generateEndlessSpellHtml(spellHTML: String, unitNameHTML: String, role: BattleRole): String {
        val category = when(role) {
            BattleRole.JudgementOfKhorne -> EndlessSpellCategory.JudgementOfKhorne.key
            BattleRole.MagmicInvocation -> EndlessSpellCategory.MagmicInvocation.key
            else -> EndlessSpellCategory.EndlessSpell.key
        }

        val spells = army.endlessSpells.filter { it.warscroll?.category == category }
        if (spells.isEmpty()) {
            return ""
        }
        val htmlString = StringBuilder(String.format("<div class=\"sectionTitle\">%s</div><hr>", role.titlePlural))
        for (i in spells) {
            htmlString.append(spellHTML
                .replace("%UNIT_NAME_BLOCK%", unitNameHTML.replace("%UNIT_NAME%", TextUtils.htmlEncode(i.warscroll!!.name)))
                .replace("%ROLE_NAME%", role.title)
                .replace("%UNIT_IMAGE%", i.warscroll!!.imageUrl)
                .replace("%UNIT_POINTS%", i.warscroll!!.points.toString()))
        }
        return htmlString.toString()
    }

    /**
     * Prints each unit the role returns. A unit's roles are found by querying getUnitsForRole for
     * every BattleRole, so the work grows with roles times units. The first role in enum order
     * that lists the unit becomes its main role.
     */
    private fun generateRoleHtml(role: BattleRole, roleNameHTML: String, upgradeHTML: String, artefactHTML: String, commandTraitHTML: String, generalHTML: String, retinueHTML: String, adjutantHTML: String, unitHTML: String, dupUnitHTML: String, unitNameHTML: String, unitRoleHTML: String, markHTML: String, auraHTML: String, exceptionalTraitHTML: String): String {
        val roleUnits = getUnitsForRole(this.army, role, true, null)
        val htmlString = StringBuilder(if (roleUnits.isEmpty()) "" else roleNameHTML.replace("%ROLE_NAME%", role.title))
        for (unit in roleUnits) {
            val commandTraits = unit.commandTraits.joinToString("") { commandTraitHTML.replace("%COMMAND_TRAIT%", it) }
            val unitRoles = BattleRole.values().filter { getUnitsForRole(army, it, true, null).contains(unit) }
            val unitMainRole = unitRoles.firstOrNull()
            val roleName = unitRoleHTML.replace("%ROLE_NAME%", unitRoles.joinToString(separator = ", "))
            val artefact = unit.artefact?.run { artefactHTML.replace("%ARTEFACT%", this) } ?: ""
            val upgrades = unit.upgrades.sort("name").joinToString("") { upgradeHTML.replace("%UPGRADE_NAME%", it.name) }
            val spells = unit.spells.joinToString("") { exceptionalTraitHTML.replace("%EXCEPTIONAL_TRAIT_TYPE%", "Spell").replace("%EXCEPTIONAL_TRAIT%", it) }
            val prayers = unit.prayers.joinToString("") { exceptionalTraitHTML.replace("%EXCEPTIONAL_TRAIT_TYPE%", "Prayer").replace("%EXCEPTIONAL_TRAIT%", it) }
            val warbeat = unit.warbeat?.run { exceptionalTraitHTML.replace("%EXCEPTIONAL_TRAIT_TYPE%", "Warbeat").replace("%EXCEPTIONAL_TRAIT%", this) } ?: ""
            val generalSpecificTraits = unit.generalSpecificTraits.joinToString("") { exceptionalTraitHTML.replace("%EXCEPTIONAL_TRAIT_TYPE%", "Battle Trait").replace("%EXCEPTIONAL_TRAIT%", it) }
            val mountTrait = unit.mountTrait?.run { exceptionalTraitHTML.replace("%EXCEPTIONAL_TRAIT_TYPE%", "Mount Trait").replace("%EXCEPTIONAL_TRAIT%", this) } ?: ""
            val general = if (unit.isGeneral) generalHTML else ""
            val retinue = if (unit.isRetinue) retinueHTML else ""
            val adjutant = if (unit.isAdjutant) adjutantHTML else ""
            // This local shadows the template parameter, but its initializer still reads the
            // parameter, so each pass through the loop fills a fresh copy of the template.
            val unitNameHTML = unitNameHTML.replace("%UNIT_NAME%", TextUtils.htmlEncode(unit.warscroll?.name ?: ""))
            val weapons = unit.weapons.joinToString("") { "<li>$it</li>" }
            val markOfChaos = unit.markOfChaos?.takeIf { it.isNotBlank() }?.run { markHTML.replace("%MARK%", this) } ?: ""
            val auraOfChaos = unit.auraOfChaos?.takeIf { it.isNotBlank() }?.run { auraHTML.replace("%AURA%", auraText(this)) } ?: ""
            val isAlly = if (unit.isAlly) "<li><b>Ally</li>" else ""
            val points = unit.getPointsInt().toString()

            // A unit listed under several roles is printed in full only under its first role
            if (unitMainRole == role) {
                htmlString.append(unitHTML
                    .replace("%UNIT_IMAGE%", unit.warscroll!!.imageUrl)
                    .replace("%UNIT_NAME_BLOCK%", unitNameHTML)
                    .replace("%GENERAL_BLOCK%", general)
                    .replace("%RETINUE_BLOCK%", retinue)
                    .replace("%ADJUTANT_BLOCK%", adjutant)
                    .replace("%UNIT_ROLE_BLOCK%", roleName)
                    .replace("%UNIT_QUANTITY%", unit.quantity.toString())
                    .replace("%UNIT_POINTS%", points)
                    .replace("%COMMAND_TRAIT_BLOCK%", commandTraits)
                    .replace("%ARTEFACT_BLOCK%", artefact)
                    .replace("%UPGRADES_BLOCK%", upgrades)
                    .replace("%SPELL_BLOCK%", spells)
                    .replace("%PRAYER_BLOCK%", prayers)
                    .replace("%WARBEAT_BLOCK%", warbeat)
                    .replace("%GENSPEC_BLOCK%", generalSpecificTraits)
                    .replace("%MOUNT_BLOCK%", mountTrait)
                    .replace("%WEAPONS_BLOCK%", weapons)
                    .replace("%MARK_BLOCK%", markOfChaos)
                    .replace("%AURA_BLOCK%", auraOfChaos)
                    .replace("%ALLY_BLOCK%", isAlly))
            } else {
                // Under its other roles the unit gets a short cell that points to its main role by
                // enum name.
                htmlString.append(dupUnitHTML
                    .replace("%UNIT_IMAGE%", unit.warscroll!!.imageUrl)
                    .replace("%UNIT_NAME_BLOCK%", unitNameHTML)
                    .replace("%UNIT_MAIN_ROLE%", unitMainRole!!.name))
            }
        }
        return htmlString.toString()
    }

    /**
     * "Undivided" becomes "Aura of Chaos Undivided"; any other value, e.g. "Khorne", becomes "Aura
     * of Khorne".
     */
    private fun auraText(aura: String) : String {
        return "Aura of " + if (aura == "Undivided") "Chaos Undivided" else aura
    }

    /**
     * Prints nothing when there is neither a division nor any Kharadron code. The parts present
     * are joined with " | ", e.g. a division plus codes gives "<division text> | <code text>".
     * When a division is set, the allegiance and its divisionName must both be non-null.
     */
    private fun generateDivisionBlock(resources: Resources): String  {
        if (this.army.division == null && army.kharadronCode.isEmpty()) {
            return ""
        }

        val mainDivision = if (this.army.division != null) resources.getString(R.string.print_army_division_text).replace("%DIVISION_NAME%", this.army.allegiance!!.divisionName!!).replace("%ARMY_DIVISION_NAME%", this.army.division!!.name) else null
        val childDivision = if (this.army.childDivision != null) resources.getString(R.string.print_army_division_text).replace("%DIVISION_NAME%", this.army.division?.childDivisionGroupName ?: "").replace("%ARMY_DIVISION_NAME%", this.army.childDivision!!.name) else null
        val kharadronCode = if (this.army.kharadronCode.isNotEmpty()) resources.getString(R.string.print_army_code_text).replace("%ARMY_CODES%", getSkyportText(this.army)) else null
        val divisionStrings = listOfNotNull(mainDivision, childDivision, kharadronCode).joinToString(" | ")
        return resources.getString(R.string.print_army_division_wrapper).replace("%DIVISION_TEXT%", divisionStrings)
    }

    /**
     * This block and the varanguard and mercenary blocks below each return "" when their field is
     * unset, so the matching placeholder disappears from the printout.
     */
    private fun generateRealmBlock(resources: Resources): String  {
        if (this.army.realmOfBattle == null) {
            return ""
        }

        return resources.getString(R.string.print_army_realm).replace("%ARMY_REALM_NAME%", this.army.realmOfBattle!!.name).replace("%ARMY_REALM_SUBNAME%", this.army.realmOfBattle!!.realmName)
    }

    private fun generateVaranguardBlock(resources: Resources): String  {
        if (this.army.varanguardCircle == null) {
            return ""
        }

        return resources.getString(R.string.print_army_varanguard).replace("%ARMY_VARANGUARD_CIRCLE%", this.army.varanguardCircle!!)
    }

    private fun generateMercenaryBlock(resources: Resources): String  {
        if (this.army.mercenary == null) {
            return ""
        }

        return resources.getString(R.string.print_army_mercenary).replace("%ARMY_MERCENARY_NAME%", this.army.mercenary!!.name)
    }

    /**
     * Returns the template only when extraCP is true.
     */
    private fun generateExtraCommandPointBlock(resources: Resources): String {
        return if (this.army.extraCP) resources.getString(R.string.print_army_extra_cp) else ""
    }

    /**
     * Joins code names with "; " for print. The on-screen card joins them with ", ".
     */
    fun getSkyportText(army: RealmArmy): String {
        val text = army.kharadronCode.joinToString("; ") { it.name }
        return text
    }

    /**
     * Ignores the passed object and works on this.army. It returns early unless the army is valid,
     * managed and loaded, attaches the unit listener on the first call that passes those checks,
     * redraws with the unit list rebuilt, and then calls clearGloryForTheTaking.
     */
    override fun onChange(t: RealmArmy) {
        if (!this.army.isValid) return
        if (!this.army.isManaged) return
        if (!this.army.isLoaded) return
        if (!unitListenerSet) {
            this.army.units.addChangeListener(unitListener)
            unitListenerSet = true
        }
        onChange(this.army, true)
        collection.clearGloryForTheTaking(this.army)
    }

    /**
     * Pushes every derived value to the view. updateUnits controls only the recycler rebuild;
     * everything else always runs. Division is handled before child division because
     * updateDivision may clear both.
     */
    fun onChange(army: RealmArmy, updateUnits: Boolean) {
        if (updateUnits) { this.view.updateRecycler(this.unitData) }
        val isMatched = army.playType == PlayType.Matched
        this.view.updatePoints(getTotalPoints(army), this.pointLimit)
        this.view.updateAllegiance(army.allegiance?.name ?: army.alliance.name)
        this.view.updateValidText(army.isArmyValid, isMatched)
        this.view.renderExtraCP(isMatched, army.extraCP)
        this.view.updateAllegianceAbility()
        this.view.renderAllies(isMatched, army.totalAllyPoints, army.maxAllyPoints)
        this.updateKharadronCard(army)
        this.updateDivision(army)
        this.updateChildDivision(army)
        this.updateRealmOfBattle(army)
        this.updateMercenary(army)
        this.updateVaranguardCircle(army)
        this.updateToolbar(army.name, army.playType, army.gameType)
    }

    /**
     * When codes exist, the title is the division name and the subtitle lists the codes joined
     * with ", ". The card is shown when the allegiance's first keyword equals kharadron overlords,
     * ignoring case. A missing allegiance or keyword gives false through String?.equals.
     */
    private fun updateKharadronCard(army: RealmArmy) {
        var title: String?
        var subtitle: String
        if (army.kharadronCode.isNotEmpty()) {
            title = army.division?.name
            subtitle = army.kharadronCode.joinToString(", ") { it.name }
        } else {
            title = "No Sky Port selected"
            subtitle = "Click here to choose a Sky Port, or select your own custom codes"
        }
        this.view.updateKharadronCard(army.allegiance?.keywords?.firstOrNull().equals("kharadron overlords", ignoreCase = true), title, subtitle)
    }

    /**
     * When the army is not yet ready, a one-shot listener is registered. On its first callback it
     * applies the change only if the army is then loaded and valid, and removes itself either way.
     */
    fun changeKharadron(data: Intent) {
        if (!this.army.isLoaded || !this.army.isValid) {
            // Apply the change once the army has finished loading
            this.army.addChangeListener(object: RealmChangeListener<RealmArmy> {
                override fun onChange(army: RealmArmy) {
                    if (army.isLoaded && army.isValid) {
                        this@ArmyBuilderPresenter.changeKharadronCode(data)
                    }
                    army.removeChangeListener(this)
                }
            })
        } else {
            this.changeKharadronCode(data)
        }
    }

    /**
     * Handles two intent shapes: a named sky port with an optional footnote, or custom codes given
     * as artycle, amendment and a footnotes array.
     */
    fun changeKharadronCode(data: Intent) {
        if (data.hasExtra("skyport")) {
            this.collection.changeKharadron(
                this.army, data.getStringExtra("skyport"),
                if (data.hasExtra("footnote"))  data.getStringExtra("footnote") else null
            )
        } else {
            this.collection.changeKharadron(
                this.army, data.getStringExtra("artycle"),
                data.getStringExtra("amendment"),
                data.getStringArrayExtra("footnotes")
            )
        }
    }

    private fun updateDivision(army: RealmArmy) {
        // Drop a division that does not belong to the current allegiance
        if (army.division != null) {
            // A null allegiance or null divisions list counts as not containing the division.
            // Clearing both fields then triggers a full onChange redraw before this call goes on
            // to read army again.
            if (!(army.allegiance?.divisions?.contains(army.division) ?: false)) {
                this.collection.changeDivision(army, null)
                this.collection.changeChildDivision(army, null)
                this.onChange(army)
            }
        }

        // Hidden for Kharadron armies, using the same first-keyword test that updateKharadronCard
        // uses to show its card.
        val showDivision = army.allegiance?.let {
            (it.divisions?.isNotEmpty() ?: false) &&
                    !it.keywords?.firstOrNull().equals("kharadron overlords", ignoreCase = true)
        } ?: false

        this.view.updateDivision(
            showDivision,
            army.division?.name ?: "None",
            army.allegiance?.divisionName ?: "Division"
        )

        // Also updates the child-division row; updateChildDivision then repeats this after its own
        // check.
        val showChild = army.division?.childDivisions?.isNotEmpty() ?: false
        this.view.updateChildDivision(
            showChild,
            army.childDivision?.name ?: "None",
            army.division?.childDivisionGroupName ?: ""
        )
    }

    private fun updateChildDivision(army: RealmArmy) {
        // Drop a child division that does not belong to the current division
        if (army.childDivision != null) {
            // A null division also counts as not containing the child, so any child division is
            // cleared.
            if (!(army.division?.childDivisions?.contains(army.childDivision) ?: false)) {
                this.collection.changeChildDivision(army, null)
                this.onChange(army)
            }
        }

        val showChild = army.division?.childDivisions?.isNotEmpty() ?: false
        this.view.updateChildDivision(
            showChild,
            army.childDivision?.name ?: "None",
            army.division?.childDivisionGroupName ?: ""
        )
    }

    private fun updateRealmOfBattle(army: RealmArmy) {
        this.view.updateRealmOfBattle(army.realmOfBattle?.name ?: "None")
    }

    private fun updateVaranguardCircle(army: RealmArmy) {
        // The circle row shows only when the division name equals Host of the Everchosen, ignoring
        // case. A null division gives "" and hides the row.
        val show = (army.division?.name ?: "").equals("Host of the Everchosen", ignoreCase = true)
        this.view.updateVaranguardCircle(show, army.varanguardCircle ?: "None")
    }

    private fun updateMercenary(army: RealmArmy) {
        this.view.updateMercenary(army.mercenary?.name ?: "None")
    }

    /**
     * Matched play shows "Matched: <game type>", with Engagement written as "Meeting Engagement".
     * Other play types show only their name.
     */
    private fun updateToolbar(name: String, playType: PlayType, gameType: GameType?) {
        if (playType == PlayType.Matched) {
            val gameTypeName =
                if (gameType == GameType.Engagement) "Meeting Engagement" else gameType?.name
            this.view.updateToolbar(name, playType.name + ": " + gameTypeName)
        } else {
            this.view.updateToolbar(name, playType.name)
        }
    }

    val armyName: String get() { return this.army.name }

    fun changeArmyName(newName: String) {
        // Empty names are ignored and the stored name is kept.
        if (newName.isNotEmpty()) {
            this.collection.changeArmyName(this.army, newName)
        }
    }

    fun toggleExtraCP(hasExtra: Boolean) {
        this.collection.changeArmyExtraCP(army, hasExtra)
    }

    /**
     * Each chooser passes only the army id to the matching view dialog.
     */
    fun showDivisionChooser() {
        this.view.showDivisionDialog(this.army.id)
    }

    fun showChildDivisionChooser() {
        this.view.showChildDivisionDialog(this.army.id)
    }

    fun showRealmOfBattleChooser() {
        this.view.showRealmOfBattleDialog(this.army.id)
    }

    fun showVaranguardCircleChooser() {
        this.view.showVaranguardCircleDialog(this.army.id)
    }

    fun showMercenaryCompanyChooser() {
        this.view.showMercenaryCompanyDialog(this.army.id)
    }

    /**
     * Unlike the handlers below, it makes no onChange call itself.
     */
    override fun onAllegianceChanged(newAllegiance: RealmAllegiance?) {
        this.collection.changeArmyAllegiance(this.army, newAllegiance)
    }

    /**
     * Stores the choice through ArmyCollection, then redraws at once through onChange(RealmArmy).
     * The realm, circle and mercenary handlers follow the same two steps.
     */
    override fun onDivisionChanged(newDivision: Division?) {
        this.collection.changeDivision(this.army, newDivision)
        this.onChange(this.army)
    }

    /**
     * Not an override of any listener interface, but it follows the same store-then-redraw steps.
     */
    fun onChildDivisionChanged(newChildDivision: Division?) {
        this.collection.changeChildDivision(this.army, newChildDivision)
        this.onChange(this.army)
    }

    override fun onRealmOfBattleChanged(newRealm: RealmOfBattle?) {
        this.collection.changeRealmOfBattle(this.army, newRealm)
        this.onChange(this.army)
    }

    override fun onVaranguardCircleChanged(newCircle: String?) {
        this.collection.changeVaranguardCircle(this.army, newCircle)
        this.onChange(this.army)
    }

    override fun onMercenaryCompanyChanged(newCompany: Mercenary?) {
        this.collection.changeMercenaryCompany(this.army, newCompany)
        this.onChange(this.army)
    }
}
