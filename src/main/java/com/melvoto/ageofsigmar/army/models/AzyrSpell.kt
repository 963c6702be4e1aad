package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * Persisted endless spell entry. The id defaults to a fresh random UUID, and customName stays null
 * unless it is set.
 */
open class AzyrSpell(
    @PrimaryKey
    private var id: String = UUID.randomUUID().toString(),
    private var warscroll: EndlessSpell? = null,
    private var customName: String? = null
): RealmObject() {

    fun getId(): String = this.id
    fun setId(id: String) {
        this.id = id
    }

    fun getWarscroll(): EndlessSpell? = this.warscroll
    fun setWarscroll(warscroll: EndlessSpell?) {
        this.warscroll = warscroll
    }

    fun getCustomName(): String? = this.customName
    fun setCustomName(customName: String?) {
        this.customName = customName
    }
}
