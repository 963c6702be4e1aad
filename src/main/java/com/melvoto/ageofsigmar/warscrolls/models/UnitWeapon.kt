/*
 * Realm record for one weapon profile, keyed by id, with every stat held as text.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UnitWeapon: RealmObject() {
    @PrimaryKey var id: String = ""
    var name: String = ""
    /**
     * A new weapon counts as missile unless this is set false.
     */
    var missile: Boolean = true
    var upgrade: Boolean = false
    var range: String = ""
    var attacks: String = ""
    var hit: String = ""
    var wound: String = ""
    var rend: String = ""
    var damage: String = ""
}
