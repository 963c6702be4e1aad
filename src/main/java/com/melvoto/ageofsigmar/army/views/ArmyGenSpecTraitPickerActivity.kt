/*
 * A concrete picker for general-specific traits. It binds an AllegianceItemPickerPresenter to this
 * activity, returns the pick under "general_specific_trait", and asks the base intent builder for
 * the "GenSpecTrait" group type.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import com.melvoto.ageofsigmar.army.presenters.AllegianceAbilityPickerPresenter
import com.melvoto.ageofsigmar.army.presenters.AllegianceItemPickerPresenter

class ArmyGenSpecTraitPickerActivity : AllegianceAbilityPickerActivity() {
    override fun getPresenter(): AllegianceAbilityPickerPresenter = AllegianceItemPickerPresenter(this)
    override fun getExtraString(): String = "general_specific_trait"
    companion object {
        fun getIntent(context : Context, warscrollId : String, armyId : String) =
                getIntent(context, ArmyGenSpecTraitPickerActivity::class.java, warscrollId, armyId, "GenSpecTrait")
    }
}
