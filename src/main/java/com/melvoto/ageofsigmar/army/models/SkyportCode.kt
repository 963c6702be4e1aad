/*
 * Stored skyport entry keyed by id, linking three KharadronCode records, any of which may be null.
 */
package com.melvoto.ageofsigmar.army.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SkyportCode : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var artycle: KharadronCode? = null
    var amendment: KharadronCode? = null
    var footnote: KharadronCode? = null
}
