/*
 * Shows one army's summary in a TabbedArmyBuilderView and renders the same army as printable HTML.
 * subscribeTo loads the army asynchronously through ArmyCollection and registers the presenter as
 * its Realm change listener. Every change, or an explicit refresh, pushes point totals, validity
 * text and toolbar titles to the view. Because `army` is lateinit, subscribeTo must run before any
 * other method that reads it, and unsubscribe detaches the listener. generateHtml fills %TOKEN%
 * placeholders in string-resource templates, with private helpers that all read the shared `army`.
 * addAllToMyBattle copies the army's warscrolls into the MyBattleWarscroll table, skipping those
 * already present.
 */
package com.melvoto.ageofsigmar.army.presenters

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.models.PlayType
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection
import com.melvoto.ageofsigmar.army.models.getTotalPoints
import com.melvoto.ageofsigmar.army.models.getUnitsForRole
import com.melvoto.ageofsigmar.army.views.TabbedArmyBuilderView
import com.melvoto.ageofsigmar.army.views.getCovenStrings
import com.melvoto.ageofsigmar.army.views.getPointsInt
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpellCategory
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll

import io.realm.Realm
import io.realm.RealmChangeListener

/**
 * Implements RealmChangeListener so the army returned by the async load reports its later updates
 * back through onChange.
 */
class TabbedArmyBuilderPresenter(private val view: TabbedArmyBuilderView) : RealmChangeListener<RealmArmy> {
    /**
     * Used both to load the army and to rename it, so reads and writes go through the same
     * collection.
     */
    private val collection = ArmyCollection()
    /**
     * Set only by subscribeTo; reading it earlier throws UninitializedPropertyAccessException, and
     * every other method here reads it.
     */
    lateinit var army: RealmArmy
        private set

    fun subscribeTo(armyId: String) {
        // The returned object can still be loading when this returns, which is why onChange checks
        // isLoaded before touching any field.
        army = collection.getAsync(armyId, this)
    }

    fun unsubscribe() {
        // After this, Realm changes no longer reach the view, but refresh still repaints from the
        // current object.
        army.removeChangeListener(this)
    }

    fun refresh() {
        // Reuses the change handler to repaint from the current state without waiting for a Realm
        // notification.
        onChange(army)
    }

    fun getArmyName(): String {
        return army.name
    }

    /**
     * The parameter is ignored; the handler always reads the `army` field, which holds the same
     * async object.
     */
    override fun onChange(t: RealmArmy) {
        // An invalid (deleted), unmanaged or not-yet-loaded object is skipped, because reading
        // fields of an invalid Realm object throws.
        if (!army.isValid)
            return

        if (!army.isManaged)
            return

        if (!army.isLoaded)
            return

        // totals
        view.updatePoints(army.getTotalPoints(), pointLimit)
        // Passed as the first argument of updateValidText. The second argument is true only for
        // Matched play.
        val missingUnits = army.isArmyValid

        // play type
        view.updateValidText(missingUnits, army.playType == PlayType.Matched)

        // toolbar
        updateToolbar(army.name, army.playType, army.gameType)
    }

    /**
     * Upper bound shown next to the army total: the game type's maximum plus the army's point
     * modifier. For example, a maximum of 2000 with a modifier of 100 gives 2100. With no game
     * type, Integer.MAX_VALUE stands in as no limit.
     */
    private val pointLimit: Int
        get() {
            val gameType = army.gameType
            if (gameType != null) {
                return gameType.maxPoints + army.pointModifierInt
            }
            return Integer.MAX_VALUE
        }

    /**
     * Builds the toolbar subtitle from the play type. Only Matched play appends the game type, and
     * Engagement is shown as "Meeting Engagement". For example, Matched with Engagement gives
     * "Matched: Meeting Engagement". Any other play type shows only its enum name.
     */
    private fun updateToolbar(name: String, playType: PlayType, gameType: GameType?) {
        var aName = playType.name
        if (playType == PlayType.Matched) {
            var gameTypeName = gameType?.name ?: ""
            if (gameType == GameType.Engagement) {
                gameTypeName = "Meeting Engagement"
            }
            // The trim applies only to the appended part. With a null game type, ": " trims to
            // ":", so the subtitle becomes "Matched:".
            aName += (": $gameTypeName").trim()
        }
        view.updateToolbar(name, aName)
    }

