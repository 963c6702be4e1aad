/*
 * Positive-button handler for a rename dialog: reads the given EditText, trims the text, and
 * applies it as the unit's name before redrawing the name.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.DialogInterface
import android.widget.EditText
import com.melvoto.ageofsigmar.army.models.AzyrUnit

class UnitNameClickListener(private val unit: AzyrUnit,
                            private val activity: ArmyUnitEditActivity,
                            private val editText: EditText
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        editText.run {
            // Trimming turns "  Hero " into "Hero". Whitespace-only input becomes empty and is
            // rejected below, leaving the old name and its display untouched.
            val text = this.text.toString().trim()
            if (text.isNotBlank()) {
                unit.setUnitName(text)
                activity.renderName()
            }
        }
    }
}
