package com.melvoto.ageofsigmar.army.models

import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * Persisted battalion entry. The id defaults to a fresh random UUID, so each new instance gets a
 * distinct primary key unless one is set.
 */
open class AzyrBattalion(
    @PrimaryKey
    private var id: String = UUID.randomUUID().toString(),
    private var warscroll: BattalionWarscroll? = null,
    private var customName: String? = null,
    private var engineCovens: RealmList<AzyrEngineCoven> = RealmList()
): RealmObject() {

    fun getId(): String = this.id
    fun setId(id: String) {
        this.id = id
    }

    fun getWarscroll(): BattalionWarscroll? = this.warscroll
    fun setWarscroll(warscroll: BattalionWarscroll?) {
        this.warscroll = warscroll
    }

    fun getCustomName(): String? = this.customName
    fun setCustomName(customName: String?) {
        this.customName = customName
    }

    fun getEngineCovens(): RealmList<AzyrEngineCoven> = this.engineCovens
    fun setEngineCovens(engineCovens: RealmList<AzyrEngineCoven>) {
        this.engineCovens = engineCovens
    }

    @Ignore
    private var isWarpcogConvocation: Boolean = false
    /**
     * Derived from the warscroll name, ignoring case. It is false when there is no warscroll, and
     * the stored flag is never read.
     */
    fun isWarpcogConvocation(): Boolean =
        this.warscroll?.name.equals("Warpcog Convocation", true)
    fun setWarpcogConvocation(warpcogConvocation: Boolean) {
        this.isWarpcogConvocation = warpcogConvocation
    }

}
