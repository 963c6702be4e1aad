/*
 * Shows a single-choice dialog of every Mercenary record in the army's Realm, with the army's
 * current company already checked. The army is loaded from the "army_id" argument each time the
 * dialog is built. Tapping a row only changes the pending mercenary field. Save passes that value
 * to the listener set through setListener, and Clear passes null. Without a listener, both buttons
 * just close the dialog.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.DialogFragment

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.Mercenary
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection

class MercenaryCompanyDialog : DialogFragment() {

    private lateinit var army: RealmArmy
    private var listener: MercenaryCompanyChangedListener? = null
    /**
     * Pending choice: it starts as the army's company and is not written back to the army here.
     */
    private var mercenary: Mercenary? = null
    private var companies = emptyList<Mercenary>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument gives a null id, which is passed on to ArmyCollection.get unchanged.
        army = ArmyCollection().get(arguments?.getString("army_id"))
        mercenary = army.mercenary
        // Every Mercenary record in the army's Realm is listed, with no filter.
        companies = army.realm.where(Mercenary::class.java).findAll()

        val inflater = LayoutInflater.from(context)

        val contentView = inflater.inflate(R.layout.dialog_mercenarycompany, null)
        val rowHeight = resources.getDimension(R.dimen.allegiance_picker_row_height).toInt()

        val group = contentView.findViewById<RadioGroup>(R.id.radio_group)
        companies.forEach {
            val radioButton = inflater.inflate(R.layout.row_radio_button, null) as RadioButton

            group.addView(radioButton)
            // Checked after addView so the RadioGroup tracks which button is checked.
            radioButton.isChecked = isSelected(it.name)
            radioButton.text = it.name
            radioButton.height = rowHeight
        }
        // Set after the rows are filled, so the initial check does not run it.
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val button = radioGroup.findViewById<RadioButton>(checkedId) as RadioButton
            // The button text comes from a company name, so a match is found; if two companies
            // share a name, the first one wins.
            mercenary = companies.first { it.name == button.text as String }
        }

        return AlertDialog.Builder(context)
                .setTitle("Mercenary Companies")
                .setView(contentView)
                .setPositiveButton(R.string.save) { _, _ ->
                    listener?.onMercenaryCompanyChanged(mercenary)
                }
                .setNeutralButton(R.string.clear) { _, _ ->
                    listener?.onMercenaryCompanyChanged(null)
                }
                .create()
    }

    /**
     * When no company is set, the left side is null, so only a company with a null name would
     * match.
     */
    private fun isSelected(value: String?): Boolean {
        return mercenary?.name == value
    }

    /**
     * Returns the dialog so newInstance(...).setListener(...) can be chained.
     */
    fun setListener(listener: MercenaryCompanyChangedListener): MercenaryCompanyDialog {
        this.listener = listener
        return this
    }

    companion object {

        private const val TAG = "MercenaryCompanyDialog"

        fun newInstance(armyId: String): MercenaryCompanyDialog {
            val bundle = Bundle().apply {
                putString("army_id", armyId)
            }

            return MercenaryCompanyDialog().apply {
                arguments = bundle
            }
        }
    }

    interface MercenaryCompanyChangedListener {

        /**
         * Receives the chosen company on Save, or null on Clear.
         */
        fun onMercenaryCompanyChanged(newCompany: Mercenary?)
    }
}
