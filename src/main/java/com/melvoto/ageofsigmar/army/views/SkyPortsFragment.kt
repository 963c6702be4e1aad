package com.melvoto.ageofsigmar.army.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.SkyPortAdapter
import com.melvoto.ageofsigmar.army.models.Division
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection

import io.realm.Realm
import io.realm.RealmResults

/**
 * Lists every Division that has a skyport code. Tapping one either ends the host activity with a
 * result or opens the footnote picker, depending on the army's footnote limit.
 */
class SkyPortsFragment : Fragment(), SkyPortAdapter.InteractionListener {
    companion object {
        /**
         * This request code is used by the host activity's startActivityForResult, so the host
         * activity's onActivityResult receives the picker's reply, not this fragment.
         */
        const val REQUEST_SKYPORT_FOOTNOTE = 101

        fun newInstance(armyId: String?): SkyPortsFragment {
            val args = Bundle()
            // The key must match the one read back in onCreateView.
            args.putString("army_id", armyId)
            val fragment = SkyPortsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var recyclerView: RecyclerView

    private val collection: ArmyCollection = ArmyCollection()
    private lateinit var army: RealmArmy
    private var footnoteLimit = 1

    private var adapter: SkyPortAdapter? = null

    private var realm: Realm? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sky_ports, container, false)

        adapter = SkyPortAdapter(this)

        recyclerView = view.findViewById(R.id.recycler)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        // look up the army passed to this fragment, so we can get its footnote limit
        army = collection.get(requireArguments().getString("army_id"))
        footnoteLimit = army.footnoteLimit

        val realm: Realm = Realm.getDefaultInstance()
        this.realm = realm
        // A non-null skyportCode is what marks a Division as a sky port here.
        val queryResult: RealmResults<Division> = realm.where(Division::class.java)
                .isNotNull("skyportCode")
                .findAll()
        adapter?.update(queryResult)
        return view
    }

    override fun onDestroyView() {
        realm?.close()
        realm = null
        super.onDestroyView()
    }

    override fun skyPortClicked(skyPort: Division) {
        // if only one footnote is supplied by this allegiance,
        // complete this activity and return the details of the skyport explicitly, no need to show a new activity for a single choice.
        if (footnoteLimit == 1) {
            activity?.let {
                var data = Intent()
                data.putExtra("skyport", skyPort.name)
                // The caller reads the chosen sky port's name from the "skyport" extra.
                it.setResult(Activity.RESULT_OK, data)
                it.finish()
            }
        } else {
            // ask the user which foot note should be applied to the sky port, which we will return to the triggering activity.
            context?.let {
                activity?.startActivityForResult(
                        SkyPortFootNoteActivity.getStartIntent(it, skyPort, footnoteLimit),
                        REQUEST_SKYPORT_FOOTNOTE
                )
            }
        }
    }

}
