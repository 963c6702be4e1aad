/*
 * Reads and edits armies stored in the default Realm, and builds the lists of unit, scenery,
 * endless spell and battalion warscrolls that an army may pick from. Edits run inside Realm write
 * transactions. changeArmyAllegiance, changeDivision and the changeKharadron methods also clear
 * choices that depend on the value they replace. Each filter method first narrows a RealmQuery
 * through the private handle helpers, then sorts by name. The unit and battalion filters then fold
 * the results through keyword rules in memory. Every method uses the one Realm instance opened
 * when the collection is built, so calls must stay on that instance's thread.
 */
package com.melvoto.ageofsigmar.army.models.collections

import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.Division
import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.models.KharadronCode
import com.melvoto.ageofsigmar.army.models.Mercenary
import com.melvoto.ageofsigmar.army.models.PlayType
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.RealmOfBattle
import com.melvoto.ageofsigmar.army.models.hasGloryForTheTaking
import com.melvoto.ageofsigmar.army.views.addAllSpellsToUnit
import com.melvoto.ageofsigmar.army.views.takesAllSpells
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpellCategory
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll

import io.realm.Case
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmList
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort

class ArmyCollection {
    val realm: Realm = Realm.getDefaultInstance()

    companion object {
        // Accepts only a non-blank name, a play type and an alliance. A Matched army also needs a
        // game type and a pointModifier other than -1. For example, Matched with gameType null
        // fails, while any other play type with alliance set passes whatever gameType and
        // pointModifier hold.
        fun validate(name: String?, playType: PlayType?, gameType: GameType?, alliance: Alliance?, pointModifier: Int): Boolean {
            return if (name == null || name.isBlank() || playType == null) {
                false
            } else if(playType==PlayType.Matched && (gameType == null || pointModifier == -1)) {
                false
            } else {
                alliance!=null
            }
        }
    }

    /**
     * Returns the live results of all stored armies, not a copy.
     */
    fun get(): RealmResults<RealmArmy> {
        val query = this.realm.where(RealmArmy::class.java)
        return query.findAll()
    }

    /**
     * Looks the army up by its id field and throws IllegalArgumentException when no row matches,
     * so callers never receive null.
     */
    operator fun get(id: String?): RealmArmy {
        val query = this.realm.where(RealmArmy::class.java)
        return query.equalTo("id", id).findFirst() ?: throw IllegalArgumentException("Army with id $id doesn't exist")
    }

    /**
     * findFirstAsync returns a placeholder at once. The listener fires once the row has loaded and
     * again on later changes, so the caller must remove the listener when done.
     */
    fun getAsync(id: String, listener: RealmChangeListener<RealmArmy>): RealmArmy {
        return realm.where(RealmArmy::class.java)
                .equalTo("id", id)
                .findFirstAsync().apply {
                    addChangeListener(listener)
                }
    }

    /**
     * Returns null when validate fails, so the !! assertions below depend on validate having
     * already rejected a null name, play type or alliance.
     */
    fun createRealmArmy(name: String?, playType: PlayType?, gameType: GameType?, alliance: Alliance?, pointModifier: Int, allegiance: RealmAllegiance?): RealmArmy? {
        if(ArmyCollection.validate(name, playType, gameType, alliance, pointModifier)){
            val army = RealmArmy(name!!, playType!!, alliance!!, pointModifier, gameType)
            // With no allegiance given, falls back to the stored RealmAllegiance whose name equals
            // the alliance's name, or null if none exists.
            army.allegiance = allegiance ?: realm.where(RealmAllegiance::class.java).equalTo("name", alliance.name).findFirst()

            realm.beginTransaction()
            realm.copyToRealmOrUpdate(army)
            realm.commitTransaction()

            // The returned object is the instance given to copyToRealmOrUpdate, not the managed
            // copy that call produces.
            return army
        }
        return null
    }

