/*
 * A prayer picker built on AllegianceAbilityPickerActivity, which overrides only the presenter,
 * the extra string and the intent builder.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import android.content.Intent

import com.melvoto.ageofsigmar.army.presenters.AllegianceAbilityPickerPresenter
import com.melvoto.ageofsigmar.army.presenters.AllegianceItemPickerPresenter

class ArmyPrayerPickerActivity : AllegianceAbilityPickerActivity()
{
    /**
     * It uses the same presenter class as the spell and mount trait pickers, so prayers differ
     * only through the strings below.
     */
    override fun getPresenter(): AllegianceAbilityPickerPresenter = AllegianceItemPickerPresenter(this)

    override fun getExtraString(): String = "prayer"

    companion object {
        /**
         * Callers should start this screen through this builder, so that the intent targets this
         * class and carries "Prayer".
         */
        fun getIntent(
            context: Context,
            warscrollId: String,
            armyId: String
        ): Intent = AllegianceAbilityPickerActivity.getIntent(
            context,
            ArmyPrayerPickerActivity::class.java,
            warscrollId,
            armyId,
            "Prayer"
        )
    }
}
