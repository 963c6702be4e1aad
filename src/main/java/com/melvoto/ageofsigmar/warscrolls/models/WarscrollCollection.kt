/*
 * Wraps one default Realm instance, opened when this object is built and held until close().
 * Through it the class lists or finds by id unit, battalion, endless spell and scenery warscrolls,
 * and it saves lists of warscrolls. Query results come from that instance.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.Realm

class WarscrollCollection {
    private val realm = Realm.getDefaultInstance()

    companion object {
        private const val TAG = "WarscrollCollection"
    }

    fun get(): List<UnitWarscroll> = realm.where(UnitWarscroll::class.java).findAll()
    fun getBattalion(): List<BattalionWarscroll> = realm.where(BattalionWarscroll::class.java).findAll()
    fun getEndlessSpell(): List<EndlessSpell> = realm.where(EndlessSpell::class.java).findAll()

    fun get(id: String): UnitWarscroll? {
        return realm.where(UnitWarscroll::class.java).equalTo("id", id).findFirst()
    }

    fun getBattalion(id: String): BattalionWarscroll? {
        return realm.where(BattalionWarscroll::class.java).equalTo("id", id).findFirst()
    }

    fun getEndlessSpell(id: String): EndlessSpell? {
        return realm.where(EndlessSpell::class.java).equalTo("id", id).findFirst()
    }

    fun getSceneryWarscroll(id: String): SceneryWarscroll? {
        return realm.where(SceneryWarscroll::class.java).equalTo("id", id).findFirst()
    }

    fun getForGrandAlliance(alliance: Alliance): List<UnitWarscroll> {
        // Matches units whose grandAlliance text contains the enum's name, a substring test rather
        // than equality.
        return realm.where(UnitWarscroll::class.java).contains("grandAlliance", alliance.name).findAll()
    }

    fun close() {
        realm.close()
    }

    fun <T : WarscrollBase>copyOrUpdate(warscrolls: List<T>) {
        // Runs in one write transaction, so the whole list is committed together; rows with an
        // existing primary key are overwritten.
        realm.executeTransaction { it.copyToRealmOrUpdate(warscrolls) }
    }
}