    fun changeArmyAllegiance(army: RealmArmy, allegiance: RealmAllegiance?){
        // Names are compared case-insensitively, and two null names count as equal. Picking the
        // same allegiance again, or none twice, therefore leaves every choice intact.
        if ((army.allegiance?.name).equals(allegiance?.name, true)) return

        // The whole reset runs in one transaction, so the army never holds a new allegiance
        // alongside choices from the old one.
        realm.beginTransaction()

        army.allegiance = allegiance
        army.kharadronCode.clear()
        army.division = null
        army.childDivision = null
        army.varanguardCircle = null
        // Each unit loses its allegiance-bound picks. Fresh RealmLists replace the trait, spell
        // and prayer lists rather than clearing them.
        for (unit in army.units) {
            unit.artefact = null
            unit.commandTraits = RealmList()
            unit.spells = RealmList()
            unit.prayers = RealmList()
            unit.warbeat = null
            unit.generalSpecificTraits = RealmList()
            unit.mountTrait = null
            unit.isRetinue = false
            unit.isAdjutant = false
            updateUnitMark(unit, allegiance)
            // takesAllSpells runs after the allegiance has been replaced, so it judges the unit
            // against the new allegiance.
            if (takesAllSpells(unit, army)) {
                addAllSpellsToUnit(unit, realm)
            }
        }
        // These helpers run inside the transaction opened above.
        army.clearJudgementsOfKhorne()
        army.clearMagmicInvocations()

        realm.commitTransaction()
    }

    /**
     * Keeps the current mark when no available mark matches. For example, marks ["Nurgle",
     * "Khorne"] and allegiance name "nurgle" set the mark to "Nurgle", while allegiance
     * "Skaventide" leaves it unchanged.
     */
    private fun updateUnitMark(unit: AzyrUnit, newAllegiance: RealmAllegiance?) {
        val newMark = unit.warscroll?.availableMarksOfChaos?.firstOrNull { it.equals(newAllegiance?.name, true) }
        if (newMark != null) unit.markOfChaos = newMark
    }

    fun removeArmy(id: String?): RealmArmy? {
        val army = realm.where(RealmArmy::class.java).equalTo("id", id).findFirst()
        if(army == null) {
            return null
        } else {
            // The army is copied before deletion because deleting makes the managed object
            // invalid. The caller gets a detached snapshot, or null if the id is unknown.
            val unmanagedArmy = realm.copyFromRealm(army)
            realm.executeTransaction {
                army.deleteFromRealm()
            }
            return unmanagedArmy
        }
    }

    fun saveOrUpdate(army: RealmArmy) {
        realm.executeTransaction {
            realm.copyToRealmOrUpdate(army)
        }
    }

    fun changeArmyName(army: RealmArmy, newName: String){
        realm.executeTransaction {
            army.name = newName
        }
    }

    fun changeArmyExtraCP(army: RealmArmy, taken: Boolean){
        realm.executeTransaction {
            army.extraCP = taken
        }
    }

    /**
     * A choice with the same name (case-insensitive) is ignored. A division that limits realms
     * clears a realm of battle it does not list, in its own transaction, before the division is
     * stored.
     */
    fun changeDivision(army: RealmArmy, division: Division?){
        if ((army.division?.name).equals(division?.name, true)) return

        division?.let {
            val restrictedRealms = it.restrictedRealms
            if(restrictedRealms != null && restrictedRealms.isNotEmpty()) {
                // This local holds the army's RealmOfBattle and shadows the realm field only
                // inside this block.
                val realm = army.realmOfBattle
                if(!restrictedRealms.contains(realm)){
                    changeRealmOfBattle(army, null)
                }
            }
        }

        realm.executeTransaction {
            // A new division always drops the child division and Varanguard circle, which belong
            // to the previous division.
            army.division = division
            army.childDivision = null
            army.varanguardCircle = null
        }
    }

