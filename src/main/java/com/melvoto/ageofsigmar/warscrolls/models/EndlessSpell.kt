/*
 * Realm record for one endless spell, holding its name, points, unit size range, keywords, image,
 * category and ability and rule lists, exposed to views as WarscrollData.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import com.melvoto.ageofsigmar.warscrolls.views.WarscrollData

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class EndlessSpell : RealmObject(), WarscrollData {
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    /**
     * Nullable unlike the other text fields, so readers must handle a missing value.
     */
    var notes: String? = null
    var about: String? = null
    var points: Int = 0
    var unitSizeMin: Int = 0
    var unitSizeMax: Int = 0
    @Required
    var keywords: RealmList<String> = RealmList()
    var imageUrl: String = ""
    var category: String = ""
    var blurb: String = ""
    var lastUpdated: Double = 0.0
    var abilities: RealmList<Ability> = RealmList()
    var magicAbilities: RealmList<Ability> = RealmList()
    var commandAbilities: RealmList<Ability> = RealmList()
    var specialRules: RealmList<Rule> = RealmList()
}
