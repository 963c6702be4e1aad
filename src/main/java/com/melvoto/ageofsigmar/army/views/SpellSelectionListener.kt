/*
 * Opens a confirmation dialog before a spell is removed from the unit being edited. The positive
 * button runs SpellRemoveClickListener with the tapped name, while cancel has no listener and
 * leaves the unit as it is.
 */
package com.melvoto.ageofsigmar.army.views

import androidx.appcompat.app.AlertDialog
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.AllegianceItemSelectionListener

class SpellSelectionListener(val activity: ArmyUnitEditActivity) : AllegianceItemSelectionListener {
    /**
     * Plain clicks do nothing.
     */
    override fun allegianceItemClicked(allegianceItem: String) {}

    override fun allegianceItemRemoveClicked(allegianceItem: String) {
        // Requires a unit whose spells contains the tapped name. For example, tapping a spell that
        // was already removed opens no dialog.
        activity.unit?.spells?.takeIf { it.contains(allegianceItem) }?.let {
            activity.openDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_remove_spell_title)
                .setMessage(activity.getString(R.string.dialog_remove_spell_message, allegianceItem))
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.button_remove, SpellRemoveClickListener(this, allegianceItem))
                .show()
        }

    }
}
