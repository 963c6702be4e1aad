/*
 * Shows a removal confirmation for the unit's mount trait. Confirming runs
 * MountTraitRemoveClickListener, which needs no name because it clears the one trait slot.
 */
package com.melvoto.ageofsigmar.army.views

import androidx.appcompat.app.AlertDialog
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.AllegianceItemSelectionListener

class MountTraitSelectionListener(val activity: ArmyUnitEditActivity) : AllegianceItemSelectionListener {
    /**
     * Plain clicks do nothing.
     */
    override fun allegianceItemClicked(allegianceItem: String) {}

    override fun allegianceItemRemoveClicked(allegianceItem: String) {
        // The dialog opens only if the current mount trait equals the tapped name. The cancel
        // button has no listener and changes nothing.
        activity.unit?.mountTrait?.takeIf { it == allegianceItem }?.let {
            activity.openDialog = AlertDialog.Builder(activity).setTitle(R.string.dialog_remove_mount_trait_title).setMessage(activity.getString(R.string.dialog_remove_mount_trait_message, allegianceItem)).setNegativeButton(R.string.button_cancel, null).setPositiveButton(R.string.button_remove, MountTraitRemoveClickListener(this)).show()
        }
    }
}
