/*
 * Stores an allegiance as a Realm record keyed by id. It holds the allegiance's name and its
 * keyword and exclusion-keyword string lists. It also holds lists of allies, command trait,
 * artefact, spell and prayer groups, and divisions.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import com.melvoto.ageofsigmar.army.models.Division

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * Realm model classes must be open, and their defaults provide the no-argument constructor Realm
 * needs.
 */
open class RealmAllegiance: RealmObject() {
    /**
     * As the primary key, no two stored allegiances may share this value.
     */
    @PrimaryKey var id: String = ""
    var name: String = ""
    var allies = RealmList<CompoundKeyword>()
    @Required var keywords = RealmList<String>()
    @Required var exclusionKeywords = RealmList<String>()
    var commandTraitGroups = RealmList<CommandTraitGroup>()
    var artefactGroups = RealmList<ArtefactGroup>()
    var divisions = RealmList<Division>()
    var spellGroups = RealmList<ExceptionalTraitGroup>()
    var prayerGroups = RealmList<ExceptionalTraitGroup>()
    var generalSpecificTraitGroups = RealmList<ExceptionalTraitGroup>()
    var mountTraitGroups = RealmList<ExceptionalTraitGroup>()
    var warchanterWarbeatGroups = RealmList<ExceptionalTraitGroup>()
    var grandAlliance: String? = null
    var divisionName: String? = null
    var fourthAddedKeyword: CompoundKeyword? = null
}