    fun changeChildDivision(army: RealmArmy, childDivision: Division?){
        // Same-name check as in changeDivision, so reselecting a child division writes nothing.
        if ((army.childDivision?.name).equals(childDivision?.name, true)) return

        realm.executeTransaction {
            army.childDivision = childDivision
        }

    }

    fun changeRealmOfBattle(army: RealmArmy, realmOfBattle: RealmOfBattle?){
        this.realm.executeTransaction {
            army.realmOfBattle = realmOfBattle
        }
    }

    fun changeVaranguardCircle(army: RealmArmy, varanguardCircle: String?){
        this.realm.executeTransaction {
            army.varanguardCircle = varanguardCircle
        }
    }

    fun changeMercenaryCompany(army: RealmArmy, mercenary: Mercenary?){
        realm.executeTransaction {
            army.mercenary = mercenary
        }
    }

    /**
     * Chooses a skyport by division name and takes its artycle, amendment and footnote, plus an
     * optional extra footnote looked up by name. Missing pieces are dropped by listOfNotNull. An
     * unknown skyportId stores a null division with only the extra footnote.
     */
    fun changeKharadron(army: RealmArmy, skyportId: String, footnoteId: String?) {
        val skyportObject = realm.where(Division::class.java).equalTo("name", skyportId).findFirst()
        // Must run before the division is replaced, because clearKharadronItems compares the
        // army's current division with the new one.
        clearKharadronItems(army, skyportObject)
        val footnoteObject = footnoteId?.let { realm.where(KharadronCode::class.java).equalTo("name", it).findFirst() }
        val skyportCode = skyportObject?.skyportCode
        realm.executeTransaction {
            army.division = skyportObject
            army.kharadronCode.clear()
            army.kharadronCode.addAll(listOfNotNull(skyportCode?.artycle, skyportCode?.amendment, skyportCode?.footnote, footnoteObject))
        }
    }

    /**
     * Builds a custom code with no skyport. Names that match no stored KharadronCode are dropped
     * by filterNotNull. Passing null to clearKharadronItems strips Breath of Morgrim whenever the
     * current division is BARAK-URBAZ.
     */
    fun changeKharadron(army: RealmArmy, artycleName: String, amendmentName: String, footnoteNames: Array<String>) {
        clearKharadronItems(army, null)
        val artycleObject = realm.where(KharadronCode::class.java).equalTo("name", artycleName).findFirst()
        val amendmentObject = realm.where(KharadronCode::class.java).equalTo("name", amendmentName).findFirst()
        val footnotesObject = footnoteNames.map { realm.where(KharadronCode::class.java).equalTo("name", it).findFirst() }
        realm.executeTransaction {
            army.division = null
            army.kharadronCode.clear()
            army.kharadronCode.addAll((listOf(artycleObject, amendmentObject) + footnotesObject).filterNotNull())
        }
    }

    /**
     * Acts only when the current division is named BARAK-URBAZ (any case) and the new skyport
     * differs from it. It then sets mountTrait to null on every unit with Breath of Morgrim. The
     * units are chosen before its own executeTransaction, so callers invoke it outside any open
     * write.
     */
    fun clearKharadronItems(army: RealmArmy, skyport: Division?) {
        val code = army.division
        if (code != null && code.name.equals("BARAK-URBAZ", true) && skyport != code) {
            val units = army.units.filter { it.mountTrait.equals("Breath of Morgrim", true) }
            realm.executeTransaction {
                units.forEach {
                    it.mountTrait = null
                }
            }
        }
    }

    /**
     * Returns early when the army has Glory for the Taking. Otherwise every non-general unit loses
     * its command traits. Checking isInTransaction lets this run both inside a caller's
     * transaction and on its own.
     */
    fun clearGloryForTheTaking(army: RealmArmy) {
        if (army.hasGloryForTheTaking()) return
        val units = army.units.filter { it.commandTraits.isNotEmpty() && !it.isGeneral }
        if(realm.isInTransaction) {
            units.forEach {
                it.commandTraits = RealmList()
            }
        } else {
            realm.executeTransaction {
                units.forEach {
                    it.commandTraits = RealmList()
                }
            }
        }
    }