    /**
     * Adds each unit, battalion and endless-spell warscroll of the army to the MyBattleWarscroll
     * table, skipping warscrolls that an existing row already links.
     */
    fun addAllToMyBattle() {
        // Opens its own default Realm instance, separate from the one behind `army`, and closes it
        // after the transaction.
        val currentRealm = Realm.getDefaultInstance()
        val scrolls = currentRealm.where(MyBattleWarscroll::class.java).findAll()

        // Each MyBattleWarscroll row links one of three warscroll kinds. Splitting by which link
        // is non-null gives one list per kind to compare against.
        val unitScrolls = scrolls.map { it.unitWarscroll }.filterNotNull()
        val battalionScrolls = scrolls.map { it.battalionWarscroll }.filterNotNull()
        val endlessSpellScrolls = scrolls.map { it.endlessSpellWarscroll }.filterNotNull()

        val armyUnits = army.units.map { it.warscroll }.filterNotNull()
        // subtract returns a Set built from the warscroll objects' equality. Two army units
        // sharing one warscroll therefore add only one row, and any warscroll already linked adds
        // none.
        val filteredTestUnits = armyUnits.subtract(unitScrolls)

        val armyBattalions = army.battalions.map { it.warscroll }.filterNotNull()
        val filteredBattalions = armyBattalions.subtract(battalionScrolls)

        val armyEndlessSpells = army.endlessSpells.map {it.warscroll}.filterNotNull()
        val filteredEndlessSpells = armyEndlessSpells.subtract(endlessSpellScrolls)

        // All inserts for the three kinds run in a single transaction, so they are written
        // together.
        currentRealm.executeTransaction {
            filteredTestUnits.forEach {
                // Each new wrapper links exactly one warscroll, matching how rows are split by
                // kind above.
                val runOnLayout = MyBattleWarscroll()
                runOnLayout.unitWarscroll = it
                currentRealm.copyToRealmOrUpdate(runOnLayout)
            }
            filteredBattalions.forEach {
                val runOnLayout = MyBattleWarscroll()
                runOnLayout.battalionWarscroll = it
                currentRealm.copyToRealmOrUpdate(runOnLayout)
            }
            filteredEndlessSpells.forEach{
                val runOnLayout = MyBattleWarscroll()
                runOnLayout.endlessSpellWarscroll = it
                currentRealm.copyToRealmOrUpdate(runOnLayout)
            }
        }
        currentRealm.close()
    }

    /**
     * A null name is ignored by the safe call, and an empty one by isEmpty. A whitespace-only name
     * has non-zero length, so it is passed on.
     */
    fun changeArmyName(newName: String?) {
        newName?.apply {
            if (!TextUtils.isEmpty(newName)) {
                collection.changeArmyName(army, newName)
            }
        }
    }

