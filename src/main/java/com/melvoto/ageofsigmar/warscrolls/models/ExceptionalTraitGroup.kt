/*
 * Realm group holding a titled list of trait names and compound keywords, the same shape as the
 * command trait group but without ExtendableCTGroup.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class ExceptionalTraitGroup : RealmObject(), SelectableAbilityGroup {
    var groupTitle: String = ""
    @Required
    var traits: RealmList<String> = RealmList()
    @PrimaryKey
    var id: String = ""
    var keywords = RealmList<CompoundKeyword>()
}
