/*
 * A dialog that lets the user pick one child division of a division, shown as a radio list. The
 * divisions come either from the secondary constructor or, after recreation, from a Realm lookup
 * using the ids saved in the arguments. Tapping a radio button only changes selectedChildDivision.
 * The result reaches onChildDivisionChanged only through Save, which passes the current pick, or
 * Clear, which passes null.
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

import io.realm.Realm

/**
 * The empty primary constructor is what the fragment framework uses when it recreates the dialog.
 * In that case the fields are filled in later, from the arguments.
 */
class ChildDivisionDialog() : DialogFragment() {
    lateinit var division: Division
    var selectedChildDivision: Division? = null

    var onChildDivisionChanged:  ((Division?)-> Unit)? = null

    /**
     * Use this constructor when showing the dialog, so that both the fields and the arguments are
     * set.
     */
    constructor(division: Division, selectedChildDivision: Division?) : this() {
        this.division = division
        this.selectedChildDivision = selectedChildDivision
        // Kept in arguments so that a dialog the system recreates finds both divisions again.
        arguments = Bundle().apply {
            putString("division_id", division.id)
            putString("child_division_id", selectedChildDivision?.id)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The lateinit division is only uninitialised when the fragment came through the no-arg
        // constructor. findFirst()!! throws if no Division has the saved id.
        if (!this::division.isInitialized) {
            division = Realm.getDefaultInstance().where(Division::class.java)
                    .equalTo("id", arguments?.getString("division_id")).findFirst()!!
            // This gives null if no child matches the saved id, for example when no child was
            // selected to begin with.
            selectedChildDivision = division.childDivisions.firstOrNull { it.id == arguments?.getString("child_division_id") }
        }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_division, null)
        val rowHeight = resources.getDimension(R.dimen.allegiance_picker_row_height).toInt()

        val warning = view.findViewById<TextView>(R.id.warning)
        // If the division has no group name, "Division" is used here and in the title.
        warning.text = getString(
                R.string.division_warning, division.childDivisionGroupName ?: "Division")
        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
        // Each child gets one radio button. Only the child equal to the current selection starts
        // checked.
        for (childDivision in division.childDivisions) {
            val radioButton = LayoutInflater.from(context)
                    .inflate(R.layout.row_radio_button, null) as RadioButton
            radioGroup.addView(radioButton)
            radioButton.isChecked = childDivision == selectedChildDivision
            radioButton.text = childDivision.name
            radioButton.height = rowHeight
        }
        // The listener is attached after the loop, so checking the starting button does not fire
        // it.
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                val button = group.findViewById<RadioButton>(checkedId)
                // The child is found by its label text, so the first child with that name wins.
                // first throws if no child name matches.
                selectedChildDivision = division.childDivisions.first { it.name == button.text }
            }
        })

        return AlertDialog.Builder(context)
                .setTitle(division.childDivisionGroupName ?: "Division")
                .setView(view)
                .setPositiveButton(R.string.save) { _, _ ->  onChildDivisionChanged?.invoke(selectedChildDivision) }
                .setNeutralButton(R.string.clear) { _, _-> onChildDivisionChanged?.invoke(null) }
                .create()
    }
}
