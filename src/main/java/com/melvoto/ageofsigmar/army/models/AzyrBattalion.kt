/*
 * Persists a chosen battalion warscroll with an optional custom name and its engine coven entries,
 * keyed by a random UUID string.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class AzyrBattalion(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var warscroll: BattalionWarscroll? = null,
    var customName: String? = null,
    var engineCovens: RealmList<AzyrEngineCoven> = RealmList()
): RealmObject() {

    /**
     * Computed on each read and never stored; a missing warscroll or name gives false, and case is
     * ignored.
     */
    @Ignore
    var isWarpcogConvocation: Boolean = false
        get() =
            this.warscroll?.name.equals("Warpcog Convocation", true)

}
