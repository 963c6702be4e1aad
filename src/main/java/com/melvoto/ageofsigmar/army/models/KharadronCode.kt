/*
 * Stored code entry keyed by id, holding a name and a type string.
 */
package com.melvoto.ageofsigmar.army.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class KharadronCode : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var type: String = ""
}