    /**
     * Builds the full printout in this order: header, army info, role sections, then the points
     * footer. The `!!` calls require every army to have an allegiance and every Matched army to
     * have a game type, or generation throws.
     */
    fun generateHtml(context: Context, useCustomImages: Boolean): String {
        val res = context.resources
        val builder = StringBuilder()

        // header
        val template = res.getString(R.string.print_header)
        builder.append(template)

        // army info
        val armyInfo = res.getString(R.string.print_army_info)
        // Captured once and reused below for the game-type block, the points text, the validity
        // text and the ally block.
        val armyPlayType = army.playType
        var gameTypeBlock = ""
        if (armyPlayType == PlayType.Matched) {
            val gameTypeTemplate = res.getString(R.string.print_army_info_game_type)
            var armyGameType = army.gameType!!.name
            if (army.gameType == GameType.Engagement) {
                armyGameType = "Meeting Engagement"
            }
            gameTypeBlock = gameTypeTemplate.replace("%ARMY_GAME_TYPE%", armyGameType)
        }
        // Only the army name is HTML-encoded here. Enum names and allegiance names are inserted as
        // they are.
        val armyInfoHTML = armyInfo.replace("%ARMY_NAME%", TextUtils.htmlEncode(army.name))
                .replace("%ARMY_PLAY_TYPE%", armyPlayType.name)
                .replace("%ARMY_GAME_TYPE_BLOCK%", gameTypeBlock)
                .replace("%ARMY_GRAND_ALLIANCE%", army.alliance.name)
                .replace("%ARMY_ALLEGIANCE%", army.allegiance!!.name)
        // A second round of replacements on the already filled info text. Each helper returns ""
        // when its data is absent, so the placeholder disappears instead of printing a token.
        builder.append(armyInfoHTML
                .replace("%ARMY_EXTRA_CP_BLOCK%", generateExtraCommandPointBlock(res))
                .replace("%ARMY_DIVISION_BLOCK%", generateDivisionBlock(res))
                .replace("%ARMY_VARANGUARD_BLOCK%", generateVaranguardBlock(res))
                .replace("%ARMY_REALM_BLOCK%", generateRealmBlock(res))
                .replace("%ARMY_MERCENARY_BLOCK%", generateMercenaryBlock(res))
        )

        // templates
        val battalionSVG = res.getString(R.string.print_battalion_svg)
        val battalionTemplate = res.getString(R.string.print_battalion_cell)
        val spellTemplate = res.getString(R.string.print_spell_cell)
        val sectionTitle = res.getString(R.string.print_section_title)
        val sectionTitleTwo = res.getString(R.string.print_section_title_two)
        val upgradesRow = res.getString(R.string.print_upgrade_row)
        val artefactRow = res.getString(R.string.print_artefact)
        val commandTraitRow = res.getString(R.string.print_command_trait)
        val generalCell = res.getString(R.string.print_general_block)
        val retinueCell = res.getString(R.string.print_retinue_block)
        val adjutantCell = res.getString(R.string.print_adjutant_block)
        val unitTemplate = res.getString(R.string.print_unit_cell)
        val unitDupTemplate = res.getString(R.string.print_dup_unit_cell)
        val unitNameTemplate = res.getString(R.string.print_unit_name)
        val unitNameTemplateWithWarscroll = res.getString(R.string.print_unit_name_with_warscroll)
        val unitRoleTemplate = res.getString(R.string.print_unit_role)
        val weaponRow = res.getString(R.string.print_weapon)
        val exceptionalTraitRow = res.getString(R.string.print_exceptional_trait)
        val markOfChaosRow = res.getString(R.string.print_mark)
        val auraRow = res.getString(R.string.print_aura)

        // In Engagement games, the five contingent roles are listed once per contingent, filtered
        // by contingent name and headed with the second section template. All remaining roles are
        // then listed once without a contingent.
        if (army.gameType == GameType.Engagement) {
            val contingentRoles = listOf(
                    BattleRole.Leader,
                    BattleRole.Battleline,
                    BattleRole.Artillery,
                    BattleRole.Behemoth,
                    BattleRole.Other
            )

            // Includes Battalion and the three endless-spell roles, so those sections are printed
            // outside the contingents.
            val otherRoles = BattleRole.values().filterNot { it in contingentRoles }
            val contingents = GameType.Engagement.contingents

            // A null contingent name gives an empty section heading instead of the token.
            contingents.forEach { contingent ->
                builder.append(sectionTitle.replace("%ROLE_NAME%", contingent.name
                        ?: ""))
                contingentRoles.forEach { role ->
                    builder.append(generateRoleHtml(role, contingent.name, sectionTitleTwo, upgradesRow,
                            artefactRow, commandTraitRow, generalCell, retinueCell, adjutantCell, unitTemplate,
                            unitDupTemplate, unitNameTemplate, unitNameTemplateWithWarscroll, unitRoleTemplate,
                            useCustomImages, weaponRow, markOfChaosRow, auraRow, exceptionalTraitRow))
                }
            }
            // For Battalion, the battalion list is appended first. Because Battalion is not an
            // endless-spell role, its regular role section from generateRoleHtml follows it.
            otherRoles.forEach { role ->
                if (role == BattleRole.Battalion) {
                    // getColor returns an ARGB int. Masking with 0xffffff drops the alpha byte, so
                    // 0xFF1A2B3C becomes "#1a2b3c" for the SVG fill.
                    val hexvalue = "#" + Integer.toHexString(ContextCompat.getColor(context, army.alliance.color) and 0xffffff)
                    Log.d("hexvalue", hexvalue)
                    builder.append(generateBattalionHtml(battalionTemplate, battalionSVG,
                            hexvalue, unitNameTemplate))
                }

                // These three roles are printed as endless-spell lists chosen by category instead
                // of unit cells.
                if (role == BattleRole.EndlessSpell || role == BattleRole.JudgementOfKhorne || role == BattleRole.MagmicInvocation) {
                    builder.append(generateEndlessSpellHtml(spellTemplate, unitNameTemplate, role))
                } else {
                    builder.append(generateRoleHtml(role, null, sectionTitle, upgradesRow,
                        artefactRow, commandTraitRow, generalCell, retinueCell, adjutantCell, unitTemplate,
                        unitDupTemplate, unitNameTemplate, unitNameTemplateWithWarscroll, unitRoleTemplate,
                        useCustomImages, weaponRow, markOfChaosRow, auraRow, exceptionalTraitRow))
                }
            }
        } else {
            // Outside Engagement games, every BattleRole is printed once in enum order, with the
            // same battalion and endless-spell handling as above.
            BattleRole.values().forEach { role ->
                if (role == BattleRole.Battalion) {
                    val hexvalue = "#" + Integer.toHexString(ContextCompat.getColor(context, army.alliance.color) and 0xffffff)
                    Log.d("hexvalue", hexvalue)
                    builder.append(generateBattalionHtml(battalionTemplate, battalionSVG,
                            hexvalue, unitNameTemplate))
                }

                if (role == BattleRole.EndlessSpell || role == BattleRole.JudgementOfKhorne || role == BattleRole.MagmicInvocation) {
                    builder.append(generateEndlessSpellHtml(spellTemplate, unitNameTemplate, role))
                } else {
                    builder.append(generateRoleHtml(role, null, sectionTitle, upgradesRow,
                        artefactRow, commandTraitRow, generalCell, retinueCell, adjutantCell, unitTemplate,
                        unitDupTemplate, unitNameTemplate, unitNameTemplateWithWarscroll, unitRoleTemplate,
                        useCustomImages, weaponRow, markOfChaosRow, auraRow, exceptionalTraitRow))
                }
            }
        }

        // points
        var armyPoints = ""
        var allyPoints = ""
        // Matched play shows the total against the maximum plus the point modifier, the same
        // figure as pointLimit. Other play types use a template with no maximum.
        if (armyPlayType == PlayType.Matched) {
            val maxPointsTextTemplate = res.getString(R.string.print_army_points_with_max)
            val maxPoints = army.gameType!!.maxPoints
            armyPoints = maxPointsTextTemplate.replace("%PLAY_TYPE_MAX%",
                    (maxPoints + army.pointModifierInt).toString())
        } else {
            armyPoints = res.getString(R.string.print_army_points_no_max)
        }
        armyPoints = armyPoints.replace("%ARMY_POINTS%", army.getTotalPoints().toString())

        // check if the army is valid
        var validHTML = ""
        // The valid/invalid word is printed only for Matched play. Otherwise its block stays
        // empty.
        if (armyPlayType == PlayType.Matched) {
            val validTemplate = res.getString(R.string.print_army_valid_block)
            validHTML = validTemplate.replace("%ARMY_VALID%",
                    if (army.isArmyValid) "valid" else "invalid")
        }

        // if allies
        if (armyPlayType == PlayType.Matched) {
            // Ally totals are shown only for Matched play, as current ally points against the
            // army's ally maximum.
            val allyTemplate = res.getString(R.string.print_army_points_ally)
            allyPoints = allyTemplate.replace("%ALLY_POINTS%", army.totalAllyPoints.toString())
                    .replace("%ALLY_MAX_POINTS%", army.maxAllyPoints.toString())
        }

        // The wrapper receives all three blocks, and each block is "" when its condition above did
        // not apply.
        val armyPointHTML = res.getString(R.string.print_army_points)
        builder.append(armyPointHTML.replace("%ALLY_BLOCK%", allyPoints)
                .replace("%ARMY_POINTS_BLOCK%", armyPoints)
                .replace("%ARMY_VALID_BLOCK%", validHTML))

        return builder.toString()
    }

