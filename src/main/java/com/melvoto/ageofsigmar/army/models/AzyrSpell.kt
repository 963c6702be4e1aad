/*
 * Persists one chosen endless spell warscroll with an optional custom name, keyed by a random UUID
 * string.
 */
package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class AzyrSpell(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var warscroll: EndlessSpell? = null,
    var customName: String? = null
): RealmObject() {

}
