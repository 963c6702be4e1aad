/*
 * Stores a titled Realm group of artefact names filtered by compound keywords.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class ArtefactGroup: RealmObject(), SelectableAbilityGroup {
    @PrimaryKey
    var id = ""
    var groupTitle = ""
    var keywords = RealmList<CompoundKeyword>()
    @Required var artefacts = RealmList<String>()
}
