/*
 * Confirm handler for the artefact removal dialog: clears the unit's single artefact slot with
 * null, so it needs no item name.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.DialogInterface

class ArtefactRemoveClickListener(private val owner: ArtefactSelectionListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.activity.unit?.let {
            it.setUnitArtefact(null)
        }
        // These redraws run even when the activity has no unit.
        owner.activity.run {
            renderArtefacts()
            renderSpells()
        }
    }
}
