/*
 * Converts Warscroll records flagged selectedForBattle into MyBattleWarscroll records in the same
 * Realm. Each flagged record's id is matched against the legacyID of UnitWarscroll and
 * BattalionWarscroll. A MyBattleWarscroll pointing at each match is created unless one already
 * refers to that legacyID, so repeat runs skip warscrolls converted earlier. The results are
 * written inside the caller's open transaction if there is one, and otherwise in a transaction of
 * their own.
 */
package com.melvoto.ageofsigmar.common.utils

import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll

import io.realm.Realm

class MyBattleMigrator(private val realm: Realm) {

    fun migrate() {

        val selectedForBattleWarscrolls = realm.where(Warscroll::class.java)
            .equalTo("selectedForBattle", true)
            .findAll()

        val convertedToMyBattle: List<MyBattleWarscroll> =
            createMyBattleWarscrollsFromOldWarscrolls(selectedForBattleWarscrolls)

        // Realm does not allow a transaction to begin while another is open on the same instance,
        // hence the check.
        if (realm.isInTransaction) {
            realm.copyToRealmOrUpdate(convertedToMyBattle)
        } else {
            realm.executeTransaction { realm -> realm.copyToRealmOrUpdate(convertedToMyBattle) }
        }
    }

    private fun createMyBattleWarscrollsFromOldWarscrolls(warscrolls: List<Warscroll>): List<MyBattleWarscroll> {
        val unitWarscrolls: MutableList<UnitWarscroll> = ArrayList()
        for (warscroll in warscrolls) {
            // findFirst takes at most one match per id; a Warscroll with no unit match is skipped
            // here and may still match a battalion in the next loop.
            val unitWarscroll = realm.where(UnitWarscroll::class.java)
                .equalTo("legacyID", warscroll.id)
                .findFirst()
            if (unitWarscroll != null) {
                unitWarscrolls.add(unitWarscroll)
            }
        }
        val battalionWarscrolls: MutableList<BattalionWarscroll> = ArrayList()
        for (warscroll in warscrolls) {
            val battalionWarscroll = realm.where(BattalionWarscroll::class.java)
                .equalTo("legacyID", warscroll.id)
                .findFirst()
            if (battalionWarscroll != null) {
                battalionWarscrolls.add(battalionWarscroll)
            }
        }

        val myBattleWarscrolls = ArrayList<MyBattleWarscroll>()
        for (unitWarscroll in unitWarscrolls) {
            // The query follows the unitWarscroll link, so an existing record for this legacyID
            // stops a second one from being made.
            val alreadyMyBattle = realm.where(MyBattleWarscroll::class.java)
                .equalTo("unitWarscroll.legacyID", unitWarscroll.legacyID).findFirst()

            if (alreadyMyBattle != null) {
                continue
            }

            val myBattleWarscroll = MyBattleWarscroll()
            myBattleWarscroll.unitWarscroll = unitWarscroll
            myBattleWarscrolls.add(myBattleWarscroll)
        }

        for (battalionWarscroll in battalionWarscrolls) {
            val alreadyMyBattle = realm.where(MyBattleWarscroll::class.java)
                .equalTo("battalionWarscroll.legacyID", battalionWarscroll.legacyID).findFirst()

            if (alreadyMyBattle != null) {
                continue
            }

            val myBattleWarscroll = MyBattleWarscroll()
            myBattleWarscroll.battalionWarscroll = battalionWarscroll
            myBattleWarscrolls.add(myBattleWarscroll)
        }

        return myBattleWarscrolls
    }
}
