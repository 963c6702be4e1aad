/*
 * Dialog button handler that renames an endless spell from the dialog's text field and refreshes
 * the name on the edit screen.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.DialogInterface
import android.widget.EditText

import com.melvoto.ageofsigmar.army.models.AzyrSpell

internal class EndlessSpellNameClickListener : DialogInterface.OnClickListener {
    private var endlessSpell: AzyrSpell? = null
    private var activity: ArmyUnitEditActivity? = null
    private var editText: EditText? = null

    /**
     * This constructor fills all three fields, so the non-null assertions in onClick hold for any
     * instance built here.
     */
    constructor(endlessSpell: AzyrSpell, activity: ArmyUnitEditActivity, editText: EditText) {
        this.endlessSpell = endlessSpell
        this.activity = activity
        this.editText = editText
    }

    override fun onClick(di: DialogInterface, i: Int) {
        // The input is trimmed. Blank input leaves the spell's current name unchanged and skips
        // the redraw.
        val name = editText!!.text.toString().trim()
        if (!name.isBlank()) {
            endlessSpell!!.setEndlessSpellName(name)
            activity!!.renderName()
        }
    }
}
