/*
 * One Realm row pairing a wounds entry with its value, both kept as text.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DamagePair: RealmObject() {
    @PrimaryKey
    var id: String = ""
    var wounds: String = ""
    var value: String = ""
}