    /**
     * Returns "" for an army without battalions, so nothing prints. Otherwise it writes a
     * hard-coded section title and one cell per battalion, with the fill colour substituted into
     * the SVG.
     */
    private fun generateBattalionHtml(battalionHTML: String, battalionSVG: String,
                                      hex: String, unitNameHTML: String) : String {
        // battalions
        var battalionBuilder = StringBuilder()
        var battalions = army.battalions
        if (battalions.isEmpty())
            return ""

        battalionBuilder.append("<div class=\"sectionTitle\">Battalions</div><hr>")
        for (battalion in battalions) {
            val covNamBuilder = StringBuilder()
            // Each coven string becomes its own list item, and the list is placed into
            // %COVEN_HTML%.
            val covens = battalion.getCovenStrings()
            for (coven in covens) {
                covNamBuilder.append("<li><b>Engine Coven:</b> $coven</li>")
            }
            // Every battalion must have a warscroll, or `!!` throws. Its name is encoded before
            // being wrapped in the unit-name template.
            var unitName = TextUtils.htmlEncode(battalion.warscroll!!.name)
            unitName = unitNameHTML.replace("%UNIT_NAME%", unitName)
            battalionBuilder.append(battalionHTML.replace("%UNIT_NAME_BLOCK%", unitName)
                    .replace("%UNIT_POINTS%", ""+battalion.warscroll!!.points)
                    .replace("%BATTALION_SVG%", battalionSVG.replace("%BATTALION_FILL_COLOUR%", hex))
                    .replace("%COVEN_HTML%", covNamBuilder.toString())
            )
        }
        return battalionBuilder.toString()
    }

