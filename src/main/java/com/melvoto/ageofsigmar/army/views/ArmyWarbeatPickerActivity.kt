/*
 * An allegiance picker screen that reuses the base picker activity. It supplies its own presenter,
 * extra string and intent target.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import android.content.Intent

import com.melvoto.ageofsigmar.army.presenters.AllegianceAbilityPickerPresenter
import com.melvoto.ageofsigmar.army.presenters.AllegianceItemPickerPresenter

class ArmyWarbeatPickerActivity : AllegianceAbilityPickerActivity() {

    /**
     * The declared return type is the base presenter type, so the item picker presenter must be a
     * subtype of it.
     */
    override fun getPresenter(): AllegianceAbilityPickerPresenter =
        AllegianceItemPickerPresenter(this)

    override fun getExtraString(): String =
        "warbeat"

    companion object {
        /**
         * Passing this class makes the intent built by the base activity open this screen.
         */
        fun getIntent(context: Context, warscrollId: String, armyId: String): Intent {
            return AllegianceAbilityPickerActivity.getIntent(context,
                    ArmyWarbeatPickerActivity::class.java, warscrollId, armyId, "Warbeat")
        }
    }
}
