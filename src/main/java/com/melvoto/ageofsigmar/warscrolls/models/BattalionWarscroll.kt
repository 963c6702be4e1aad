/*
 * Stores one battalion warscroll as a Realm object keyed by id and exposes it to the views as
 * WarscrollData. Its BattalionOrganisation entries give the unit slots. Each kind of ability is
 * held as a list of Ability, and some kinds also have optional blurb or title text.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import com.melvoto.ageofsigmar.warscrolls.views.WarscrollData

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class BattalionWarscroll: RealmObject(), WarscrollData {
    @PrimaryKey
    var id = ""
    var name = ""
    @Required
    var allegiance = RealmList<String>()
    var legacyID: String ? = null
    var faction = ""
    var grandAlliance = ""
    var imageUrl = ""
    var about: String ? = null
    var notes: String ? = null
    var lastUpdated = 0.0
    var requiredDivisionName: String? = null

    /**
     * Each entry's keywordRange renders its count limits.
     */
    var organisation = RealmList<BattalionOrganisation>()
    var organisationFootnote: String ? = null

    var points = 0
    var abilities = RealmList<Ability>()

    var commandAbilities = RealmList<Ability>()

    var magicBlurb: String ?= null
    var magicAbilities = RealmList<Ability>()

    var artefactGroupTitle: String? = null
    var artefactBlurb: String ? = null
    var artefacts = RealmList<Ability>()
    var commandTraitBlurb: String ? = null
    var commandTraits = RealmList<Ability>()

    @Required
    var requiredProducts = RealmList<String>()
}
