package com.melvoto.ageofsigmar.army.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * The coven is stored as the enum constant's name in plain text, with its count alongside.
 */
open class AzyrEngineCoven(
    @PrimaryKey
    private var id: String = UUID.randomUUID().toString(),
    private var rawEngineCoven: String = "",
    private var count: Int = 0
): RealmObject() {

    fun getId(): String = this.id
    fun setId(id: String) {
        this.id = id
    }

    fun getRawEngineCoven(): String = this.rawEngineCoven
    fun setRawEngineCoven(rawEngineCoven: String) {
        this.rawEngineCoven = rawEngineCoven
    }

    fun getCount(): Int = this.count
    fun setCount(count: Int) {
        this.count = count
    }

    /**
     * The stored text must match a constant name exactly, case included. Unknown or blank text
     * gives null.
     */
    fun getEngineCoven(): EngineCovenInfo? =
        EngineCovenInfo.values().firstOrNull { it.name == this.rawEngineCoven }
    /**
     * Null is stored as an empty string because the raw field is non-null.
     */
    fun setEngineCoven(engineCoven: EngineCovenInfo?) {
        this.rawEngineCoven = engineCoven?.name ?: ""
    }
}
