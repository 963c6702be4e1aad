/*
 * Confirm handler for command trait removal: drops the captured trait from the unit, adjusts the
 * army's footnotes for one trait, then redraws traits, spells and general-specific traits.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.DialogInterface

class CommandTraitRemoveClickListener(private val owner: CommandTraitSelectionListener,
                                      private val allegianceItem: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.activity.unit?.let {
            it.removeUnitCommandTrait(allegianceItem)
        }
        // This is matched case-insensitively on the name alone, so the army footnote is removed
        // even when the activity has no unit.
        if (allegianceItem.equals("A Scholar and an Arkanaut", ignoreCase = true)) {
            owner.activity.army.removeExtraFootnote()
        }
        owner.activity.run {
            renderTraits()
            renderSpells()
            renderGeneralSpecificTraits()
        }
    }
}
