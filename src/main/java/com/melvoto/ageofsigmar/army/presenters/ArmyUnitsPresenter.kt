/*
 * Presents an army's units in a sectioned list, reading the army from Realm and writing user
 * actions back to it. subscribeTo loads the army asynchronously. onChange waits until the record
 * is valid, managed and loaded, then builds one heading and its units for each battle role and
 * passes the flat list to view.updateRecycler. The action methods each open the default Realm
 * instance, write inside a transaction and close it. subscribeTo must run before any other call,
 * because every other call reads army.
 */
package com.melvoto.ageofsigmar.army.presenters

import android.graphics.Point

import com.melvoto.ageofsigmar.army.adapters.ArmyBuilderAdapter
import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrEngineCoven
import com.melvoto.ageofsigmar.army.models.AzyrScenery
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.models.PlayType
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection
import com.melvoto.ageofsigmar.army.models.getRoles
import com.melvoto.ageofsigmar.army.models.getUnitsForRole
import com.melvoto.ageofsigmar.army.views.ArmyUnitsView
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmList

class ArmyUnitsPresenter(
    private val view: ArmyUnitsView, gameTypeString: String?, private val contingent: Int
) :
    RealmChangeListener<RealmArmy> {
    /**
     * Late-initialised by subscribeTo, so calling refresh, unsubscribe or any action first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var army: RealmArmy
        private set
    /**
     * Ensures unitListener is attached once, on the first loaded callback, and removed only if it
     * was attached.
     */
    private var unitListenerSet = false

    private val collection = ArmyCollection()
    // Re-renders the army whenever its unit list changes
    private val unitListener =
        RealmChangeListener<RealmList<AzyrUnit>> { onChange(army) }

    /**
     * A null string leaves gameType null, giving every role a minimum of 0 and a null
     * contingentName. A string that names no GameType constant makes valueOf throw during
     * construction.
     */
    private val gameType: GameType? =
        if (gameTypeString != null) GameType.valueOf(gameTypeString) else null
    /**
     * Recomputed on every read; null whenever gameType or its contingents is null.
     */
    private val contingentName: String? get() = gameType?.contingents?.get(contingent)?.name

    fun subscribeTo(armyId: String) {
        // The returned object may not be loaded yet, which onChange checks before it reads
        // anything.
        army = collection.getAsync(armyId, this)
    }

    fun unsubscribe() {
        if (unitListenerSet) {
            army.units.removeChangeListener(unitListener)
        }
        army.removeChangeListener(this)
    }

    fun refresh() {
        onChange(army)
    }

    override fun onChange(army: RealmArmy) {
        // These three guards skip rendering for a deleted or invalidated record, an unmanaged
        // copy, or an async query that has not finished.
        if (!army.isValid) return

        if (!army.isManaged) return

        if (!army.isLoaded) return

        if (!unitListenerSet) {
            army.units.addChangeListener(unitListener)
            unitListenerSet = true
        }

        onChange(army, true)
    }

    /**
     * With updateUnits false nothing happens.
     */
    fun onChange(army: RealmArmy, updateUnits: Boolean) {
        if (updateUnits) view.updateRecycler(getUnitData())
    }

    //region unit data
    private fun getUnitData(): List<Any> {
        val output = mutableListOf<Any>()

        // Scenery is dropped here, and getSectionData also returns nothing for it.
        val sections = getRoles(army)
            .filterNot { it == BattleRole.Scenery }

        sections.forEach { role ->
            val sectionData = getSectionData(role)
            output.addAll(sectionData)
        }

        return output
    }

    private fun getSectionData(role: BattleRole): List<Any> {
        // These roles never produce a section, not even a heading.
        when (role) {
            BattleRole.EndlessSpell,
            BattleRole.JudgementOfKhorne,
            BattleRole.MagmicInvocation,
            BattleRole.Battalion,
            BattleRole.Scenery -> return emptyList()
            else -> {
                // The result of the call with true is used only for its size, in the heading count
                // and the limit check.
                val in_battle = getUnitsForRole(army, role, true, contingentName)
                val on_battlefield = mutableListOf<Any>()

                val rules = army.playType == PlayType.Matched
                val minMax = getRoleMinMax(role)

                // Builds the range label: min 1 and max 3 give "1-3", min 0 and unbounded max give
                // "0+", and min 2 and max 2 give "2".
                var minMaxString = minMax.x.toString()

                if (minMax.y != minMax.x) {
                    minMaxString += when (minMax.y) {
                        Int.MAX_VALUE -> "+"
                        else -> "-" + minMax.y
                    }
                }

                // A maximum of 0 suppresses the heading, but that role's units are still appended
                // below.
                if (minMax.y != 0) {
                    // The label appears only in matched play. The last flag is false only when
                    // matched and the count has reached the maximum: with a max of 3 and 3 units
                    // it is false.
                    val heading =
                        ArmyBuilderAdapter.HeaderDataHolder(
                            role,
                            if (rules) "($minMaxString)" else "",
                            in_battle.size,
                            !(rules && in_battle.size >= minMax.y)
                        )
                    on_battlefield.add(heading)
                }

                on_battlefield.addAll(getUnitsForRole(army, role, false, contingentName))

                return on_battlefield
            }
        }
    }

    /**
     * Point is used as a pair, with x as the minimum and y as the maximum. A missing minimum
     * becomes 0 and a missing maximum becomes Int.MAX_VALUE, meaning unbounded.
     */
    private fun getRoleMinMax(role: BattleRole): Point {
        val minimum = gameType?.getRoleMin(role, contingent) ?: 0
        val maximum = army.roleLimitMax(role, contingent) ?: Int.MAX_VALUE
        return Point(minimum, maximum)
    }
    //endregion

    //region unit actions
    fun addUnitToMyBattle(unit: AzyrUnit) {
        // Returning before the Realm is opened means an early exit leaves no instance to close.
        val warscroll = unit.warscroll ?: return
        val realm = Realm.getDefaultInstance()

        // Adds an entry only if no existing MyBattleWarscroll row already refers to this unit
        // warscroll, so repeated taps create no duplicates.
        val alreadyInMyBattle = realm.where(MyBattleWarscroll::class.java).findAll().any {
            it.unitWarscroll == warscroll
        }
        if (!alreadyInMyBattle) {
            val myBattle = MyBattleWarscroll()
            myBattle.unitWarscroll = warscroll
            realm.executeTransaction { realm.copyToRealmOrUpdate(myBattle) }
        }
        realm.close()
    }

    /**
     * The copy gets the source unit's fields and is appended to army.units, which fires
     * unitListener and re-renders the list.
     */
    fun duplicateUnit(unit: AzyrUnit) {
        val realm = Realm.getDefaultInstance()
        val newUnit = AzyrUnit().apply {
            this.customName = unit.customName
            this.quantity = unit.quantity
            this.isAlly = unit.isAlly
            this.warscroll = unit.warscroll
            this.upgrades = unit.upgrades
            this.weapons = unit.weapons
            this.markOfChaos = unit.markOfChaos
            this.spells = unit.spells
            this.prayers = unit.prayers
            this.contingent = unit.contingent
        }

        // Adding to a managed RealmList is only allowed inside a write transaction.
        realm.beginTransaction()
        army.units.add(newUnit)
        realm.commitTransaction()
        realm.close()
    }

    fun removeUnit(unit: AzyrUnit) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Removing from a RealmList only unlinks the unit from this army; it does not delete the
        // object from the Realm.
        army.units.remove(unit)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Checks in order: no warscroll gives false, any non-matched play gives true, a matched
     * warscroll capped at one copy gives false, otherwise it depends on the role limit.
     */
    fun canUnitBeDuplicated(unit: AzyrUnit): Boolean {
        val warscroll = unit.warscroll ?: return false

        if (army.playType != PlayType.Matched) return true

        if (warscroll.maxCount == 1) return false

        return !army.roleLimitForWarscrollReached(warscroll, contingentName)
    }

    fun addBattalionToMyBattle(battalion: AzyrBattalion) {
        val warscroll = battalion.warscroll ?: return
        val realm = Realm.getDefaultInstance()

        val alreadyInMyBattle = realm.where(MyBattleWarscroll::class.java).findAll().any {
            it.battalionWarscroll == warscroll
        }
        if (!alreadyInMyBattle) {
            val myBattle = MyBattleWarscroll()
            myBattle.battalionWarscroll = warscroll
            realm.executeTransaction { realm.copyToRealmOrUpdate(myBattle) }
        }
        realm.close()
    }

    fun duplicateBattalion(battalion: AzyrBattalion) {
        val realm = Realm.getDefaultInstance()
        // Engine covens are rebuilt as new AzyrEngineCoven objects holding the same engineCoven
        // and count.
        val newBattalion = AzyrBattalion().apply {
            this.customName = battalion.customName
            this.warscroll = battalion.warscroll
            this.engineCovens.addAll(
                battalion.engineCovens.map {
                    AzyrEngineCoven().apply {
                        this.engineCoven = it.engineCoven
                        this.count = it.count
                    }
                }
            )
        }

        // If the transaction throws, executeTransaction cancels it and finally still closes the
        // instance.
        try {
            realm.executeTransaction { army.battalions.add(newBattalion) }
        } finally {
            realm.close()
        }
    }

    fun removeBattalion(battalion: AzyrBattalion) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        army.battalions.remove(battalion)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Follows the same check-then-insert pattern as addUnitToMyBattle, keyed on
     * endlessSpellWarscroll.
     */
    fun addSpellToMyBattle(spell: AzyrSpell) {
        val warscroll = spell.warscroll ?: return
        val realm = Realm.getDefaultInstance()

        val alreadyInMyBattle = realm.where(MyBattleWarscroll::class.java).findAll().any {
            it.endlessSpellWarscroll == warscroll
        }
        if (!alreadyInMyBattle) {
            val myBattle = MyBattleWarscroll()
            myBattle.endlessSpellWarscroll = warscroll
            realm.executeTransaction { realm.copyToRealmOrUpdate(myBattle) }
        }
        realm.close()
    }

    fun removeEndlessSpell(spell: AzyrSpell) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Like removeUnit, this unlinks the spell from the army without deleting it.
        army.endlessSpells.remove(spell)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Follows the same pattern again, keyed on sceneryWarscroll.
     */
    fun addSceneryToMyBattle(scenery: AzyrScenery) {
        val warscroll = scenery.warscroll ?: return
        val realm = Realm.getDefaultInstance()

        val alreadyInMyBattle = realm.where(MyBattleWarscroll::class.java).findAll().any {
            it.sceneryWarscroll == warscroll
        }
        if (!alreadyInMyBattle) {
            val myBattle = MyBattleWarscroll()
            myBattle.sceneryWarscroll = warscroll
            realm.executeTransaction { realm.copyToRealmOrUpdate(myBattle) }
        }
        realm.close()
    }

    fun removeScenery(scenery: AzyrScenery) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        army.scenery.remove(scenery)
        realm.commitTransaction()
        realm.close()
    }
    //endregion
}
