/*
 * Binds one stored army record to an army info screen and edits it through an ArmyCollection.
 * subscribeTo loads the army asynchronously with this presenter as its Realm change listener, and
 * onChange then pushes every section to the view: allegiance, extra CP, allies, realm, mercenary,
 * Varanguard circle, Kharadron card, divisions and the roster list. Most dialog callbacks write
 * through the collection and then call onChange themselves so the screen updates at once. The
 * roster add, duplicate and remove methods open the default Realm instance, change data inside a
 * transaction and close the instance again. subscribeTo must run before any other member is used,
 * because army is lateinit.
 */
package com.melvoto.ageofsigmar.army.presenters

import android.content.Intent
import android.graphics.Point
import android.text.TextUtils

import com.melvoto.ageofsigmar.army.adapters.ArmyBuilderAdapter
import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrEngineCoven
import com.melvoto.ageofsigmar.army.models.AzyrScenery
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.Division
import com.melvoto.ageofsigmar.army.models.Mercenary
import com.melvoto.ageofsigmar.army.models.PlayType
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.RealmOfBattle
import com.melvoto.ageofsigmar.army.models.roles
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection
import com.melvoto.ageofsigmar.army.views.AllegiancePickerDialog
import com.melvoto.ageofsigmar.army.views.ArmyInfoView
import com.melvoto.ageofsigmar.army.views.DivisionDialog
import com.melvoto.ageofsigmar.army.views.MercenaryCompanyDialog
import com.melvoto.ageofsigmar.army.views.RealmOfBattleDialog
import com.melvoto.ageofsigmar.army.views.VaranguardCircleDialog
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpellCategory
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance

import io.realm.Realm
import io.realm.RealmChangeListener

/**
 * Listens for changes to the army and for results from the allegiance, division, realm, mercenary
 * and Varanguard dialogs.
 */