    /**
     * Lists the army's endless spells for one of the three spell roles. It maps the role to an
     * EndlessSpellCategory key, and any other role falls back to the general EndlessSpell key.
     */
    private fun generateEndlessSpellHtml(spellHTML: String, unitNameHTML: String, role : BattleRole): String {

        val type = when (role) {
            BattleRole.JudgementOfKhorne -> EndlessSpellCategory.JudgementOfKhorne.key
            BattleRole.MagmicInvocation -> EndlessSpellCategory.MagmicInvocation.key
            else -> EndlessSpellCategory.EndlessSpell.key
        }

        // Realm's contains is a substring match on the warscroll's category field, not an equality
        // test.
        val spells = army.endlessSpells.where().contains("warscroll.category", type).findAll()
        // An empty result returns "", so no section title is printed for a category with no
        // spells.
        if (spells.isEmpty())
            return ""
        // The plural role title forms the section heading. Each spell cell uses the singular title
        // as its role name.
        var html = String.format("<div class=\"sectionTitle\">%s</div><hr>", role.titlePlural)

        val stringBuilder = StringBuilder(html)
        spells.forEach {
            var unitName = TextUtils.htmlEncode(it.warscroll!!.name)
            unitName = unitNameHTML.replace("%UNIT_NAME%", unitName)
            stringBuilder.append(spellHTML.replace("%UNIT_NAME_BLOCK%", unitName)
                    .replace("%ROLE_NAME%", role.title)
                    .replace("%UNIT_IMAGE%", it.warscroll!!.imageUrl)
                    .replace("%UNIT_POINTS%", it.warscroll!!.points.toString()))
        }

        return stringBuilder.toString()
    }


