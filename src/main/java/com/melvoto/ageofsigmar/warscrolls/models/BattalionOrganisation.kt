/*
 * Describes one organisation slot in a battalion: a min–max count, whether it is required, notes
 * and compound keywords.
 */
package com.melvoto.ageofsigmar.warscrolls.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BattalionOrganisation: RealmObject() {
    @PrimaryKey
    var id = ""
    var min = 0
    var max = 0
    var required = false
    var notes: String ? = null
    var compoundKeywords = RealmList<CompoundKeyword>()

    /**
     * A max of 0 means no upper limit, so min 0 and max 0 give "Any", 2 and 0 give "2+", 3 and 3
     * give "3", and 1 and 4 give "1-4".
     */
    val keywordRange: String
        get() = when {
            (this.min == 0) && (this.max == 0) -> "Any"
            this.min == this.max -> this.min.toString()
            (this.min > 0) && (this.max == 0) -> "${this.min}+"
            else -> "${this.min}-${this.max}"
        }
}