    fun getFilteredScrollsForRole(alliance: Alliance?, battleRole: BattleRole, search: String?, army: RealmArmy, ally: Boolean): List<UnitWarscroll> {
        val query = this.realm.where(UnitWarscroll::class.java)
        // Matched play hides warscrolls worth 0 points.
        if(army.playType==PlayType.Matched) {
            handlePointsQuery(query)
        }

        // In ally mode, a scroll in the chosen alliance qualifies if any of its keywords equals
        // one of these, even without matching an ally group.
        val allyUnitKeywords = listOf(
                "LORD-ORDINATOR",
                "DARKOATH WARQUEEN",
                "FUNGOID CAVE-SHAMAN",
                "KNIGHT OF SHROUDS"
        )
        // Index 0 is the only legion given to scrolls that carry a "nagash" keyword.
        val legions = listOf("Grand Host of Nagash", "Legion of Sacrament", "Legion of Blood", "Legion of Night")
        // Keywords of every allegiance are used to tell whether a mercenary organisation entry
        // names a faction keyword or a single unit.
        val allKeywords = realm.where(RealmAllegiance::class.java).findAll().flatMap { it.keywords}
        // An ally pick for an army with a mercenary company skips the alliance filter, so
        // mercenary units from any grand alliance can pass.
        if (!ally || army.mercenary == null) {
            handleAllianceQuery(query, alliance)
        }
        handleSearchQuery(query, search)

        // The first allegiance keyword acts as the army's identity. first() expects a non-empty
        // keyword list whenever an allegiance is set.
        val armyAllegianceKeywords = army.allegiance?.keywords?.first()
        val beastsOfChaos = armyAllegianceKeywords?.equals("beasts of chaos", true) ?: false
        val tamurkhansHorde = armyAllegianceKeywords?.equals("tamurkhan's horde", true) ?: false
        val skaventide = armyAllegianceKeywords?.equals("skaventide", true) ?: false
        val fourthAddedKeywords = army.allegiance?.fourthAddedKeyword?.keywords
        val division = army.division
        val childDivision = army.childDivision
        val fourthAddedKeywordsDivision = division?.fourthAddedKeyword?.keywords

        val generals = army.units.filter { it.isGeneral }
        val includesTzaangorShamans = generals.any { general -> general.warscroll?.keywords?.any { word -> word.equals("tzaangor shaman", true) } ?: false }
        val includesClansPestilens = generals.any { general -> general.warscroll?.keywords?.any { word -> word.equals("clans pestilens", true) } ?: false }
        // Each entry is one ally group's keyword list, taken from the allegiance and then from the
        // division.
        val whichAllies = arrayListOf<CompoundKeyword>().apply {
            army.allegiance?.allies?.let { addAll(it) }
            division?.addedAllies?.let { addAll(it) }
        }.map { compoundKeyword -> compoundKeyword.keywords }

        // Units that are not generals; the override check near the end requires all of them to
        // share a keyword.
        val otherListItems = army.units.filter { !it.isGeneral }

        val filteredUnits = query
                .sort("name", Sort.ASCENDING)
                .findAll()
                .fold(ArrayList<UnitWarscroll>()) { unitsList, scroll ->
                    val keywords = scroll.keywords.map { it.toLowerCase() }.toMutableList().apply {
                        if (tamurkhansHorde && any { it.equals("nurgle", true) }) {
                            add("tamurkhan's horde")
                        }

                        if(scroll.legionOfNagash) {
                            if(contains("nagash")) {
                                add(legions[0])
                            } else {
                                addAll(legions)
                            }
                        }
                        addAll(scroll.availableMarksOfChaos)
                        if(scroll.availableMarksOfChaos.any { it.equals("Nurgle", true) }) {
                            add("Tamurkhan's Horde")
                        }
                    }
                    // A scroll matches a group when its keywords that equal some word in the group
                    // are as many as the group holds. For example, group ["STORMCAST ETERNAL",
                    // "SACROSANCT"] with both keywords present gives 2 == 2.
                    val matchesAllyGroup = whichAllies.any { group ->
                        scroll.keywords.filter {
                            group.any { word -> it.equals(word, true) }
                        }.size == group.size
                    }
                    // Adds the hidden keywords and lowercases everything, so the later contains
                    // calls can compare exactly.
                    val hiddenKeywordsPlusKeywords = keywords.plus(scroll.hiddenKeywords).map { it.toLowerCase() }

                    val mercenary = army.mercenary
                    // Reads the first keyword of each organisation entry, lowercased. A known
                    // faction keyword must appear in the scroll's keywords; any other word is
                    // matched against "name subName", trimmed. For example, name "Foo" with no
                    // subName compares as "Foo".
                    val mercenaryOrganisationMatch = mercenary
                            ?.organisation
                            ?.flatMap { it.compoundKeywords }
                            ?.map { it.keywords.first()?.toLowerCase() }
                            ?.any {
                                if(allKeywords.any { anyKeyword -> anyKeyword.equals(it, true) }) {
                                    hiddenKeywordsPlusKeywords.contains(it)
                                } else {
                                    it.equals((scroll.name + " " + (scroll.subName ?: "")).trim(), true)
                                }
                            } == true
                    val excludedByMercenary = mercenary?.exclusionKeywords?.any { exclusion ->
                        exclusion.keywords.any { exclusionKeyword ->
                            hiddenKeywordsPlusKeywords.any { it.equals(exclusionKeyword, true) }
                        }
                    } == true
                    // An override group matches when each of its keywords equals the division or
                    // child division name. A group with no keywords passes vacuously.
                    val addByChildDivision = scroll.overrideGeneralKeywords.any {
                        it.keywords.all {
                            (division?.name).equals(it, true)
                                    || (childDivision?.name).equals(it, true)
                        }
                    }
                    // True when every keyword of some override group appears in one general's
                    // keywords or hidden keywords.
                    val addByGeneral = scroll.overrideGeneralKeywords.any { overAllegiance ->
                        generals.any { general ->
                            val generalKeywords = general.warscroll?.run {
                                listOfNotNull(keywords, hiddenKeywords).flatten()
                            } ?: emptyList()
                            overAllegiance.keywords.all { keyword ->
                                generalKeywords.any { it.equals(keyword, true) }
                            }
                        }
                    }
                    // Under Beasts of Chaos, Tzaangors skip the normal role path; they can only
                    // come from the override path or the Other-role rule at the end.
                    val isTzaangor = beastsOfChaos && scroll.keywords.any { it.equals("tzaangors", true) }

                    if (scroll.battlefieldRoles.contains(battleRole.title) && !isTzaangor) {
                        //Ally units
                        if (ally) {
                            // A Skaventide army without a Clans Pestilens general takes no ally
                            // here, though the battalion check below still applies.
                            if (skaventide && !includesClansPestilens) {
                                //Skip
                            } else if (
                                    (scroll.keywords.any { it.equals(alliance?.name, true) }
                                    && (matchesAllyGroup
                                            || scroll.keywords.any {
                                                allyUnitKeywords.any { item -> item.equals(it, true) }
                                            }
                                            || hiddenKeywordsPlusKeywords.any { it.equals("Gotrek Gurnisson", true) }))
                                    ||
                                    (mercenaryOrganisationMatch && !excludedByMercenary)
                            ) {
                                return@fold unitsList.apply { add(scroll) }
                            }
                        } else {
                            //Non-ally units
                            when {
                                // Branches are tried in order and the first match adds the scroll.
                                // Only the allegiance-keyword branch applies the allegiance's
                                // exclusion keywords.
                                fourthAddedKeywords != null
                                        && fourthAddedKeywords.all { accessory ->
                                    scroll.keywords.any { keyword -> keyword.equals(accessory, true) }
                                } -> return@fold unitsList.apply { add(scroll) }
                                fourthAddedKeywordsDivision != null
                                        && fourthAddedKeywordsDivision.all { accessory ->
                                    scroll.keywords.any { keyword -> keyword.equals(accessory, true) }
                                } -> return@fold unitsList.apply { add(scroll) }
                                hiddenKeywordsPlusKeywords.any { keyword ->
                                    army.allegiance?.keywords?.any { allegianceKeyword ->
                                        keyword.equals(allegianceKeyword, true)
                                    } == true
                                } -> {
                                    val excluded = hiddenKeywordsPlusKeywords.any { keyword ->
                                        army.allegiance?.exclusionKeywords?.any { exclusionKeyword ->
                                            keyword.equals(exclusionKeyword, true)
                                        } == true
                                    }
                                    if (!excluded) return@fold unitsList.apply { add(scroll) }
                                }
                            }
                        }
                        // Fallback for a scroll that matched the role but no allegiance rule.
                        if (scroll.isRequiredByBattalion(army)) {
                            return@fold unitsList.apply { add(scroll) }
                        }
                    }
                    // Override path: the first allegiance keyword must be listed, or the list must
                    // be empty, and any general-keyword condition must hold. With no non-general
                    // units, all() returns true, so the shared-keyword test passes.
                    if (scroll.overriddenRoles.contains(battleRole.title)) {
                        //Does this scroll contain an overridden allegiance?
                        if (
                                (scroll.overrideAllegiances.any { overrideAllegiance ->
                                    armyAllegianceKeywords.equals(overrideAllegiance, true)
                                }
                                        || scroll.overrideAllegiances.isEmpty())
                                && (scroll.overrideGeneralKeywords.isEmpty()
                                        || addByChildDivision
                                        || addByGeneral)
                        ) {
                            if (scroll.nonGeneralCommonOverrideKeyword.isNullOrEmpty()
                                    || otherListItems.all { item ->
                                        item.warscroll?.keywords?.any { keyword ->
                                            keyword.equals(scroll.nonGeneralCommonOverrideKeyword, true)
                                        } == true
                                    }) {
                                return@fold unitsList.apply { add(scroll) }
                            }
                        }
                    }
                    //This is a Tzaangor (ignoring condition) with role 'other', so add
                    if (isTzaangor && battleRole == BattleRole.Other && !includesTzaangorShamans) {
                        unitsList.add(scroll)
                    }

                    // Scrolls that pass none of the rules are left out.
                    return@fold unitsList
                }

        return filteredUnits
    }

