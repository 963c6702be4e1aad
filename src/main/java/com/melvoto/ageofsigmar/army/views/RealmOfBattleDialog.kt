/*
 * Shows a dialog of radio buttons for picking the realm of battle of one army, and reports the
 * choice to a listener. The army is looked up by the id that newInstance stores in the arguments.
 * The choice starts as the army's current realm, and checking a button replaces it. Save sends the
 * current choice to the listener, which may still be the starting value or null, and Clear sends
 * null. Callers create the dialog with newInstance and attach a listener with setListener before
 * showing it.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.RealmOfBattle
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection

class RealmOfBattleDialog : DialogFragment() {
    interface RealmOfBattleChangedListener {
        fun onRealmOfBattleChanged(newRealm: RealmOfBattle?)
    }

    private lateinit var army : RealmArmy

    private var realmOfBattle: RealmOfBattle? = null
    private var realms: List<RealmOfBattle> = emptyList()

    private var listener: RealmOfBattleChangedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The id comes from the arguments bundle that newInstance fills in, under ARMY_ID_PARAM.
        army = ArmyCollection().get(arguments?.getString(ARMY_ID_PARAM))

        realmOfBattle = army.realmOfBattle
        // A division with restricted realms only offers those; otherwise every realm is listed
        realms = if (army.division?.restrictedRealms.isNullOrEmpty()) army.realm.where(RealmOfBattle::class.java).findAll() else army.division!!.restrictedRealms

        val alertView = LayoutInflater.from(context).inflate(R.layout.dialog_realmofbattle, null)

        val rowHeight = resources.getDimension(R.dimen.allegiance_picker_row_height).toInt()

        val radioGroup = alertView.findViewById<RadioGroup>(R.id.radio_group)

        realms.forEach {
            val rb = LayoutInflater.from(context).inflate(R.layout.row_radio_button, null) as RadioButton

            radioGroup.addView(rb)
            // The match is by name, so the army's current realm starts checked, and with no realm
            // set no button is checked.
            rb.isChecked = isSelected(it.name)
            rb.text = it.name
            rb.height = rowHeight
        }

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedRealm = group.findViewById<RadioButton>(checkedId)
            // Maps the checked button back to a realm by its label, so if two realms had the same
            // name, the first in the list would be picked.
            realmOfBattle = realms.first { it.name == selectedRealm.text as String }
        }

        val dialog = AlertDialog.Builder(context)
                .setTitle("Realms of Battle")
                .setView(alertView)
                .setPositiveButton(R.string.save) { _: DialogInterface?, _: Int -> listener?.onRealmOfBattleChanged(realmOfBattle) }
                .setNeutralButton(R.string.clear) { _: DialogInterface?, _: Int -> listener?.onRealmOfBattleChanged(null) }
                .create()

        return dialog
    }

    private fun isSelected(value: String) = realmOfBattle?.name == value

    companion object {
        private const val TAG = "RealmOfBattleDialog"
        private const val ARMY_ID_PARAM = "army_id"

        /**
         * The id is kept in the arguments bundle rather than a field, so it is still available to
         * onCreateDialog when the fragment is recreated.
         */
        fun newInstance(armyId: String): RealmOfBattleDialog {
            val b = Bundle()
            b.putString(ARMY_ID_PARAM, armyId)
            val rboDialog = RealmOfBattleDialog()
            rboDialog.arguments = b
            return rboDialog
        }
    }

    /**
     * Returns this so the call can be chained, as in newInstance(id).setListener(l).
     */
    fun setListener(listener: RealmOfBattleChangedListener): RealmOfBattleDialog {
        this.listener = listener
        return this
    }
}
