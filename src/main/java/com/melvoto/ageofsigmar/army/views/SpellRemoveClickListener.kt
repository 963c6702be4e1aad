/*
 * Confirm handler for spell removal: removes the captured spell name from the unit and redraws the
 * spells section, even when no unit is set.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.DialogInterface

class SpellRemoveClickListener(
    private val owner: SpellSelectionListener,
    private val allegianceItem: String) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.activity.unit?.let {
            it.removeUnitSpell(allegianceItem)
        }
        owner.activity.run {
            renderSpells()
        }
    }
}
