/*
 * Shows a removal confirmation for the unit's warbeat. Confirming runs WarbeatRemoveClickListener,
 * which clears the single warbeat slot rather than a named entry.
 */
package com.melvoto.ageofsigmar.army.views

import androidx.appcompat.app.AlertDialog
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.AllegianceItemSelectionListener

class WarbeatSelectionListener(val activity: ArmyUnitEditActivity) : AllegianceItemSelectionListener {
    /**
     * Plain clicks are ignored.
     */
    override fun allegianceItemClicked(allegianceItem: String) {}

    override fun allegianceItemRemoveClicked(allegianceItem: String) {
        // The dialog opens only when the current warbeat equals the tapped name, so a stale or
        // mismatched name does nothing.
        activity.unit?.warbeat?.takeIf { it == allegianceItem }?.let {
            activity.openDialog = AlertDialog.Builder(activity).setTitle(R.string.dialog_remove_warbeat_title).setMessage(activity.getString(R.string.dialog_remove_warbeat_message, allegianceItem)).setNegativeButton(R.string.button_cancel, null).setPositiveButton(R.string.button_remove, WarbeatRemoveClickListener(this)).show()
        }
    }
}
