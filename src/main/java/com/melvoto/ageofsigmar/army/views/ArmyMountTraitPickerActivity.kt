/*
 * Reuses AllegianceAbilityPickerActivity to pick mount traits. Only three things change: the
 * launch intent, the presenter that is created, and the extra string handed back to the base
 * class.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import android.content.Intent

import com.melvoto.ageofsigmar.army.presenters.AllegianceAbilityPickerPresenter
import com.melvoto.ageofsigmar.army.presenters.AllegianceItemPickerPresenter

class ArmyMountTraitPickerActivity : AllegianceAbilityPickerActivity() {
    companion object {
        /**
         * Passing this class to the shared builder makes the intent launch this subclass, while
         * "MountTrait" goes in as the final argument.
         */
        fun getIntent(
            context: Context,
            warscrollId: String,
            armyId: String
        ): Intent = AllegianceAbilityPickerActivity.getIntent(
            context,
            ArmyMountTraitPickerActivity::class.java,
            warscrollId,
            armyId,
            "MountTrait"
        )
    }

    override fun getPresenter(): AllegianceAbilityPickerPresenter =
        AllegianceItemPickerPresenter(this)

    /**
     * The lower-case key differs from the capitalized value passed in getIntent, so the two must
     * not be swapped.
     */
    override fun getExtraString(): String = "mount_trait"
}
