/*
 * Builds a single-choice dialog listing the grand alliance itself followed by the Realm-stored
 * allegiances that belong to it, and reports the pick through an AllegianceChangedListener. The
 * starting alliance and selection come from the fragment arguments written by newInstance, with
 * saved state taking priority for the selection. Rows are built in code from a section-to-names
 * map, each section a header followed by radio buttons, and checking a button copies its text into
 * selectedItem. Pressing save looks that name up again in Realm and passes the matching object, or
 * null, to the listener given through setListener.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance
import io.realm.Case
import io.realm.Realm

class NewArmyAllegiancePickerDialog: DialogFragment() {
    /**
     * Key read for the selection from both the saved-state bundle and the arguments in
     * onCreateDialog.
     */
    val SELECTED_ITEM = "selected_item"

    private lateinit var grandAlliance: Alliance
    private var selectedItem: String? = null
    private var listener: AllegiancePickerDialog.AllegianceChangedListener? = null

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments or an alliance entry the dialog falls back to Order; valueOf throws
        // for any string that isn't an Alliance constant name.
        val g = if(arguments?.getString(GRAND_ALLIANCE_NAME) != null) arguments?.getString(GRAND_ALLIANCE_NAME) else "Order"
        grandAlliance = Alliance.valueOf(g!!)

        // Saved state wins, then the arguments, where a missing or null selection falls back to
        // the alliance name g so the grand alliance row starts checked; with no arguments the
        // alliance name is used directly.
        selectedItem = if(savedInstanceState != null) {
            savedInstanceState.getString(SELECTED_ITEM)
        } else if(arguments != null) {
            arguments?.getString(SELECTED_ITEM, g)
        } else {
            grandAlliance.name
        }

        // Example: for Order this gives a "Grand Alliance" section holding just Order, then an
        // "Allegiances" section with every other Order allegiance sorted by name.
        val sectionedItems = getAllSectionedFactions(grandAlliance)
        val rowHeight = resources.getDimension(R.dimen.allegiance_picker_row_height).toInt()
        val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_allegiance_picker, null)

        view.findViewById<TextView>(R.id.textView3).visibility = View.GONE

        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)

        for (key in sectionedItems.keys) {
            val header = LayoutInflater.from(context)
                    .inflate(R.layout.row_allegiance_picker_header, null) as TextView
            header.text = key
            header.height = rowHeight
            header.gravity = Gravity.CENTER_VERTICAL
            radioGroup.addView(header)

            val factions = sectionedItems[key] ?: emptyList()

            for (faction in factions) {
                val button = LayoutInflater.from(context)
                        .inflate(R.layout.row_radio_button, null) as RadioButton
                // The button joins the group before it is checked so the group tracks it as its
                // checked child; isSelected compares case-sensitively.
                radioGroup.addView(button)
                button.isChecked = isSelected(faction)
                button.text = faction
                button.height = rowHeight
            }
        }

        // Installed after the rows are built, so the initial checks above don't pass through it;
        // header text views never trigger it since only radio buttons change the check.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
            selectedItem = radioButton.text as String
        }

        return AlertDialog.Builder(context!!)
                .setTitle("Select Allegiance")
                .setView(view)
                .setPositiveButton(R.string.save) { _, _ ->
                    if (listener != null && !TextUtils.isEmpty(selectedItem)) {
                        // The name is matched case-insensitively, and findFirst gives null when
                        // nothing matches, which is passed to the listener as is.
                        listener?.onAllegianceChanged(Realm.getDefaultInstance()
                                .where(RealmAllegiance::class.java)
                                .equalTo("name", selectedItem, Case.INSENSITIVE)
                                .findFirst())
                    }
                }
                .setCancelable(true)
                .setNeutralButton(R.string.button_cancel, null)
                .create()
    }

    private fun getAllSectionedFactions(alliance: Alliance): Map<String, List<String>> {
        // LinkedHashMap keeps insertion order, so the Grand Alliance header is drawn above the
        // Allegiances header.
        val sectionedItems = LinkedHashMap<String, List<String>>()

        sectionedItems["Grand Alliance"] = listOf(alliance.name)

        val realm = Realm.getDefaultInstance()
        val factions = realm
                .where(RealmAllegiance::class.java)
                .equalTo("grandAlliance", alliance.name, Case.INSENSITIVE)
                .findAll()
                .sort("name")

        val tmp = ArrayList<String>()
        for (faction in factions) {
            // Skips an allegiance named like the alliance itself, since that name already sits in
            // the first section.
            if (!faction.name.equals(alliance.name, ignoreCase = true)) {
                tmp.add(faction.name)
            }
        }
        // The names were copied into plain strings above, so nothing reads the query results after
        // the Realm instance closes.
        realm.close()
        sectionedItems["Allegiances"] = tmp.toList()
        return sectionedItems
    }

    private fun isSelected(value: String): Boolean {
        return selectedItem.equals(value, ignoreCase = false)
    }

    /**
     * Returns this so it can be chained between newInstance and show; the listener lives only in
     * this field, not in the arguments.
     */
    fun setListener(listener: AllegiancePickerDialog.AllegianceChangedListener): NewArmyAllegiancePickerDialog {
        this.listener = listener
        return this
    }

    companion object {
        private const val GRAND_ALLIANCE_NAME = "ga_name"

        /**
         * Stores the alliance by its enum name so onCreateDialog can turn it back into an Alliance
         * with valueOf.
         */
        fun newInstance(alliance: Alliance, selectedItem: String?): NewArmyAllegiancePickerDialog {
            val args = Bundle()
            args.putString(GRAND_ALLIANCE_NAME, alliance.name)
            args.putString(AllegiancePickerDialog.SELECTED_ITEM, selectedItem)
            val fragment = NewArmyAllegiancePickerDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
