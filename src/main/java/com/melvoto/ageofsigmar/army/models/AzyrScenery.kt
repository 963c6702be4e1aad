/*
 * Persists one chosen scenery warscroll with an optional custom name, keyed by a random UUID
 * string set at construction.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class AzyrScenery(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var warscroll: SceneryWarscroll? = null,
    var customName: String? = null
): RealmObject() {

}
