/*
 * A concrete picker for artefacts. It binds an AllegianceItemPickerPresenter to this activity,
 * returns the pick under the "artifact" key, and asks the base getIntent for the "Artefact" group
 * type.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import com.melvoto.ageofsigmar.army.presenters.AllegianceAbilityPickerPresenter
import com.melvoto.ageofsigmar.army.presenters.AllegianceItemPickerPresenter

class ArmyArtefactPickerActivity : AllegianceAbilityPickerActivity() {
    override fun getPresenter(): AllegianceAbilityPickerPresenter = AllegianceItemPickerPresenter(this)
    override fun getExtraString(): String = "artifact"
    companion object {
        fun getIntent(context : Context, warscrollId : String, armyId : String) =
                getIntent(context, ArmyArtefactPickerActivity::class.java, warscrollId, armyId, "Artefact")
    }
}
