/*
 * Realm record for a scenery warscroll, usable wherever WarscrollData is expected. It carries
 * points, unit size bounds, keywords and a list of Ability scenery rules.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import com.melvoto.ageofsigmar.warscrolls.views.WarscrollData

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class SceneryWarscroll: RealmObject(), WarscrollData {
    @PrimaryKey var id: String = ""
    var name: String = ""
    var imageUrl: String = ""
    var blurb: String = ""
    var points: Int = 0
    var about: String? = null
    var notes: String? = null
    var unitSizeMin: Int = 0
    var unitSizeMax: Int = 0
    var lastUpdated: Double = 0.0
    @Required var keywords: RealmList<String> = RealmList()
    var productURL: String? = null
    var sceneryRules: RealmList<Ability> = RealmList()
}
