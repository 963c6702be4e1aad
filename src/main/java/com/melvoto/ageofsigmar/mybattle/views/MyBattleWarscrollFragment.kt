/*
 * Turns the shared warscroll list screen into a picker for My Battle. Tapping a cell adds or
 * removes that warscroll, shows a short toast and redraws the list. Each cell's active look
 * depends on whether the warscroll is already in My Battle. onCreate sets the adapter callbacks
 * before any view exists. onCreateView then installs an item animator that rebinds cells after
 * they appear, and sets the toolbar title and up arrow. The hosting activity must be a
 * MyBattleWarscrollActivity, or the cast there throws.
 */
package com.melvoto.ageofsigmar.mybattle.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleCollection
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.views.FragRealmWarscrolls
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollData

class MyBattleWarscrollFragment : FragRealmWarscrolls() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each tap uses a new MyBattleCollection and reports on its toggle result, where true
        // means added and false means removed. The whole list is then redrawn, so every cell's
        // active state is read again.
        warscrollAdapter.onClick = { warscrollData: WarscrollData, _: View ->
            val added = MyBattleCollection().toggleWarscrollMyBattle(warscrollData)
            Toast.makeText(
                context,
                if (added) {
                    // Only the three named warscroll kinds put their name in the message, and any
                    // other WarscrollData gets the generic text.
                    when (warscrollData) {
                        is UnitWarscroll -> warscrollData.name + " added to My Battle"
                        is BattalionWarscroll -> warscrollData.name + " added to My Battle"
                        is EndlessSpell -> warscrollData.name + " added to My Battle"
                        else -> "Added to My Battle"
                    }
                } else {
                    when (warscrollData) {
                        is UnitWarscroll -> warscrollData.name + " removed to My Battle"
                        is BattalionWarscroll -> warscrollData.name + " removed to My Battle"
                        is EndlessSpell -> warscrollData.name + " removed to My Battle"
                        else -> "Removed to My Battle"
                    }

                },
                Toast.LENGTH_SHORT,
            ).show()
            warscrollAdapter.notifyDataSetChanged()
        }

        // The adapter asks this for a cell's state, which shows the current My Battle selection
        // straight from a new collection each time.
        warscrollAdapter.configureCellActive = {
            MyBattleCollection().hasMyBattleWarscroll(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The list's add animation ends at full opacity, so a cell that comes back after a search
        // is bound again once it has appeared, which fades it again when it is not in My Battle.
        view?.findViewById<RecyclerView>(R.id.warscroll_recycler)?.itemAnimator = object : DefaultItemAnimator() {
            override fun onAddFinished(item: RecyclerView.ViewHolder) {
                // A holder can lose its adapter position before its animation finishes, so it is
                // only rebound while it still has a valid position.
                if (item.adapterPosition != RecyclerView.NO_POSITION) {
                    warscrollAdapter.onBindViewHolder(item, item.adapterPosition)
                }
            }
        }

        view?.findViewById<Toolbar>(R.id.toolbar)?.also { toolbar: Toolbar ->
            toolbar.title = "Select Warscrolls"
            // This cast is unchecked against other hosts, so the fragment only works inside
            // MyBattleWarscrollActivity.
            val appCompatActivity: MyBattleWarscrollActivity = activity as MyBattleWarscrollActivity
            appCompatActivity.supportActionBar?.also { actionBar: ActionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        }

        return view
    }
}