    /**
     * Renders one role section. Each unit gets a full cell only in the section of its main role,
     * the first role in BattleRole.values() whose list contains it. Every other section holding
     * the unit gets the short duplicate cell naming that main role. contingentName narrows every
     * lookup in the same way.
     */
    private fun generateRoleHtml(filterRole: BattleRole, contingentName: String?, roleNameHTML: String,
                                 upgradeHTML: String, artefactHTML: String, commandTraitHTML: String,
                                 generalHTML: String, retinueHTML: String, adjutantHTML: String,
                                 unitHTML: String, dupUnitHTML: String, unitNameHTML: String,
                                 unitNameWithWarscrollHTML: String, unitRoleHTML: String, useCustomImages: Boolean,
                                 weaponHTML: String, markHTML: String, auraHTML: String, exceptionalHTML: String): String {
        // units
        var units = army.getUnitsForRole(filterRole, true, contingentName)
        var title = filterRole?.title ?: "Other"
        // The role heading is emitted only when the role has units, so empty roles add nothing to
        // the page.
        var roleTitle = if (units.isEmpty()) "" else roleNameHTML.replace("%ROLE_NAME%", title)
        var stringBuilder = StringBuilder(roleTitle)
        units.forEach {

            var commandTraits = ""
            for (trait in it.commandTraits) {
                commandTraits += commandTraitHTML.replace("%COMMAND_TRAIT%", trait)
            }

            // Collects, in enum order, every role whose unit list for the same contingent contains
            // this unit. The unit then shows all its roles, and the first one decides where its
            // full cell goes.
            var roles = BattleRole.values().filter { role ->
                val scrollsForRole =
                        army.getUnitsForRole(role, true, contingentName)
                scrollsForRole.contains(it)
            }

            // Never null here, because the unit came from filterRole's own list, so that role is
            // always among the matches.
            val mainRole = roles.firstOrNull()
            // Uses the enum names of all matching roles, joined with ", ".
            val unitRole = unitRoleHTML.replace("%ROLE_NAME%", getRolesText(roles))

            // artefact
            val artefactTemplate = it.artefact?.let {
                artefactHTML.replace("%ARTEFACT%", it)
            } ?: ""

            // upgrades
            val upgradesStringBuilder = StringBuilder()
            // Upgrades are sorted by name so the printout order does not depend on storage order.
            val upgrades = it.upgrades.sort("name")
            if (upgrades.isNotEmpty()) {
                upgrades.forEach { ability ->
                    upgradesStringBuilder.append(upgradeHTML.replace("%UPGRADE_NAME%", ability.name))
                }
            }

            // spells
            var spellsList = ""
            it.spells.forEach {
                // Spells, prayers, warbeats, battle traits and mount traits all share the
                // exceptional-trait template and differ only in the type label.
                val spellHTML = exceptionalHTML.replace("%EXCEPTIONAL_TRAIT_TYPE%", "Spell")
                spellsList += spellHTML.replace("%EXCEPTIONAL_TRAIT%", it)
            }

            // prayers
            var prayersList = ""
            it.prayers.forEach {
                val prayerHTML = exceptionalHTML.replace("%EXCEPTIONAL_TRAIT_TYPE%", "Prayer")
                prayersList += prayerHTML.replace("%EXCEPTIONAL_TRAIT%", it)
            }

            // warbeat
            val warbeatHTML = if (it.warbeat.isNullOrEmpty()) { "" } else {
                // Null and empty warbeats both give "", so the block is left out.
                val warbeatHTML = exceptionalHTML.replace("%EXCEPTIONAL_TRAIT_TYPE%", "Warbeat")
                (warbeatHTML.replace("%EXCEPTIONAL_TRAIT%", it.warbeat!!))
            }

            // gen spec traits
            var genSpecTraitList = ""
            it.generalSpecificTraits.forEach {
                val genTraitHTML = exceptionalHTML.replace("%EXCEPTIONAL_TRAIT_TYPE%", "Battle Trait")
                genSpecTraitList += genTraitHTML.replace("%EXCEPTIONAL_TRAIT%", it)
            }

            // mount
            val mountHTML = if (it.mountTrait.isNullOrEmpty()) { "" } else {
                val mountHTML = exceptionalHTML.replace("%EXCEPTIONAL_TRAIT_TYPE%", "Mount Trait")
                mountHTML.replace("%EXCEPTIONAL_TRAIT%", it.mountTrait!!)
            }

            // general
            val generalBlock = if (it.isGeneral) {
                generalHTML
            } else {
                ""
            }

            // retinue
            val retinueBlock = if (it.isRetinue) {
                retinueHTML
            } else {
                ""
            }

            // adjutant
            val adjutantBlock = if (it.isAdjutant) {
                adjutantHTML
            } else {
                ""
            }

            // unit name
            var unitName = TextUtils.htmlEncode(it.warscroll!!.name)
            // The encoded name is wrapped in the unit-name template before it goes into the full
            // or duplicate cell.
            unitName = unitNameHTML.replace("%UNIT_NAME%", unitName)


            // weapons
            var weaponsStringBuilder = StringBuilder()
            // Each weapon becomes an inline list item using the weapon's name.
            var weapons = it.weapons
            weapons.forEach {
                weaponsStringBuilder.append("<li><b>Weapon:</b> ${it.name}</li>")
            }

            // mark of chaos
            val markOfChaosBlock = if (it.markOfChaos.isNullOrEmpty()) {
                ""
            } else {
                val mark = it.markOfChaos!!
                markHTML.replace("%MARK%", mark)
            }

            // aura of chaos
            val auraOfChaosBlock = if (it.auraOfChaos.isNullOrEmpty()) {
                ""
            } else {
                val aura = it.auraOfChaos!!
                // The stored aura is passed through auraText before filling the template.
                auraHTML.replace("%AURA%", auraText(aura))
            }

            // ally
            val ally = if (it.isAlly) {
                "<li><b>Ally</b></li>"
            } else {
                ""
            }

            // unit points
            val unitPoints = it.getPointsInt().toString()

            // When the unit's first role is not this section's role, the else branch prints the
            // short duplicate cell instead.
            if (mainRole == (filterRole ?: BattleRole.Other)) {
                val main = unitHTML.replace("%UNIT_IMAGE%", it.warscroll!!.imageUrl)
                        .replace("%UNIT_NAME_BLOCK%", unitName)
                        .replace("%GENERAL_BLOCK%", generalBlock)
                        .replace("%RETINUE_BLOCK%", retinueBlock)
                        .replace("%ADJUTANT_BLOCK%", adjutantBlock)
                        .replace("%UNIT_ROLE_BLOCK%", unitRole)
                        .replace("%UNIT_QUANTITY%", "${it.quantity}")
                        .replace("%UNIT_POINTS%", unitPoints)
                        .replace("%COMMAND_TRAIT_BLOCK%", commandTraits)
                        .replace("%ARTEFACT_BLOCK%", artefactTemplate)
                        .replace("%UPGRADES_BLOCK%", upgradesStringBuilder.toString())
                        .replace("%SPELL_BLOCK%", spellsList)
                        .replace("%PRAYER_BLOCK%", prayersList)
                        .replace("%WARBEAT_BLOCK%", warbeatHTML)
                        .replace("%GENSPEC_BLOCK%", genSpecTraitList)
                        .replace("%MOUNT_BLOCK%", mountHTML)
                        .replace("%WEAPONS_BLOCK%", weaponsStringBuilder.toString())
                        .replace("%MARK_BLOCK%", markOfChaosBlock)
                        .replace("%AURA_BLOCK%", auraOfChaosBlock)
                        .replace("%ALLY_BLOCK%", ally)

                stringBuilder.append(main)
            }
            else {
                // The duplicate cell carries only image, name and main-role name, pointing the
                // reader to the full entry elsewhere.
                val dup = dupUnitHTML.replace("%UNIT_IMAGE%", it.warscroll!!.imageUrl)
                        .replace("%UNIT_NAME_BLOCK%", unitName)
                        .replace("%UNIT_MAIN_ROLE%", mainRole!!.name)
                stringBuilder.append(dup)
            }
        }

        return stringBuilder.toString()

    }