class ArmyInfoPresenter(private val view: ArmyInfoView) :
        RealmChangeListener<RealmArmy>,
        AllegiancePickerDialog.AllegianceChangedListener,
        DivisionDialog.DivisionChangedListener,
        RealmOfBattleDialog.RealmOfBattleChangedListener,
        MercenaryCompanyDialog.MercenaryCompanyChangedListener,
        VaranguardCircleDialog.VaranguardCircleChangedListener {

    /**
     * Every persistent change to the army goes through this collection, except the roster edits
     * further down, which write to Realm directly.
     */
    private val collection = ArmyCollection()
    /**
     * Reading this before subscribeTo has run throws UninitializedPropertyAccessException, and so
     * does any member that uses it.
     */
    lateinit var army: RealmArmy
        private set

    fun subscribeTo(armyId: String) {
        // Passes this presenter as the listener, so onChange runs once the asynchronous load
        // finishes and again on each later change.
        army = collection.getAsync(armyId, this)
    }

    fun unsubscribe() {
        // Needs subscribeTo to have run first, otherwise the lateinit army is not set.
        army.removeChangeListener(this)
    }

    fun refresh() {
        // Re-renders from the current army by reusing onChange.
        onChange(army)
    }

    /**
     * Ignores the parameter t and always reads the army field.
     */
    override fun onChange(t: RealmArmy) {
        // Nothing is rendered while the object is deleted or its Realm is closed, is unmanaged, or
        // its asynchronous query has not finished.
        if (!this.army.isValid) {
            return
        }
        if (!this.army.isManaged) {
            return
        }
        if (!this.army.isLoaded) {
            return
        }

        // Without an allegiance, the army's alliance name is shown instead.
        val allegianceName = army.allegiance?.name ?: army.alliance.name
        view.updateAllegiance(allegianceName)

        //Extra CP
        val showExtraCP = army.playType == PlayType.Matched
        // The extra CP control is shown only in Matched play.
        view.renderExtraCP(showExtraCP, army.extraCP)
        view.updateAllegianceAbility()

        //Allies
        val hasAllyType = army.playType == PlayType.Matched && army.gameType?.maxAllyPoints != null
        val totalSpent = army.totalAllyPoints
        view.renderAllies(hasAllyType, totalSpent, army.maxAllyPoints)

        //Realm of battle
        val realmName = army.realmOfBattle?.name ?: "None"
        view.updateRealmOfBattle(realmName)

        //Mercenary company
        val mercenaryName = army.mercenary?.name ?: "None"
        view.updateMercenary(mercenaryName)

        //Varanguard circle
        val isEverchosen = army.division?.name?.equals("Host of the Everchosen", true) ?: false
        val varanguardCircle = army.varanguardCircle ?: "None"
        view.updateVaranguardCircle(isEverchosen, varanguardCircle)

        updateKharadronCard(army)

        //Divisions
        updateDivision(army)
        updateChildDivision(army)

        updateRecycler(army)
    }

    /**
     * The card title comes from the division name, and the description joins the code names, so
     * two codes "A" and "B" give "A, B". The card is shown only when the first allegiance keyword
     * is "kharadron overlords", ignoring case.
     */
    fun updateKharadronCard(army: RealmArmy) {
        val hasKharadronCode = army.kharadronCode.isNotEmpty()
        val description: String?
        val title: String?

        if (hasKharadronCode) {
            title = army.division?.name
            description = army.kharadronCode.joinToString(separator = ", ") { it.name }
        } else {
            title = "No Sky Port selected"
            description = "Click here to choose a Sky Port, or select your own custom codes"
        }
        // A missing allegiance, missing keywords or an empty keyword list all give false.
        val isKharadron = army.allegiance?.keywords?.firstOrNull()?.equals("kharadron overlords", true)
                ?: false

        view.updateKharadronCard(isKharadron, title, description)
    }

    fun updateDivision(army: RealmArmy) {
        var showDivisions = false
        // A division that does not belong to the current allegiance, for example after the
        // allegiance changed, is cleared and onChange re-renders everything. This call then goes
        // on with division null, so the view gets its updates twice.
        if (army.division != null) {
            val allegiance = army.allegiance
            if (allegiance?.divisions?.contains(army.division) != true) {
                collection.changeDivision(army, null)
                onChange(army)
            }
        }
        // Divisions are shown when the allegiance has any, except for Kharadron Overlords, which
        // use the Kharadron card instead.
        if (army.allegiance?.divisions?.isNotEmpty() == true) {
            showDivisions = (army.allegiance?.keywords?.firstOrNull()
                    ?.equals("kharadron overlords", true) ?: false).not()
        }
        val divisionName = army.division?.name ?: "None"
        // The label falls back to "Division" when the allegiance has no name for its division
        // group.
        val divisionGroupName = army.allegiance?.divisionName ?: "Division"

        view.updateDivision(showDivisions, divisionName, divisionGroupName)
    }

    private fun updateChildDivision(army: RealmArmy) {
        if (army.childDivision != null) {
            // A child division is cleared when it is not one of the parent division's child
            // divisions; with no parent division, any child division is cleared.
            if (army.division?.childDivisions?.contains(army.childDivision) != true) {
                collection.changeChildDivision(army, null)
                onChange(army)
            }
        }

        val showChildDivisions = army.division?.childDivisions?.isNotEmpty() ?: false
        val childDivisionName = army.childDivision?.name ?: "None"
        // Empty label when there is no parent division or it has no group name.
        val childDivisionGroupName = army.division?.childDivisionGroupName ?: ""

        view.updateChildDivision(showChildDivisions, childDivisionName, childDivisionGroupName)
    }

    private fun updateRecycler(army: RealmArmy) {
        val sections = mutableListOf<Any>()

        // Scenery is left out of the roster list, even though getSectionData has a branch for it.
        val rolesToShow = army.roles.filter {
            it != BattleRole.Scenery
        }

        // The result is one flat list: for each role, a header holder followed by that role's
        // items, in the order of army.roles.
        for (role in rolesToShow) {
            sections.addAll(getSectionData(role))
        }
        view.updateRecycler(sections)
    }

    private fun getSectionData(role: BattleRole): List<Any> {
        // Each handled branch builds the same shape: an optional header with a min/max label, the
        // item count and whether more can be added, then the items. In every branch the label is
        // built only for Matched play.
        when (role) {
            BattleRole.Battalion -> {
                val allItems = army.battalions
                val onRoster = mutableListOf<Any>()
                val isMatchedPlay = army.playType == PlayType.Matched
                val roleMinMax = getRoleMinMax(role)
                // Worked label: min 1 and max 3 gives "(1-3)", min 0 with no limit gives "(0+)",
                // and min and max both 2 give "(2)".
                var minMaxString = "${roleMinMax.x}"
                if (roleMinMax.y != roleMinMax.x) {
                    minMaxString += if (roleMinMax.y != Int.MAX_VALUE) "-${roleMinMax.y}" else "+"
                }
                val roleName = ""+if (isMatchedPlay) "($minMaxString)" else ""
                // A role with maximum 0 gets no header, but any items it has are still appended.
                if (roleMinMax.y != 0) {
                    // The last argument lets the user add items: always outside Matched play,
                    // otherwise only while the count is below the maximum.
                    onRoster.add(ArmyBuilderAdapter.HeaderDataHolder(role, roleName, allItems.size, !isMatchedPlay || allItems.size < roleMinMax.y))
                }
                onRoster.addAll(allItems)
                return onRoster
            }
            BattleRole.Scenery -> {
                val allItems = army.scenery
                val onRoster = mutableListOf<Any>()
                val isMatchedPlay = army.playType == PlayType.Matched
                val roleMinMax = getRoleMinMax(role)
                var minMaxString = "${roleMinMax.x}"
                if (roleMinMax.y != roleMinMax.x) {
                    minMaxString += if (roleMinMax.y != Int.MAX_VALUE) "-${roleMinMax.y}" else "+"
                }
                val roleName = ""+if (isMatchedPlay) "($minMaxString)" else ""
                if (roleMinMax.y != 0) {
                    onRoster.add(ArmyBuilderAdapter.HeaderDataHolder(role, roleName, allItems.size, !isMatchedPlay || allItems.size < roleMinMax.y))
                }
                onRoster.addAll(allItems)
                return onRoster
            }
            BattleRole.EndlessSpell -> {
                // Endless spells are split by a Realm string-contains match on the warscroll's
                // category against the category key.
                val allItems = army.endlessSpells
                        .where()
                        .contains("warscroll.category", EndlessSpellCategory.EndlessSpell.key)
                        .findAll()
                val onRoster = mutableListOf<Any>()
                val isMatchedPlay = army.playType == PlayType.Matched

                val roleMinMax = getRoleMinMax(role)
                var minMaxString = "${roleMinMax.x}"
                if (roleMinMax.y != roleMinMax.x) {
                    minMaxString += if (roleMinMax.y != Int.MAX_VALUE) "-${roleMinMax.y}" else "+"
                }
                val roleName = ""+if (isMatchedPlay) "($minMaxString)" else ""
                if (roleMinMax.y != 0) {
                    onRoster.add(ArmyBuilderAdapter.HeaderDataHolder(role, roleName, allItems.size, !isMatchedPlay || allItems.size < roleMinMax.y))
                }
                onRoster.addAll(allItems)
                return onRoster
            }
            BattleRole.JudgementOfKhorne -> {
                // Same filter as above, for the Judgement of Khorne category.
                val allItems = army.endlessSpells
                        .where()
                        .contains("warscroll.category", EndlessSpellCategory.JudgementOfKhorne.key)
                        .findAll()
                val onRoster = mutableListOf<Any>()
                val isMatchedPlay = army.playType == PlayType.Matched

                val roleMinMax = getRoleMinMax(role)
                var minMaxString = "${roleMinMax.x}"
                if (roleMinMax.y != roleMinMax.x) {
                    minMaxString += if (roleMinMax.y != Int.MAX_VALUE) "-${roleMinMax.y}" else "+"
                }
                val roleName = ""+if (isMatchedPlay) "($minMaxString)" else ""
                if (roleMinMax.y != 0) {
                    onRoster.add(ArmyBuilderAdapter.HeaderDataHolder(role, roleName, allItems.size, !isMatchedPlay || allItems.size < roleMinMax.y))
                }
                onRoster.addAll(allItems)
                return onRoster
            }
            BattleRole.MagmicInvocation -> {
                // Same filter as above, for the Magmic Invocation category.
                val allItems = army.endlessSpells
                        .where()
                        .contains("warscroll.category", EndlessSpellCategory.MagmicInvocation.key)
                        .findAll()
                val onRoster = mutableListOf<Any>()
                val isMatchedPlay = army.playType == PlayType.Matched

                val roleMinMax = getRoleMinMax(role)
                var minMaxString = "${roleMinMax.x}"
                if (roleMinMax.y != roleMinMax.x) {
                    minMaxString += if (roleMinMax.y != Int.MAX_VALUE) "-${roleMinMax.y}" else "+"
                }
                val roleName = ""+if (isMatchedPlay) "($minMaxString)" else ""
                if (roleMinMax.y != 0) {
                    onRoster.add(ArmyBuilderAdapter.HeaderDataHolder(role, roleName, allItems.size, !isMatchedPlay || allItems.size < roleMinMax.y))
                }
                onRoster.addAll(allItems)
                return onRoster
            }
            else -> {
                // Any other role adds nothing to the list.
                return emptyList()
            }
        }
    }


    /**
     * Point is used as a pair, with x as the minimum and y as the maximum. A missing game type
     * gives minimum 0, and a null limit from roleLimitMax gives Int.MAX_VALUE, which the labels
     * show as "+".
     */
    private fun getRoleMinMax(role: BattleRole): Point {
        val gameType = army.gameType
        val minInt = gameType?.getRoleMin(role, 0) ?: 0
        val maxInt = army.roleLimitMax(role, 0) ?: Int.MAX_VALUE
        return Point(minInt, maxInt)
    }

    override fun onAllegianceChanged(newAllegiance: RealmAllegiance?) {
        // Unlike the other dialog callbacks, this does not call onChange; the screen updates
        // through the Realm change listener.
        collection.changeArmyAllegiance(army, newAllegiance)
    }

    fun getArmyName(): String {
        return army.name
    }

    fun changeArmyName(newName: String) {
        // TextUtils.isEmpty is true for both null and "", so blank input never overwrites the
        // name.
        if (TextUtils.isEmpty(newName)) {
            return
        }
        collection.changeArmyName(army, newName)
    }

    /**
     * When the army is not yet loaded or valid, the change is deferred with a one-shot listener.
     * That listener removes itself after the first notification, even if the army still was not
     * ready and nothing was applied.
     */
    fun changeKharadron(data: Intent) {
        if (army.isLoaded && army.isValid) {
            changeKharadronCode(data)
        } else {
            army.addChangeListener(object : RealmChangeListener<RealmArmy> {
                override fun onChange(t: RealmArmy) {
                    if (this@ArmyInfoPresenter.army.isLoaded && this@ArmyInfoPresenter.army.isValid) {
                        changeKharadronCode(data)
                    }
                    this@ArmyInfoPresenter.army.removeChangeListener(this)
                }

            }
            )
        }
    }


    fun changeKharadronCode(data: Intent) {
        // Two kinds of intent result: a Sky Port choice with "skyport" and "footnote", or custom
        // codes with "artycle", "amendment" and a "footnotes" array.
        if (data.hasExtra("skyport")) {
            val skyport = data.getStringExtra("skyport")
            val footnote = data.getStringExtra("footnote")
            collection.changeKharadron(army, skyport, footnote)
        } else {
            val artycle = data.getStringExtra("artycle")
            val amendment = data.getStringExtra("amendment")
            val footnotes = data.getStringArrayExtra("footnotes")
            collection.changeKharadron(army, artycle, amendment, footnotes)
        }
    }

    /**
     * Stores whether the army takes the extra CP option.
     */
    fun toggleExtraCP(hasExtra: Boolean) {
        collection.changeArmyExtraCP(army, hasExtra)
    }

    fun showRealmOfBattleChooser() {
        // The dialogs get the army's id, not the object, and look the army up themselves.
        view.showRealmOfBattleDialog(army.id)
    }

    fun showVaranguardCircleChooser() {
        view.showVaranguardCircleDialog(army.id)
    }

    fun showMercenaryCompanyChooser() {
        view.showMercenaryCompanyDialog(army.id)
    }


    override fun onDivisionChanged(newDivision: Division?) {
        // Re-renders right after the write rather than waiting for the Realm listener.
        collection.changeDivision(army, newDivision)
        onChange(army)
    }

    /**
     * Not an interface override; this is called directly by whatever shows the child division
     * picker.
     */
    fun onChildDivisionChanged(newChildDivision: Division?) {
        collection.changeChildDivision(army, newChildDivision)
        onChange(army)
    }


    override fun onRealmOfBattleChanged(newRealm: RealmOfBattle?) {
        collection.changeRealmOfBattle(army, newRealm)
        onChange(army)
    }

    override fun onVaranguardCircleChanged(newCircle: String?) {
        collection.changeVaranguardCircle(army, newCircle)
        onChange(army)
    }

    override fun onMercenaryCompanyChanged(newCompany: Mercenary?) {
        collection.changeMercenaryCompany(army, newCompany)
        onChange(army)
    }

    /**
     * Does nothing when the battalion has no warscroll. All stored MyBattleWarscroll entries are
     * scanned in memory, and a new entry is written only if none already points at this battalion
     * warscroll, so repeated calls add no duplicates.
     */
    fun addBattalionToMyBattle(battalion: AzyrBattalion) {
        val battalionWarscroll = battalion.warscroll
        if (battalionWarscroll != null) {
            val realm = Realm.getDefaultInstance()
            val allWarscrolls = realm.where(MyBattleWarscroll::class.java).findAll()
            if (allWarscrolls.any { it.battalionWarscroll == battalionWarscroll }.not()) {
                val warscroll = MyBattleWarscroll()
                warscroll.battalionWarscroll = battalionWarscroll
                realm.executeTransaction {
                    realm.copyToRealmOrUpdate(warscroll)
                }
            }
            realm.close()
        }
    }


    /**
     * Builds an unmanaged copy with the same custom name and warscroll, plus new engine coven
     * objects with the same coven and count. The copy therefore shares no coven rows with the
     * original. Adding the copy to the managed list inside the transaction stores it in Realm.
     */
    fun duplicateBattalion(battalion: AzyrBattalion) {
        val realm = Realm.getDefaultInstance()
        val copy = AzyrBattalion().apply {
            this.customName = battalion.customName
            this.warscroll = battalion.warscroll
            this.engineCovens.addAll(battalion.engineCovens.map {
                AzyrEngineCoven().apply {
                    this.engineCoven = it.engineCoven
                    this.count = it.count
                }
            })
        }
        try {
            realm.executeTransaction { army.battalions.add(copy) }
        } finally {
            // The instance is closed even when the transaction throws.
            realm.close()
        }
    }


    fun removeBattalion(battalion: AzyrBattalion) {
        // Removes the battalion only from the army's battalion list, inside an explicit
        // begin/commit pair.
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        army.battalions.remove(battalion)
        realm.commitTransaction()
        realm.close()
    }


    /**
     * Same duplicate check as addBattalionToMyBattle, keyed on the endless spell warscroll.
     */
    fun addSpellToMyBattle(spell: AzyrSpell) {
        val spellWarscroll = spell.warscroll
        if (spellWarscroll != null) {
            val realm = Realm.getDefaultInstance()
            val allWarscrolls = realm.where(MyBattleWarscroll::class.java).findAll()
            if (allWarscrolls.any { it.endlessSpellWarscroll == spellWarscroll }.not()) {
                val warscroll = MyBattleWarscroll()
                warscroll.endlessSpellWarscroll = spellWarscroll
                realm.executeTransaction {
                    realm.copyToRealmOrUpdate(warscroll)
                }
            }
            realm.close()
        }
    }


    /**
     * Removes the spell only from the army's endless spell list.
     */
    fun removeEndlessSpell(spell: AzyrSpell) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        army.endlessSpells.remove(spell)
        realm.commitTransaction()
        realm.close()
    }


    /**
     * Same duplicate check as addBattalionToMyBattle, keyed on the scenery warscroll.
     */
    fun addSceneryToMyBattle(scenery: AzyrScenery) {
        val sceneryWarscroll = scenery.warscroll
        if (sceneryWarscroll != null) {
            val realm = Realm.getDefaultInstance()
            val allWarscrolls = realm.where(MyBattleWarscroll::class.java).findAll()
            if (allWarscrolls.any { it.sceneryWarscroll == sceneryWarscroll }.not()) {
                val warscroll = MyBattleWarscroll()
                warscroll.sceneryWarscroll = sceneryWarscroll
                realm.executeTransaction {
                    realm.copyToRealmOrUpdate(warscroll)
                }
            }
            realm.close()
        }
    }


    /**
     * Removes the scenery only from the army's scenery list, which the roster list does not show.
     */
    fun removeScenery(scenery: AzyrScenery) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        army.scenery.remove(scenery)
        realm.commitTransaction()
        realm.close()
    }
}
