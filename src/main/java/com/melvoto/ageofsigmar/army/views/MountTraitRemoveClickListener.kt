/*
 * Confirm handler for mount trait removal: clears the unit's single mount trait with null and
 * redraws the mount trait section.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.DialogInterface

class MountTraitRemoveClickListener(private val owner: MountTraitSelectionListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.activity.unit?.let {
            it.setUnitMountTrait(null)
        }
        owner.activity.run {
            renderMountTraits()
        }
    }
}
