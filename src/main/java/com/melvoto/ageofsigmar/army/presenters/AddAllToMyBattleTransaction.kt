/*
 * Wraps every given unit, battalion and endless spell in a new MyBattleWarscroll and writes each
 * one through copyToRealmOrUpdate when Realm runs this transaction. Units are written first, then
 * battalions, then spells.
 */
package com.melvoto.ageofsigmar.army.presenters

import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import io.realm.Realm

internal class AddAllToMyBattleTransaction(
    private val newMyBattleUnits: Set<UnitWarscroll>,
    private val realm: Realm,
    private val newMyBattleBattalions: Set<BattalionWarscroll>,
    private val newMyBattleSpells: Set<EndlessSpell>
) : Realm.Transaction {
    /**
     * An empty set just skips its loop. Because the inputs are sets, entries that are equal to
     * each other are wrapped and written only once.
     */
    override fun execute(transactionRealm: Realm) {
        newMyBattleUnits.forEach {
            realm.copyToRealmOrUpdate(
                MyBattleWarscroll().apply {
                    // Each wrapper sets just one of its three warscroll references, so one entry
                    // maps to one record.
                    unitWarscroll = it
                }
            )
        }
        newMyBattleBattalions.forEach {
            realm.copyToRealmOrUpdate(
                MyBattleWarscroll().apply {
                    battalionWarscroll = it
                }
            )
        }
        newMyBattleSpells.forEach {
            realm.copyToRealmOrUpdate(
                MyBattleWarscroll().apply {
                    endlessSpellWarscroll = it
                }
            )
        }
    }
}
