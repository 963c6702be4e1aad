/*
 * Dialog button handler that renames a battalion from the dialog's text field and then asks the
 * edit screen to redraw the name.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.DialogInterface
import android.widget.EditText

import com.melvoto.ageofsigmar.army.models.AzyrBattalion

internal class BattalionNameClickListener(
    private val battalion: AzyrBattalion,
    private val activity: ArmyUnitEditActivity,
    private val editText: EditText
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // The text is trimmed first. An empty or whitespace-only entry is ignored, and the
        // battalion keeps its old name.
        val name = editText.text.toString().trim()
        if (!name.isBlank()) {
            battalion.setBattalionName(name)
            activity.renderName()
        }
    }
}
