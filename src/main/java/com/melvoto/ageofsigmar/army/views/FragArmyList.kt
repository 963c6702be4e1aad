/*
 * Shows the armies stored in the default Realm as a grid, and switches to an empty-state view when
 * there are none. onStart opens the Realm if needed and starts an async query. Its change listener
 * passes each result to showArmies, which feeds the adapter. onStop detaches the listener and
 * onDestroy closes the Realm. Swiping a card removes that army through ArmyCollection and offers
 * an undo that saves it back. Tapping a card opens one of two builder screens, chosen by the
 * army's game type.
 */
package com.melvoto.ageofsigmar.army.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.adapters.ArmyAdapter
import com.melvoto.ageofsigmar.army.adapters.ArmyListListener
import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.collections.ArmyCollection
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity
import com.melvoto.ageofsigmar.subscriptions.views.SubscriptionsActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

class FragArmyList : Fragment(), RealmChangeListener<RealmResults<RealmArmy>>, ArmyListListener {

    private var toolbar: Toolbar? = null
    var recycler: RecyclerView? = null
    private var emptyState: View? = null
    private var fab: FloatingActionButton? = null

    /**
     * Assigned in onStart; onStop and armySelected read it, so calling either before the first
     * onStart throws.
     */
    private lateinit var realmResults: RealmResults<RealmArmy>

    private var realm: Realm? = null

    /**
     * Built once with the fragment as its ArmyListListener, so the same adapter is reattached when
     * the view is recreated and taps reach armySelected.
     */
    private val adapter = ArmyAdapter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with IllegalArgumentException at attach time if the host is not a
        // RootNavigationActivity.
        require(context is RootNavigationActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_army_list, container, false)
        bindViews(view)
        toolbar?.setTitle(R.string.navigation_azyr_title)
        toolbar?.setSubtitle(R.string.subtitle_azyr_list)
        toolbar?.inflateMenu(R.menu.menu_army_list)
        toolbar?.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.subs -> {
                    goToSubsScreen()
                    true
                }
                else -> false
            }
        }
        // The column count comes from an integer resource, so it can differ per resource
        // qualifier.
        recycler?.layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.books_column_count))
        recycler?.adapter = adapter
        // Drag directions of 0 plus onMove returning false leave only left and right swipes
        // active.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT) {

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
                if (viewHolder is ArmyAdapter.ArmyViewHolder) {
                    val id = viewHolder.armyId
                    val collection = ArmyCollection()
                    // removeArmy gives back the removed army or null; on null no snackbar is
                    // offered.
                    val oldArmy = collection.removeArmy(id)
                    if (oldArmy != null) {
                        // Undo saves the captured oldArmy through the same collection instance
                        // that removed it.
                        Snackbar.make(recycler!!, getString(R.string.snackbar_army_removed, oldArmy.name), Snackbar.LENGTH_LONG)
                                .setAction(R.string.button_undo) { collection.saveOrUpdate(oldArmy) }
                                .show()
                    }
                }
            }
        }).attachToRecyclerView(recycler)
        return view
    }

    private fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)
        recycler = rootView.findViewById(R.id.recycler)
        fab = rootView.findViewById(R.id.fab)
        emptyState = rootView.findViewById(R.id.empty_state)
        fab?.setOnClickListener {
            val startIntent = Intent(context, NewArmyActivity::class.java)
            startActivity(startIntent)
        }
    }

    /**
     * Drops references to the destroyed view hierarchy; showArmies uses safe calls, so a change
     * arriving after this touches no views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        recycler = null
        fab = null
        emptyState = null
    }

    override fun onStart() {
        super.onStart()
        // The Realm is kept across stop/start cycles and is only created when absent; onDestroy
        // closes it and nulls it.
        if (realm == null) realm = Realm.getDefaultInstance()
        // Each onStart starts a fresh async query; onChange fires once the results load and again
        // on later changes.
        realmResults = realm!!.where(RealmArmy::class.java).findAllAsync()
        realmResults.addChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        realmResults.removeChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        realm?.close()
        realm = null
    }

    private fun goToSubsScreen() {
        val intent = Intent(context, SubscriptionsActivity::class.java)
        // Started from the host activity, so the result for request 9876 is delivered to the
        // activity, not to this fragment.
        activity?.startActivityForResult(intent, 9876)
    }

    /**
     * Grid and empty state are exclusive: zero armies hides the recycler and shows the empty view,
     * one or more does the reverse.
     */
    private fun showArmies(armies: List<RealmArmy>) {
        adapter.update(armies)
        if (armies.isEmpty()) {
            recycler?.visibility = View.GONE
            emptyState?.visibility = View.VISIBLE
        } else {
            recycler?.visibility = View.VISIBLE
            emptyState?.visibility = View.GONE
        }
    }

    override fun onChange(armies: RealmResults<RealmArmy>) {
        showArmies(armies)
    }

    override fun armySelected(id: String) {
        // Searches the current results by id; if nothing matches, realmArmy is null, the
        // comparison is false, and ArmyBuilderActivity opens with the id.
        val realmArmy = realmResults.where().equalTo("id", id).findFirst()
        if (realmArmy?.gameType == GameType.Engagement) {
            startActivity(TabbedArmyBuilderActivity.getIntent(context, id, realmArmy.gameType))
        } else {
            startActivity(ArmyBuilderActivity.getIntent(context, id))
        }
    }

}
