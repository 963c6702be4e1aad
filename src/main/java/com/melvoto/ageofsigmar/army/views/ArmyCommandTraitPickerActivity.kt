/*
 * A concrete picker for command traits. It binds an AllegianceItemPickerPresenter to this
 * activity, returns the chosen trait under "command_trait", and requests the "CommandTrait" group
 * type when building its intent.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import com.melvoto.ageofsigmar.army.presenters.AllegianceAbilityPickerPresenter
import com.melvoto.ageofsigmar.army.presenters.AllegianceItemPickerPresenter

class ArmyCommandTraitPickerActivity : AllegianceAbilityPickerActivity() {
    override fun getPresenter(): AllegianceAbilityPickerPresenter = AllegianceItemPickerPresenter(this)
    override fun getExtraString(): String = "command_trait"
    companion object {
        /**
         * Qualified with the base class name because this companion declares its own getIntent
         * with a different signature.
         */
        fun getIntent(context : Context, warscrollId : String, armyId : String) =
            AllegianceAbilityPickerActivity.getIntent(context, ArmyCommandTraitPickerActivity::class.java, warscrollId, armyId, "CommandTrait")
    }
}