    fun getFilteredSceneryWarscrolls(search: String?) : List<SceneryWarscroll>{
        val query = this.realm.where(SceneryWarscroll::class.java)
        // Scenery worth 0 points is hidden whatever the play type.
        handleSceneryPointsQuery(query)
        handleScenerySearchQuery(query, search)
        return query
                .sort("name", Sort.ASCENDING)
                .findAll()
    }

    fun getFilteredEndlessSpells(battleRole: BattleRole, search: String?) : List<EndlessSpell>{
        val query = this.realm.where(EndlessSpell::class.java)
        // Every role maps to a category, so the category filter is always applied.
        val category: EndlessSpellCategory? = when(battleRole) {
            BattleRole.JudgementOfKhorne -> EndlessSpellCategory.JudgementOfKhorne
            BattleRole.MagmicInvocation -> EndlessSpellCategory.MagmicInvocation
            else -> EndlessSpellCategory.EndlessSpell
        }
        handleEndlessSpellCategoryQuery(query, category)
        handleEndlessSpellSearchQuery(query, search)

        return query
                .sort("name", Sort.ASCENDING)
                .findAll()
    }

    /**
     * Keeps a battalion only if it has points above 0 in Matched play and none of its mandatory
     * (min > 0) entries names another division of the allegiance. Its allegiance must also match
     * the army's name or first keyword, and its required division, if any, must be the division or
     * child division.
     */
    fun getFilteredBattalions(search: String?, army: RealmArmy): List<BattalionWarscroll>{
        val query = this.realm.where(BattalionWarscroll::class.java)
        // Names are lowercased here, while the requiredDivisionName check against allowedDivisions
        // is case-sensitive.
        val disallowedDivisions = army.allegiance?.divisions?.filterNot { it == army.division }?.map { it.name.toLowerCase() } ?: emptyList()
        val allowedDivisions = listOf(army.division, army.childDivision).mapNotNull { it?.name }
        handleBattalionSearchQuery(query, search)

        val battalions = query
                .sort("name", Sort.ASCENDING)
                .findAll()
                .fold(ArrayList<BattalionWarscroll>()) { warscrolls, scroll ->
                    if(army.playType==PlayType.Matched && scroll.points<=0) return@fold warscrolls
                    val hasNoConflictingDivision = scroll.organisation
                            .filter { it.min > 0 }
                            .flatMap { it.compoundKeywords }
                            .none { it.keywords.any { keyword -> disallowedDivisions.contains(keyword.toLowerCase()) } }
                    if(!hasNoConflictingDivision) return@fold warscrolls
                    val allegianceMatch = scroll.allegiance.any { allegiance -> allegiance.equals(army.allegiance?.name, true) || allegiance.equals(army.allegiance?.keywords?.first(), true)}
                    if(!allegianceMatch) return@fold warscrolls
                    if(scroll.requiredDivisionName?.let { !allowedDivisions.contains(it) } ?: false) return@fold warscrolls

                    warscrolls.add(scroll)
                    return@fold warscrolls
                }

        return battalions
    }

