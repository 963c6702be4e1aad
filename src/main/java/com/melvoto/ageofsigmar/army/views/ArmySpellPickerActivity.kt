/*
 * A spell picker on AllegianceAbilityPickerActivity. The intent builder, the presenter and the key
 * are the only things that distinguish it from the prayer and mount trait pickers.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import android.content.Intent

import com.melvoto.ageofsigmar.army.presenters.AllegianceAbilityPickerPresenter
import com.melvoto.ageofsigmar.army.presenters.AllegianceItemPickerPresenter

class ArmySpellPickerActivity : AllegianceAbilityPickerActivity() {
    companion object {
        /**
         * Hands this class and "Spell" to the shared builder, so the base activity is started as
         * this subclass.
         */
        fun getIntent(
            context: Context,
            warscrollId: String,
            armyId: String
        ): Intent = AllegianceAbilityPickerActivity.getIntent(
            context,
            ArmySpellPickerActivity::class.java,
            warscrollId,
            armyId,
            "Spell"
        )
    }

    override fun getPresenter(): AllegianceAbilityPickerPresenter =
        AllegianceItemPickerPresenter(this)

    /**
     * This is a lower-case key, unlike the "Spell" passed in getIntent; the base class reads it
     * through this override.
     */
    override fun getExtraString(): String = "spell"
}