    /**
     * Prefixes "Aura of ". "Undivided" becomes "Aura of Chaos Undivided", and "Khorne" becomes
     * "Aura of Khorne".
     */
    private fun auraText(s: String): String {
        return "Aura of " + if (s == "Undivided") "Chaos Undivided" else s
    }

    /**
     * Joins division, child division and Kharadron codes with " | ". For example, a division and a
     * code give "DivisionText | CodeText". A child division alone, with no division or codes,
     * returns "" through the early exit.
     */
    private fun generateDivisionBlock(res: Resources): String {
        if (army.division == null && army.kharadronCode.isEmpty())
            return ""

        var division : String? = null
        var childDivision : String? = null
        var code : String? = null

        if (army.division != null) {
            val townTemplate = res.getString(R.string.print_army_division_text)
            val divisionName = townTemplate.replace("%DIVISION_NAME%",
                    army.allegiance!!.divisionName!!)
            division = divisionName.replace("%ARMY_DIVISION_NAME%", army.division!!.name)
        }
        if (army.childDivision != null) {
            val townTemplate = res.getString(R.string.print_army_division_text)
            var divisionName = ""
            if (army.division != null) {
                // Without a parent division the group label is empty, and the child division
                // prints with a blank label.
                divisionName = army.division!!.childDivisionGroupName ?: ""
            }
            val divisionText = townTemplate.replace("%DIVISION_NAME%", divisionName)
            childDivision = divisionText.replace("%ARMY_DIVISION_NAME%", army.childDivision!!.name)
        }
        if (!army.kharadronCode.isEmpty()) {
            val codesTemplate = res.getString(R.string.print_army_code_text)
            // The codes are rendered by getSkyportText, joined with "; ".
            code = codesTemplate.replace("%ARMY_CODES%", army.getSkyportText())
        }

        // Blocks that were not built stay null and are dropped, so no stray separators appear.
        val collection = listOfNotNull(division, childDivision, code)

        return res.getString(R.string.print_army_division_wrapper)
                .replace("%DIVISION_TEXT%", collection.joinToString(" | "))
    }