    private fun handleBattalionSearchQuery(query: RealmQuery<BattalionWarscroll>, search: String?) {
        // A null or blank search leaves the query unfiltered; otherwise names are matched by
        // case-insensitive substring.
        if(search.isNullOrBlank()) return
        query.contains("name", search!!, Case.INSENSITIVE)
    }

    private fun handleSceneryPointsQuery(query: RealmQuery<SceneryWarscroll>) {
        query.notEqualTo("points", 0)
    }

    private fun handleScenerySearchQuery(query: RealmQuery<SceneryWarscroll>, search: String?) {
        if(search.isNullOrBlank()) return
        query.contains("name", search!!, Case.INSENSITIVE)
    }

    private fun handleEndlessSpellSearchQuery(query: RealmQuery<EndlessSpell>, search: String?) {
        if(search.isNullOrBlank()) return
        query.contains("name", search!!, Case.INSENSITIVE)
    }

    private fun handleEndlessSpellCategoryQuery(query: RealmQuery<EndlessSpell>, category: EndlessSpellCategory?) {
        category?.apply {
            // Matches the category's key as a case-insensitive substring of the stored category.
            query.contains("category", key, Case.INSENSITIVE)
        }
    }

    private fun handleSearchQuery(query: RealmQuery<UnitWarscroll>, search: String?) {
        if(search.isNullOrBlank()) return
        query.contains("name", search!!, Case.INSENSITIVE)
    }

    private fun handleAllianceQuery(query: RealmQuery<UnitWarscroll>, alliance: Alliance?): RealmQuery<UnitWarscroll>  {
        // With no alliance chosen, the only filter is excluding the "Scenery" grand alliance.
        return alliance?.let {
            query.contains("grandAlliance", it.name, Case.INSENSITIVE)
        } ?: query.notEqualTo("grandAlliance", "Scenery")
    }

    private fun handlePointsQuery(query: RealmQuery<UnitWarscroll>) {
        query.notEqualTo("points",0)
    }
}
