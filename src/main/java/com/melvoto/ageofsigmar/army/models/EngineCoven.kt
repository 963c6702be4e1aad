/*
 * Realm-stored coven entry with a non-null name, a cost and a count, each numeric field starting
 * at zero.
 */
package com.melvoto.ageofsigmar.army.models

import io.realm.RealmObject
import io.realm.annotations.Required

open class EngineCoven : RealmObject() {
    @Required
    var name: String = ""
    var cost: Int = 0
    var count: Int = 0
}
