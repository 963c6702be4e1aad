/*
 * Lets the user pick the army's Kharadron code: one artycle and one amendment from two radio
 * groups, and footnotes from a column of check boxes. Each group is filled from the Realm
 * KharadronCode records of the matching type, sorted by name and kept only if the name is in a
 * fixed allow-list. The army comes from the "army_id" argument in onCreateView, and its
 * footnoteLimit caps how many footnotes count. Every change re-runs getCustomCodes, and the host
 * KharadronActivity is told through showFab whether that returned a complete selection.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.KharadronCode
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection

import io.realm.Realm

class KharadronCustomFragment : Fragment(), KharadronCustomView, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private val collection = ArmyCollection()
    private lateinit var army: RealmArmy

    /**
     * These stay null until bindViews runs and are nulled again in onDestroy; the safe calls in
     * getCustomCodes then give an empty result instead of failing.
     */
    private var artycles: RadioGroup? = null
    private var amendments: RadioGroup? = null
    private var footnotes: LinearLayout? = null

    /**
     * Record names are compared to these case-insensitively, so records missing from the
     * allow-lists never get a row.
     */
    private val allowedArtycles = listOf(
            "Honour is Everything",
            "Master the Skies",
            "Settle the Grudges"
    )
    private val allowedAmendments = listOf(
            "Always Take What You Are Owed",
            "Prosecute Wars With All Haste",
            "Trust To Your Guns"
    )
    private val allowedFootnotes = listOf(
            "There's No Reward Without Risk",
            "There's No Trading With Some People",
            "Without Our Ships, We Are Naught"
    )

    /**
     * Replaced by the army's own limit in onCreateView, before any row exists that could trigger
     * getCustomCodes.
     */
    private var footnoteLimit = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_kharadron, container, false)
        bindViews(view)
        // requireArguments throws if the fragment was built without arguments; a null id from
        // newInstance is passed to collection.get as it is.
        requireArguments().getString("army_id").let {
            army = collection.get(it)
        }
        footnoteLimit = army.footnoteLimit
        return view
    }


    private fun bindViews(view: View) {
        artycles = view.findViewById(R.id.artycles)
        amendments = view.findViewById(R.id.ammendments)
        footnotes = view.findViewById(R.id.footnotes)
    }


    override fun onDestroy() {
        super.onDestroy()
        artycles = null
        amendments = null
        footnotes = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getDimension gives pixels as a Float, and toInt drops the fraction.
        val rowHeight = resources.getDimension(R.dimen.allegiance_picker_row_height).toInt()
        val realm = Realm.getDefaultInstance()
        // Clears old rows so a rebuilt view does not list each code twice.
        artycles?.removeAllViews()
        realm.where(KharadronCode::class.java).equalTo("type", "artycle").sort("name").findAll()
                .filter {
                    allowedArtycles.any {
                        i -> it.name.equals(i, true)
                    }
                }
                .forEach {
                    // Inflated without a parent, so the row's layout params are set when addView
                    // runs.
                    val radioButton =
                            LayoutInflater.from(context).inflate(R.layout.row_radio_button, null) as RadioButton

                    // The button is added before it is checked so the RadioGroup, which watches
                    // its children, records it as the checked one and gives it the id that
                    // getCustomCodes later looks up.
                    artycles?.addView(radioButton)
                    radioButton.text = it.name
                    radioButton.height = rowHeight
                    // A row starts checked only if the army already holds that exact code record.
                    radioButton.isChecked = army.kharadronCode.contains(it)
                }

        amendments?.removeAllViews()
        realm.where(KharadronCode::class.java).equalTo("type", "amendment").sort("name").findAll()
                .filter {
                    allowedAmendments.any {
                        i -> it.name.equals(i, true)
                    }
                }
                .forEach {
            val radioButton =
                    LayoutInflater.from(context).inflate(R.layout.row_radio_button, null) as RadioButton

            amendments?.addView(radioButton)
            radioButton.text = it.name
            radioButton.height = rowHeight
            radioButton.isChecked = army.kharadronCode.contains(it)
        }

        footnotes?.removeAllViews()
        realm.where(KharadronCode::class.java).equalTo("type", "footnote").sort("name").findAll()
                .filter {
                    allowedFootnotes.any {
                        i -> it.name.equals(i, true)
                    }
                }
                .forEach {
            val checkBox =
                    LayoutInflater.from(context).inflate(R.layout.row_check_box, null) as CheckBox

            footnotes?.addView(checkBox)
            checkBox.text = it.name
            checkBox.height = rowHeight
            checkBox.isChecked = army.kharadronCode.contains(it)
            // The listener is set after the initial check so filling the list does not call
            // onCheck.
            checkBox.setOnCheckedChangeListener(this)
        }
        // The radio groups re-check the selection as well, so the order of picking doesn't matter.
        artycles?.setOnCheckedChangeListener(this)
        // Both group listeners are attached only after every row has its starting state, for the
        // same reason as the footnote listener.
        amendments?.setOnCheckedChangeListener(this)
        // Only names and checked states outlive the query, so the instance opened above can be
        // closed here.
        realm.close()
    }

    /**
     * Throws unless the host is a KharadronActivity, which gets a reference to this fragment so it
     * can read the codes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? KharadronActivity)?.attachKharadronCustomFragment(this)
                ?: throw IllegalStateException("Needs to be attached to the KharadronActivity")
    }

    /**
     * Returns the checked artycle's name, then the amendment's, then the checked footnotes in
     * on-screen order, but only when both radios are set and 1 to footnoteLimit footnotes are
     * ticked. For example, with a limit of 1 and two footnotes ticked, the result is an empty
     * array.
     */
    override fun getCustomCodes(): Array<String> {

        // View.NO_ID is RadioGroup's value for "nothing checked".
        val artycle = artycles?.checkedRadioButtonId ?: View.NO_ID
        val amendment = amendments?.checkedRadioButtonId ?: View.NO_ID
        val footnoteIds = mutableListOf<String>()

        val count = footnotes?.childCount ?: 0
        for (i in 0 until count) {
            // The nullable cast keeps a missing footnotes layout from throwing; such a child
            // counts as unticked.
            val child = footnotes?.getChildAt(i) as CheckBox?
            if (child?.isChecked == true) {
                footnoteIds.add(child.text.toString())
            }
        }

        // With no view, before onCreateView returns or after the view is destroyed, the checked
        // ids cannot be turned into buttons, so nothing is returned.
        val rootView = view ?: return arrayOf()
        return if (artycle != View.NO_ID && amendment != View.NO_ID && footnoteIds.isNotEmpty() && footnoteIds.size <= footnoteLimit) {
            arrayOf(
                    rootView.findViewById<CompoundButton>(artycle).text.toString(),
                    rootView.findViewById<CompoundButton>(amendment).text.toString()
            ) + footnoteIds
        }
        else {
            arrayOf()
        }

    }

    companion object {
        /**
         * armyId may be null; it is stored in the arguments unchanged.
         */
        fun newInstance(armyId: String?): KharadronCustomFragment {
            return KharadronCustomFragment().apply {
                arguments = Bundle().apply {
                    putString("army_id", armyId)
                }
            }
        }
    }

    /**
     * A footnote tick and a radio choice both lead to the same recheck.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        onCheck()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        onCheck()
    }

    /**
     * The activity's button is shown exactly when getCustomCodes returns a non-empty array.
     */
    private fun onCheck() {
        getCustomCodes()
                .isEmpty()
                .not().let {
                    (context as? KharadronActivity)?.showFab(it)
                }
    }
}
