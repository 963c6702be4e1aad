/*
 * Realm record for a named rule and its blurb, keyed by id.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Rule: RealmObject() {
    @PrimaryKey var id: String = ""
    var name: String = ""
    var blurb: String = ""
}
