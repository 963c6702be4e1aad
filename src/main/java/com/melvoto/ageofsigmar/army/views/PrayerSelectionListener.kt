/*
 * Shows a removal confirmation when a prayer's remove control is tapped. The dialog is kept in the
 * activity's openDialog field, and its positive button runs PrayerRemoveClickListener with the
 * tapped name.
 */
package com.melvoto.ageofsigmar.army.views

import androidx.appcompat.app.AlertDialog
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.AllegianceItemSelectionListener

class PrayerSelectionListener(val activity: ArmyUnitEditActivity) : AllegianceItemSelectionListener {
    /**
     * Plain clicks are ignored.
     */
    override fun allegianceItemClicked(allegianceItem: String) {}

    override fun allegianceItemRemoveClicked(allegianceItem: String) {
        // No dialog opens unless the unit's prayers contains the tapped name.
        activity.unit?.prayers?.takeIf { it.contains(allegianceItem) }?.let {
            activity.openDialog = AlertDialog.Builder(activity).setTitle(R.string.dialog_remove_prayer_title).setMessage(activity.getString(R.string.dialog_remove_prayer_message, allegianceItem)).setNegativeButton(R.string.button_cancel, null).setPositiveButton(R.string.button_remove, PrayerRemoveClickListener(this, allegianceItem)).show()
        }

    }
}
