/*
 * Persists an engine coven choice as the name of an EngineCovenInfo constant plus a count, keyed
 * by a random UUID.
 */
package com.melvoto.ageofsigmar.army.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class AzyrEngineCoven(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var rawEngineCoven: String = "",
    var count: Int = 0
): RealmObject() {

    /**
     * An empty or unknown stored name reads back as null.
     */
    var engineCoven: EngineCovenInfo?
        get() =
            EngineCovenInfo.values().firstOrNull { it.name == this.rawEngineCoven }
        set(engineCoven) {
            // Setting null stores an empty string.
            this.rawEngineCoven = engineCoven?.name ?: ""
        }
}
