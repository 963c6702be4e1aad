/*
 * Realm-persisted division record keyed by id, carrying optional required artefact and command
 * trait with their keywords, allies, restricted realms and nested child divisions.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Division : RealmObject() {
    /**
     * Realm enforces uniqueness here, so two stored divisions cannot share one id.
     */
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var requiredArtefact: String? = null
    var requiredArtefactKeyword: String? = null
    var requiredCommandTrait: String? = null
    var requiredCommandTraitKeyword: String? = null
    var addedAllies = RealmList<CompoundKeyword>()
    var restrictedRealms = RealmList<RealmOfBattle>()
    var fourthAddedKeyword: CompoundKeyword? = null
    var skyportCode: SkyportCode? = null
    var childDivisionGroupName: String? = null
    /**
     * Holds further Division objects, so divisions can nest to any depth.
     */
    var childDivisions = RealmList<Division>()
}
