/*
 * A dialog that lets the user choose a division for one army's allegiance. It loads the army by
 * the id stored in the arguments by newInstance. It shows the allegiance's divisions as radio
 * buttons, with the current division checked. Radio taps only update selectedDivision. Save passes
 * that selection to the listener set through setListener, and Clear passes null.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.Division
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection

class DivisionDialog : DialogFragment() {
    private val TAG = "DivisionDialog"

    /**
     * This is assigned on every onCreateDialog call from the argument id, so it is ready before
     * anything reads it.
     */
    private lateinit var army: RealmArmy
    private var selectedDivision: Division? = null
    private var divisions: List<Division> = listOf()
    private var listener: DivisionChangedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        army = ArmyCollection().get(arguments?.getString(ARG_ARMY_ID))
        selectedDivision = army.division
        // An army with no allegiance gets an empty list, which leaves the radio group with no
        // buttons.
        divisions = army.allegiance?.divisions ?: listOf()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_division, null)
        val rowHeight = resources.getDimension(R.dimen.allegiance_picker_row_height).toInt()

        val warning = view.findViewById<TextView>(R.id.warning)
        warning.text = getString(
            R.string.division_warning, army.allegiance?.divisionName ?: "Division")
        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
        for (division in divisions) {
            val radioButton = LayoutInflater.from(context)
                    .inflate(R.layout.row_radio_button, null) as RadioButton
            radioGroup.addView(radioButton)
            // The match is done by name, not by object identity.
            radioButton.isChecked = isSelected(division.name)
            radioButton.text = division.name
            radioButton.height = rowHeight
        }
        // This runs only when the user changes the check, because it is set after the starting
        // states.
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val button = group!!.findViewById<RadioButton>(checkedId)
                // The division is found by its button label, so the first division with that name
                // is used. first throws if none matches.
                selectedDivision = divisions.first { it.name == button.text as String }
            }
        })

        return AlertDialog.Builder(context)
                .setTitle(army.allegiance?.divisionName ?: "Division")
                .setView(view)
                .setPositiveButton(R.string.save) { _, _ -> listener?.onDivisionChanged(selectedDivision) }
                .setNeutralButton(R.string.clear) { _, _ -> listener?.onDivisionChanged(null) }
                .create()
    }

    private fun isSelected(divisionName: String?): Boolean {
        return selectedDivision?.name == divisionName
    }

    /**
     * This returns the dialog so it can be chained, as in
     * newInstance(id).setListener(l).show(...).
     */
    fun setListener(listener: DivisionChangedListener): DivisionDialog {
        this.listener = listener
        return this
    }

    interface DivisionChangedListener {
        fun onDivisionChanged(newDivision: Division?)
    }

    companion object {
        private const val ARG_ARMY_ID = "army_id"

        /**
         * The army id goes into the arguments so onCreateDialog can load the army again whenever
         * the dialog is built.
         */
        fun newInstance(armyId: String): DivisionDialog {
            val args = Bundle()
            args.putString(ARG_ARMY_ID, armyId)
            val dialog = DivisionDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
