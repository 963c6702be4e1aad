package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * Persisted scenery entry. The id defaults to a fresh random UUID, and customName stays null
 * unless it is set.
 */
open class AzyrScenery(
    @PrimaryKey
    private var id: String = UUID.randomUUID().toString(),
    private var warscroll: SceneryWarscroll? = null,
    private var customName: String? = null
): RealmObject() {

    fun getId(): String = this.id
    fun setId(id: String) {
        this.id = id
    }

    fun getWarscroll(): SceneryWarscroll? = this.warscroll
    fun setWarscroll(warscroll: SceneryWarscroll?) {
        this.warscroll = warscroll
    }

    fun getCustomName(): String? = this.customName
    fun setCustomName(customName: String?) {
        this.customName = customName
    }
}
