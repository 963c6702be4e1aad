/*
 * Realm-persisted war machine profile holding string stats, weapons, a crew table of damage
 * columns and keywords, with every field given a non-null default at construction.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.DamageColumn
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.UUID

open class WarMachine: RealmObject() {
    /**
     * A fresh random UUID string is assigned in init, so each new instance gets its own primary
     * key before it is stored.
     */
    @PrimaryKey var id: String

    var move: String
    var bravery: String
    var wounds: String
    var save: String
    var weapons: RealmList<UnitWeapon>
    var crewTable: RealmList<DamageColumn>
    /**
     * Marked required, so this string list may not hold null elements.
     */
    @Required
    var keywords: RealmList<String>

    init {
        id = UUID.randomUUID().toString()
        move = ""
        bravery = ""
        wounds = ""
        save = ""
        weapons = RealmList()
        crewTable = RealmList()
        keywords = RealmList()
    }
}
