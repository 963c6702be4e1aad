/*
 * Shows a dialog for picking one of eight Varanguard circles for the army looked up from the
 * army_id argument. Radio buttons are built at runtime, one per label, and the army's stored
 * circle is pre-checked. The choice is held in a field until Save passes it to the listener, while
 * Clear passes null. A listener must be attached with setListener before the buttons report
 * anything.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.DialogFragment

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection

class VaranguardCircleDialog : DialogFragment() {
    private var listener: VaranguardCircleChangedListener? = null
    /**
     * Starts as the army's stored circle and is replaced by the text of each newly checked button,
     * so Save reports it even when nothing changed.
     */
    private var varanguardCircle: String? = null
    private lateinit var army: RealmArmy

    /**
     * The labels double as values: each is compared with the army's circle and returned to the
     * listener as chosen.
     */
    private var circles = listOf("First Circle", "Second Circle", "Third Circle",
        "Fourth Circle",
        "Fifth Circle",
        "Sixth Circle",
        "Seventh Circle",
        "Eighth Circle")

    companion object {
        private const val TAG = "VaranguardCircleDialog"

        fun newInstance(armyId: String): VaranguardCircleDialog {
            val args = Bundle()
            args.putString("army_id", armyId)
            val realmCollectionService = VaranguardCircleDialog()
            realmCollectionService.arguments = args
            return realmCollectionService
        }
    }

    // dynamically create a radio button list for each of the circles
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        army = ArmyCollection().get(arguments?.getString("army_id"))
        varanguardCircle = army.varanguardCircle

        val parent = LayoutInflater.from(context)
            .inflate(R.layout.dialog_varanguardcircle, null)

        // The dimension is converted to whole pixels by truncation.
        val rowHeightPx = resources.getDimension(R.dimen.allegiance_picker_row_height).toInt()

        val container = parent.findViewById<View>(R.id.radio_group) as RadioGroup

        circles.forEach { radioButtonone ->
            val radioButton = LayoutInflater.from(context)
                .inflate(R.layout.row_radio_button, null) as RadioButton
            container.addView(radioButton)
            // The listener is registered only after this loop, so pre-checking the stored circle
            // does not fire it.
            radioButton.isChecked = isSelected(radioButtonone)
            radioButton.text = radioButtonone
            radioButton.height = rowHeightPx

        }
        container.setOnCheckedChangeListener(
            { radioGroup, checkedId -> // checkedId is the id of the selected RadioButton
                val id = radioGroup.findViewById<View>(checkedId) as RadioButton
                // The button's label becomes the selected value.
                this.varanguardCircle = id.text as String
            }
        )

        val dialog = AlertDialog.Builder(context)
            .setTitle("Select Varanguard Circle")
            .setView(parent)
            .setPositiveButton(R.string.save) { dialog, id ->
                this.listener?.onVaranguardCircleChanged(this.varanguardCircle);
            }
            .setNeutralButton(R.string.clear) { dialog, id ->
                this.listener?.onVaranguardCircleChanged(null)
            }
            .create()

        return dialog
    }

    private fun isSelected(value: String): Boolean {
        return this.varanguardCircle == value
    }

    /**
     * Returns the dialog itself so it can be chained after newInstance.
     */
    fun setListener(listener: VaranguardCircleChangedListener): VaranguardCircleDialog {
        this.listener = listener
        return this
    }

    interface VaranguardCircleChangedListener {
        fun onVaranguardCircleChanged(newCircle: String?)
    }
}
