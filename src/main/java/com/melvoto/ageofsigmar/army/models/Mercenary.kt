/*
 * Stored mercenary option keyed by id. It holds a name, the battalion organisation entries it
 * brings, and compound keywords listed as exclusions.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Mercenary : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var organisation: RealmList<BattalionOrganisation> = RealmList()
    var exclusionKeywords: RealmList<CompoundKeyword> = RealmList()
}
