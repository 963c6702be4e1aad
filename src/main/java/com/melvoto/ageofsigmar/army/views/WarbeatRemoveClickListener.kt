/*
 * Confirm handler for warbeat removal: clears the unit's single warbeat with null and redraws the
 * warbeat section.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.DialogInterface

class WarbeatRemoveClickListener(private val owner: WarbeatSelectionListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.activity.unit?.let {
            it.setUnitWarbeat(null)
        }
        owner.activity.run {
            renderWarbeats()
        }
    }
}
