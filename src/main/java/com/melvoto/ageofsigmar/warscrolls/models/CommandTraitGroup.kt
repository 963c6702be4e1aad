/*
 * Stores a titled list of command trait names in Realm, tied to compound keywords.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class CommandTraitGroup : RealmObject(),
                               SelectableAbilityGroup, ExtendableCTGroup {
    var groupTitle: String = ""
    /**
     * Required forbids null entries in this list.
     */
    @Required
    var commandTraits: RealmList<String> = RealmList()
    @PrimaryKey
    var id: String = ""
    var keywords = RealmList<CompoundKeyword>()
}
