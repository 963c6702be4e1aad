/*
 * Persists one prebuilt spell MyBattleWarscroll inside the running Realm transaction, inserting a
 * new object or updating the one with the same primary key.
 */
package com.melvoto.ageofsigmar.army.presenters

import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll
import io.realm.Realm

internal class AddSpellToMyBattleTransaction(
    private val realm: Realm,
    private val myBattleWarscroll: MyBattleWarscroll
) : Realm.Transaction {
    override fun execute(transactionRealm: Realm) {
        realm.copyToRealmOrUpdate(myBattleWarscroll)
    }
}
