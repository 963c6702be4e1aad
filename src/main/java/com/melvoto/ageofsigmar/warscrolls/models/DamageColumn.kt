/*
 * Named Realm column of wound-to-value pairs, each row stored as its own DamagePair record.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DamageColumn : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var values: RealmList<DamagePair> = RealmList()
}
