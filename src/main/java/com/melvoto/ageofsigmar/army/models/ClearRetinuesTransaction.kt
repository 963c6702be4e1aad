/*
 * Realm transaction body that clears the retinue flag on each given unit.
 */
package com.melvoto.ageofsigmar.army.models

import io.realm.Realm

internal class ClearRetinuesTransaction(val retinueUnits: List<AzyrUnit>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        retinueUnits.forEach { it.isRetinue = false }
    }
}
