/*
 * Shows the saved armies in a RecyclerView, one row per RealmArmy, and sends the tapped row's army
 * id to the ArmyListListener. update replaces the whole backing list and redraws every row.
 * onBindViewHolder fills a recycled holder through bind and sets a new click listener on each
 * bind.
 */
package com.melvoto.ageofsigmar.army.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.GameType
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.models.getTotalPoints

class ArmyAdapter(private val listener: ArmyListListener) : RecyclerView.Adapter<ArmyAdapter.ArmyViewHolder>() {
    private val armies: MutableList<RealmArmy> = ArrayList()

    class ArmyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.army_name)
        val gameType: TextView = itemView.findViewById(R.id.game_type)
        val playType: TextView = itemView.findViewById(R.id.play_type)
        val points: TextView = itemView.findViewById(R.id.army_points)
        val allegiance: TextView = itemView.findViewById(R.id.allegiance)
        var armyId: String? = null

        fun bind(army: RealmArmy) {
            armyId = army.id
            name.text = army.name
            playType.text = army.playType.name
            // Engagement shows the longer label "Meeting Engagement". Other game types show their
            // enum name, and a null game type leaves the text null.
            gameType.text = if (army.gameType == GameType.Engagement) "Meeting Engagement" else army.gameType?.name
            allegiance.text = army.allegiance?.name
            // The total comes from the getTotalPoints extension and is formatted with the
            // points_format string resource.
            points.text = itemView.context.getString(R.string.points_format, army.getTotalPoints())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArmyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_army, parent, false)
        return ArmyViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ArmyViewHolder, position: Int) {
        val army = armies[position]
        viewHolder.bind(army)
        viewHolder.itemView.setOnClickListener { listener.armySelected(army.id) }
    }

    override fun getItemCount(): Int {
        return armies.size
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown until update runs again.
     */
    fun update(armies: List<RealmArmy>) {
        this.armies.clear()
        this.armies.addAll(armies)
        notifyDataSetChanged()
    }
}
