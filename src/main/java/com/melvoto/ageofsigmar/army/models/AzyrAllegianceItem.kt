package com.melvoto.ageofsigmar.army.models

import io.realm.RealmModel

/**
 * One allegiance item held by a unit (a command trait, spell, prayer, warbeat, ...), shown as a
 * row of the unit screen and matched by its name.
 */
open class AzyrAllegianceItem(
    var name: String = ""
) : RealmModel