    private fun generateRealmBlock(res: Resources): String {
        // An army without a realm of battle gets no realm block, and its placeholder is cleared.
        if (army.realmOfBattle == null)
            return ""

        val divisionTemplate = res.getString(R.string.print_army_realm)
        return divisionTemplate.replace("%ARMY_REALM_NAME%", army.realmOfBattle!!.name)
                .replace("%ARMY_REALM_SUBNAME%", army.realmOfBattle!!.realmName)
    }

    private fun generateVaranguardBlock(res: Resources): String {
        // The circle is inserted as a raw string, with no encoding.
        if (army.varanguardCircle == null)
            return ""

        val divisionTemplate = res.getString(R.string.print_army_varanguard)
        return divisionTemplate.replace("%ARMY_VARANGUARD_CIRCLE%", army.varanguardCircle!!)
    }

    private fun generateMercenaryBlock(res: Resources): String {
        // An army without a mercenary gets no mercenary block.
        if (army.mercenary == null)
            return ""

        val mercenaryTemplate = res.getString(R.string.print_army_mercenary)
        return mercenaryTemplate.replace("%ARMY_MERCENARY_NAME%", army.mercenary!!.name)
    }

    private fun generateExtraCommandPointBlock(res: Resources): String {
        // The extra command point block is a fixed template, shown only when the flag is set.
        if (army.extraCP) {
            val extraCommandPoint = res.getString(R.string.print_army_extra_cp)
            return extraCommandPoint
        } else {
            return ""
        }
    }

    /**
     * Joins code names with "; ". Two codes named A and B give "A; B".
     */
    private fun RealmArmy.getSkyportText(): String {
        return this.kharadronCode.joinToString("; ", prefix = "", postfix = "", transform = {
            it.name
        })
    }

    /**
     * Returns "" when the warscroll or its battlefield roles are null. Otherwise it joins the
     * roles with ", ".
     */
    private fun AzyrUnit.getRoleText(): String {
        return this.warscroll?.battlefieldRoles?.joinToString(", ") ?: ""
    }

    /**
     * Uses each role's toString, which for an enum is its name unless the enum overrides it.
     */
    private fun getRolesText(roles: List<BattleRole>): String {
        return roles.joinToString(", ")
    }
}
