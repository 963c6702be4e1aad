/*
 * Shows a removal confirmation when a command trait's remove control is tapped. The tapped name is
 * passed into CommandTraitRemoveClickListener, so confirming removes exactly that entry.
 */
package com.melvoto.ageofsigmar.army.views

import androidx.appcompat.app.AlertDialog
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.AllegianceItemSelectionListener

class CommandTraitSelectionListener(val activity: ArmyUnitEditActivity) :
    AllegianceItemSelectionListener {

    /**
     * Plain clicks do nothing here.
     */
    override fun allegianceItemClicked(allegianceItem: String) {}

    override fun allegianceItemRemoveClicked(allegianceItem: String) {
        // Proceeds only when the unit exists and its commandTraits contains the tapped name;
        // otherwise no dialog opens and openDialog keeps its previous value.
        activity.unit?.commandTraits?.takeIf { it.contains(allegianceItem) }?.let {
            // The shown dialog replaces any earlier reference on the activity. The cancel button
            // has no listener, so it only dismisses.
            activity.openDialog =
                AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_remove_commandtrait_title)
                    .setMessage(activity.getString(R.string.dialog_remove_commandtrait_message, allegianceItem))
                    .setNegativeButton(R.string.button_cancel, null)
                    .setPositiveButton(R.string.button_remove, CommandTraitRemoveClickListener(this, allegianceItem))
                    .show()
        }
    }
}
