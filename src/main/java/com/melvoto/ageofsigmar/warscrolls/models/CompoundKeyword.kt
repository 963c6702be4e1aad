/*
 * Realm object bundling several keyword strings into one record, identified by a unique primary
 * key.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class CompoundKeyword : RealmObject() {
    @PrimaryKey
    var id: String = ""
    @Required
    var keywords: RealmList<String> = RealmList()
}
