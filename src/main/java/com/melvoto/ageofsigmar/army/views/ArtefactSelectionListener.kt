/*
 * Opens a confirmation dialog when an artefact's remove control is tapped. Confirming runs
 * ArtefactRemoveClickListener, which reaches the activity through this listener's public activity
 * field.
 */
package com.melvoto.ageofsigmar.army.views

import androidx.appcompat.app.AlertDialog
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.AllegianceItemSelectionListener

class ArtefactSelectionListener(val activity: ArmyUnitEditActivity) :
    AllegianceItemSelectionListener {

    /**
     * Plain clicks are ignored; only removal does anything here.
     */
    override fun allegianceItemClicked(allegianceItem: String) {}

    override fun allegianceItemRemoveClicked(allegianceItem: String) {
        // The dialog opens only if the unit exists and its artefact equals the tapped name.
        // Tapping a name that is not the current artefact does nothing, and openDialog keeps its
        // earlier value.
        activity.unit?.artefact?.takeIf { it == allegianceItem }?.let {
            activity.openDialog =
                AlertDialog.Builder(activity).setTitle(R.string.dialog_remove_artefact_title).setMessage(activity.getString(R.string.dialog_remove_artefact_message, allegianceItem)).setNegativeButton(R.string.button_cancel, null).setPositiveButton(R.string.button_remove, ArtefactRemoveClickListener(this)).show()
        }
    }
}
