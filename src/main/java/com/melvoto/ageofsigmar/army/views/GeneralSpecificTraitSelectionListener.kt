/*
 * Asks for confirmation before a general-specific trait is removed. Tapping remove opens a dialog
 * stored in the activity's openDialog field, and its positive button runs
 * GeneralSpecificTraitRemoveClickListener with the tapped name.
 */
package com.melvoto.ageofsigmar.army.views

import androidx.appcompat.app.AlertDialog
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.AllegianceItemSelectionListener

class GeneralSpecificTraitSelectionListener(val activity: ArmyUnitEditActivity) : AllegianceItemSelectionListener {
    /**
     * Plain item clicks are ignored.
     */
    override fun allegianceItemClicked(allegianceItem: String) {}

    override fun allegianceItemRemoveClicked(allegianceItem: String) {
        // Opens the dialog only when the unit's generalSpecificTraits contains the tapped name. A
        // null unit or an absent name leaves everything unchanged.
        activity.unit?.generalSpecificTraits?.takeIf { it.contains(allegianceItem) }?.let {
            activity.openDialog =
                AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_remove_gen_spec_title)
                    .setMessage(activity.getString(R.string.dialog_remove_gen_spec_message, allegianceItem))
                    .setNegativeButton(R.string.button_cancel, null)
                    .setPositiveButton(R.string.button_remove, GeneralSpecificTraitRemoveClickListener(this, allegianceItem))
                    .show()
        }
    }
}
