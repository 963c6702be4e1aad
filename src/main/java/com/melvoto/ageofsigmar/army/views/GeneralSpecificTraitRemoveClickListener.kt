/*
 * Confirm handler for general-specific trait removal: removes the captured trait name from the
 * unit and redraws only that section.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.DialogInterface

class GeneralSpecificTraitRemoveClickListener(private val owner: GeneralSpecificTraitSelectionListener,
                                              private val allegianceItem: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // With no unit, nothing is removed, but the section is still redrawn.
        owner.activity.unit?.let {
            it.removeUnitGeneralSpecificTrait(allegianceItem)
        }
        owner.activity.run {
            renderGeneralSpecificTraits()
        }
    }
}
