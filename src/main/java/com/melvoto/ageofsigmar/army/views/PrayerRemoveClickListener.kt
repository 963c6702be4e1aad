/*
 * Confirm handler for prayer removal: removes the prayer name captured when the dialog was built,
 * then redraws the prayers section.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.DialogInterface

class PrayerRemoveClickListener(private val owner: PrayerSelectionListener,
                                private val allegianceItem: String
                                ) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The redraw still happens when the activity has no unit.
        owner.activity.unit?.let {
            it.removeUnitPrayer(allegianceItem)
        }
        owner.activity.run {
            renderPrayers()
        }
    }
}
