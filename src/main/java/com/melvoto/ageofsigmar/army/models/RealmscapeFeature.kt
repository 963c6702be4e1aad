/*
 * Stored feature keyed by id, pairing a roll value with an optional ability.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.Ability

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmscapeFeature : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var roll: Int = 0
    var feature: Ability? = null
}
