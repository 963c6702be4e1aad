/*
 * Stored realm-of-battle entry keyed by id. It bundles an optional magic ability with command
 * abilities, realmscape features and artefact groups.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.Ability
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmOfBattle : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var realmName: String = ""
    /**
     * Nullable, so a realm may have no magic ability.
     */
    var magic: Ability? = null
    var commands: RealmList<Ability> = RealmList()
    var features: RealmList<RealmscapeFeature> = RealmList()
    var artefactGroups: RealmList<ArtefactGroup> = RealmList()
}
