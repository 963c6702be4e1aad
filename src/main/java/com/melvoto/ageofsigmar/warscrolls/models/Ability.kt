/*
 * Stores one ability as a Realm object keyed by id, with optional lore.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Ability: RealmObject() {
    @PrimaryKey
    var id = ""
    var name = ""
    var blurb = ""
    var lore: String ? = null

}
