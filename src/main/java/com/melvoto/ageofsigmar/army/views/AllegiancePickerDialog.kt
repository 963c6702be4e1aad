/*
 * A dialog that lets the user pick an army's allegiance from radio buttons grouped under section
 * headers, then reports the matching RealmAllegiance to a listener on save. newInstance stores the
 * army id, a flag and the initial selection in arguments. onCreateDialog loads the army and builds
 * a two-section map from Realm. It inflates a header per section and a radio button per name, and
 * keeps the current choice in selectedItem. onSaveInstanceState preserves that choice across
 * recreation.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance
import io.realm.Case
import io.realm.Realm

class AllegiancePickerDialog : DialogFragment() {

    private var listener : AllegianceChangedListener? = null
    private var selectedItem : String? = null
    private var grandAllianceAsAll: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments fall back to false, which shows the warning text and lists the real
        // alliance name.
        grandAllianceAsAll = arguments?.getBoolean(ARE_GRAND_ALLIANCE_AS_ALL) ?: false

        val army = ArmyCollection().get(arguments?.getString(ARG_ARMY_ID))
        // Saved state takes priority over arguments; if the arguments lack the key, the army's
        // current allegiance name is used, and that may itself be null.
        selectedItem = if(savedInstanceState != null) savedInstanceState.getString(SELECTED_ITEM)
        else arguments?.getString(SELECTED_ITEM, army.allegiance?.name) ?: army.allegiance?.name
        val allegiances = getAllSectionedFactions(army.alliance)
        val rowHeight = resources.getDimension(R.dimen.allegiance_picker_row_height).toInt()

        val root = LayoutInflater.from(context).inflate(R.layout.dialog_allegiance_picker, null)
        val warningText = root.findViewById<TextView>(R.id.textView3).apply {
            visibility = if(grandAllianceAsAll) View.GONE else View.VISIBLE
        }
        val radioGroup = root.findViewById<RadioGroup>(R.id.radio_group)
        // mutableMapOf keeps insertion order, so the Grand Alliance section always comes before
        // the Allegiances section.
        allegiances.keys.forEach { key ->
            val header = LayoutInflater.from(context).inflate(R.layout.row_allegiance_picker_header, null) as TextView
            header.text = key
            header.height = rowHeight
            header.gravity = Gravity.CENTER_VERTICAL
            radioGroup.addView(header)

            // Headers and radio buttons are all children of the same RadioGroup; the headers are
            // TextViews, so they take no part in the checked state.
            allegiances[key]?.forEach { value ->
                val radioButton = LayoutInflater.from(context).inflate(R.layout.row_radio_button, null) as RadioButton
                // The button is added before it is checked so the group tracks it. The change
                // listener is attached only after this loop, so the initial checks do not rewrite
                // selectedItem.
                radioGroup.addView(radioButton)
                radioButton.isChecked = isSelected(value)
                radioButton.text = value
                radioButton.height = rowHeight
            }
        }
        radioGroup.setOnCheckedChangeListener {
            // Copies the label of the newly checked button; a later tap on another button replaces
            // it.
            _, checkedId -> selectedItem = radioGroup.findViewById<RadioButton>(checkedId).text.toString()
        }

        // On save, nothing happens without a listener or with a blank selection. Otherwise the
        // first RealmAllegiance whose name equals the selection is passed on. That is null when no
        // row matches, for example when the "all" label is chosen.
        return AlertDialog.Builder(context)
                .setTitle(R.string.ability_source_title)
                .setView(root)
                .setPositiveButton(R.string.save) { _, _ ->
                    if(listener != null && !selectedItem.isNullOrBlank()) listener?.onAllegianceChanged(Realm.getDefaultInstance()
                            .where(RealmAllegiance::class.java)
                            .equalTo("name", selectedItem)
                            .findFirst())
                }
                .setCancelable(true)
                .setNeutralButton(R.string.button_cancel, null)
                .create()
    }

    /**
     * Example: for an alliance named Chaos, the first section holds either Chaos or the "all"
     * label. The second holds every allegiance whose grandAlliance equals chaos, ignoring case,
     * sorted by name, with any entry named Chaos removed.
     */
    private fun getAllSectionedFactions(alliance: Alliance): Map<String, List<String>> {
        val allegiances = mutableMapOf<String, List<String>>()
        allegiances["Grand Alliance"] = listOf(getAllianceOrAll(alliance))
        // The names are mapped inside use, so the managed objects are read before the Realm
        // instance is closed.
        allegiances["Allegiances"] = Realm.getDefaultInstance().use { realm -> realm.where(RealmAllegiance::class.java)
                .equalTo("grandAlliance", alliance.name, Case.INSENSITIVE)
                .findAll().sort("name")
                .filter { !it.name.equals(alliance.name, true) }
                .map { it.name } }
        return allegiances
    }

    /**
     * Plain string equality, so a null selectedItem leaves every button unchecked.
     */
    private fun isSelected(value: String) = selectedItem == value

    /**
     * The flag swaps the alliance's own name for the localized "all" label.
     */
    private fun getAllianceOrAll(alliance: Alliance) : String = if(grandAllianceAsAll) resources.getString(R.string.frag_warscrolls_faction_all) else alliance.name

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setListener(listener : AllegianceChangedListener): AllegiancePickerDialog {
        this.listener = listener
        return this
    }

    interface AllegianceChangedListener {
        fun onAllegianceChanged(newAllegiance : RealmAllegiance?)
    }

    /**
     * Keeps the user's unsaved choice so a rotation does not reset it to the argument value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SELECTED_ITEM, selectedItem)
    }

    companion object {
        private const val ARG_ARMY_ID = "army_id"
        private const val ARE_GRAND_ALLIANCE_AS_ALL = "ga_as_all"
        /**
         * The same key is used both for the initial selection in arguments and for the saved
         * instance state.
         */
        val SELECTED_ITEM = "selected_item"

        /**
         * With no allegiance set, the army's alliance name becomes the initial selection.
         */
        fun newInstance(army : RealmArmy, grandAllianceasAll: Boolean) =
            newInstance(army.id, grandAllianceasAll, army.allegiance?.name ?: army.alliance.name)


        fun newInstance(armyId : String, grandAllianceasAll: Boolean, selectedItem: String)
                = AllegiancePickerDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_ARMY_ID, armyId)
                putBoolean(ARE_GRAND_ALLIANCE_AS_ALL, grandAllianceasAll)
                putString(SELECTED_ITEM, selectedItem)
            }
        }
    }
}
