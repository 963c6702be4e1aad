/*
 * Realm entity for one My Battle entry, with a random UUID primary key and a nullable link to each
 * of four warscroll kinds.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

open class MyBattleWarscroll: RealmObject() {

    @PrimaryKey var id: String = UUID.randomUUID().toString()
    var unitWarscroll: UnitWarscroll? = null
    var battalionWarscroll: BattalionWarscroll? = null
    var endlessSpellWarscroll: EndlessSpell? = null
    var sceneryWarscroll: SceneryWarscroll? = null
}
