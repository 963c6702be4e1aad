/*
 * Keeps the My Battle list in the default Realm, where each MyBattleWarscroll entry links to a
 * unit, battalion, endless spell or scenery warscroll. Entries are found by the id of the linked
 * warscroll, reached through the link's field path such as "unitWarscroll.id". The same Realm also
 * serves batch edits, deletes and detached copies of warscrolls. The Realm opens when the object
 * is built and stays open until close() is called, and like any Realm instance it may only be used
 * on the thread that opened it.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollData

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

class MyBattleCollection {

    private val realm = Realm.getDefaultInstance()


    /**
     * findAllAsync returns at once; the results fill in later on a background thread and stay
     * live, sorted by name in ascending order.
     */
    fun getAllBattleItemInBattleAsync() = realm.where(MyBattleItem::class.java).equalTo("selectedForBattle", true)
            .sort("name").findAllAsync()

    fun getAllWarscrollsInMyBattleAsync() = realm.where(MyBattleWarscroll::class.java).findAllAsync()

    /**
     * findAll returns live Realm results rather than copies, so the list changes as the stored
     * data changes.
     */
    fun get(): List<MyBattleWarscroll?> = realm.where(MyBattleWarscroll::class.java).findAll()
    /**
     * id is the primary key, so at most one entry matches; the result is null when none does.
     */
    fun get(id: String): MyBattleWarscroll? = realm.where(MyBattleWarscroll::class.java).equalTo("id", id).findFirst()

    fun close(){
        realm.close()
    }

    fun hasMyBattleWarscroll(warscrollData: WarscrollData): Boolean {
        val query = realm.where(MyBattleWarscroll::class.java)
        // The type checks run in order and the first match decides; any other WarscrollData type
        // gives false.
        if (warscrollData is UnitWarscroll)
            return query.equalTo("unitWarscroll.id", warscrollData.id).findFirst() != null
        if (warscrollData is BattalionWarscroll)
            return query.equalTo("battalionWarscroll.id", warscrollData.id).findFirst() != null
        if (warscrollData is EndlessSpell)
            return query.equalTo("endlessSpellWarscroll.id", warscrollData.id).findFirst() != null
        if (warscrollData is SceneryWarscroll)
            return query.equalTo("sceneryWarscroll.id", warscrollData.id).findFirst() != null
        return false
    }

    // Adds the warscroll to My Battle, or removes it if it is already there; returns true if it was added
    fun toggleWarscrollMyBattle(warscrollData: WarscrollData): Boolean {
        val query = realm.where(MyBattleWarscroll::class.java)
        // Set to true after an insert and false after a delete or for an unknown type, so the
        // caller learns the entry's new state.
        val exists: Boolean
        if (warscrollData is UnitWarscroll) {
            var item = query.equalTo("unitWarscroll.id", warscrollData.id).findFirst()
            if (item != null) {
                // Realm allows deletes only inside a write transaction.
                realm.executeTransaction { item!!.deleteFromRealm() }
                exists = false
            } else {
                realm.executeTransaction {
                    // The new entry gets a fresh random UUID as its key, and copyToRealm stores a
                    // managed copy of it.
                    item = MyBattleWarscroll()
                    item!!.unitWarscroll = warscrollData
                    realm.copyToRealm(item)
                }
                exists = true
            }
        } else if (warscrollData is BattalionWarscroll) {
            var item = query.equalTo("battalionWarscroll.id", warscrollData.id).findFirst()
            if (item != null) {
                realm.executeTransaction { item!!.deleteFromRealm() }
                exists = false
            } else {
                realm.executeTransaction {
                    item = MyBattleWarscroll()
                    item!!.battalionWarscroll = warscrollData
                    realm.copyToRealm(item)
                }
                exists = true
            }
        } else if (warscrollData is EndlessSpell) {
            var item = query.equalTo("endlessSpellWarscroll.id", warscrollData.id).findFirst()
            if (item != null) {
                realm.executeTransaction { item!!.deleteFromRealm() }
                exists = false
            } else {
                realm.executeTransaction {
                    item = MyBattleWarscroll()
                    item!!.endlessSpellWarscroll = warscrollData
                    realm.copyToRealm(item)
                }
                exists = true
            }
        } else if (warscrollData is SceneryWarscroll) {
            var item = query.equalTo("sceneryWarscroll.id", warscrollData.id).findFirst()
            if (item != null) {
                realm.executeTransaction { item!!.deleteFromRealm() }
                exists = false
            } else {
                realm.executeTransaction {
                    item = MyBattleWarscroll()
                    item!!.sceneryWarscroll = warscrollData
                    realm.copyToRealm(item)
                }
                exists = true
            }
        } else
            exists = false

        return exists
    }

    /**
     * Deletes every entry in the results in one transaction, so they are removed together or not
     * at all.
     */
    fun massSetDeleted(warscrolls: RealmResults<out MyBattleWarscroll>, selected: Boolean) {
        realm.executeTransaction {
            warscrolls.forEach { it.deleteFromRealm() }
        }
    }

    /**
     * Sets the battle flag on each item in one transaction; the items must belong to this same
     * Realm.
     */
    fun massSetSelected(items: RealmResults<out WarscrollBase>, selected: Boolean) {
        realm.executeTransaction {
            items.forEach { it.isSelectedForBattle = selected }
        }
    }

    /**
     * Returns detached copies that later Realm changes do not affect.
     */
    fun <T: WarscrollBase> copyFrom(warscrolls: RealmResults<T>): List<T> {
        return realm.copyFromRealm(warscrolls)
    }

    /**
     * copyToRealmOrUpdate needs a primary key on T; objects whose key already exists are
     * overwritten, and the rest are inserted.
     */
    fun <T: RealmModel> copyOrUpdate(warscrolls: List<T>) {
        realm.executeTransaction {
            it.copyToRealmOrUpdate(warscrolls)
        }
    }


    companion object {
        private const val TAG = "WarscrollCollection"
    }
}
