/*
 * Shows a list of warscrolls of one kind (units, battalions, endless spells or scenery) as picker
 * rows and reports the tapped item's id to an ArmyBuilderListener. Each update method replaces the
 * whole backing list with one kind and redraws every row. On bind, the adapter checks the item's
 * runtime type, fills the row through the matching ScrollHolder.bind overload and attaches a click
 * handler that calls the listener method for that kind. The ScrollHolder looks up its three views
 * once per inflated row and reuses them across binds.
 */
package com.melvoto.ageofsigmar.army.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.getPointsText
import com.melvoto.ageofsigmar.common.utils.ImageHelper
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll

class ArmyPickerAdapter(private val listener: ArmyBuilderListener) : RecyclerView.Adapter<ArmyPickerAdapter.ScrollHolder>() {

    /**
     * Typed as Any so one list can hold any of the four warscroll kinds; onBindViewHolder recovers
     * the concrete type.
     */
    private val data = mutableListOf<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.row_unit_picker, parent, false)
        return ScrollHolder(root)
    }

    override fun onBindViewHolder(viewHolder: ScrollHolder, position: Int) {
        val data = this.data[position]
        // Smart casts in each branch pick the matching bind overload and listener callback for the
        // item's type.
        when (data) {
            is UnitWarscroll -> bindUnitWarscroll(data, viewHolder)
            is BattalionWarscroll -> bindBattalionWarscroll(data, viewHolder)
            is EndlessSpell -> bindEndlessSpell(data, viewHolder)
            is SceneryWarscroll -> bindSceneryWarscroll(data, viewHolder)
        }
    }

    private fun bindUnitWarscroll(warscroll: UnitWarscroll, viewHolder: ScrollHolder) {
        viewHolder.bind(warscroll)
        // Rows are recycled, so the click listener is set again on every bind, replacing the one
        // left from the item the row showed before.
        viewHolder.itemView.setOnClickListener {
            listener.unitSelected(warscroll.id)
        }
    }

    private fun bindBattalionWarscroll(warscroll: BattalionWarscroll, viewHolder: ScrollHolder) {
        viewHolder.bind(warscroll)
        viewHolder.itemView.setOnClickListener {
            listener.battalionSelected(warscroll.id)
        }
    }

    private fun bindEndlessSpell(warscroll: EndlessSpell, viewHolder: ScrollHolder) {
        viewHolder.bind(warscroll)
        viewHolder.itemView.setOnClickListener {
            listener.endlessSpellSelected(warscroll.id)
        }
    }

    private fun bindSceneryWarscroll(warscroll: SceneryWarscroll, viewHolder: ScrollHolder) {
        viewHolder.bind(warscroll)
        viewHolder.itemView.setOnClickListener {
            listener.sceneryWarscrollSelected(warscroll.id)
        }
    }

    override fun getItemCount() = data.size

    /**
     * Clearing first means the adapter holds only the latest list; a call to another update method
     * discards these units.
     */
    fun update(warscrolls: List<UnitWarscroll>) {
        data.clear()
        data.addAll(warscrolls)
        // The whole list is replaced, so every row is redrawn rather than only the changed
        // positions.
        notifyDataSetChanged()
    }

    fun updateBattalions(warscrolls: List<BattalionWarscroll>) {
        data.clear()
        data.addAll(warscrolls)
        notifyDataSetChanged()
    }

    fun updateEndlessSpells(warscrolls: List<EndlessSpell>) {
        data.clear()
        data.addAll(warscrolls)
        notifyDataSetChanged()
    }

    fun updateSceneryWarscrolls(warscrolls: List<SceneryWarscroll>) {
        data.clear()
        data.addAll(warscrolls)
        notifyDataSetChanged()
    }

    class ScrollHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.unit_name)
        val image: SimpleDraweeView = itemView.findViewById(R.id.unit_image)
        val points: TextView = itemView.findViewById(R.id.unit_points)

        /**
         * Unit points come from getPointsText(), while the other kinds put their raw points value
         * into the same format string.
         */
        fun bind(warscroll: UnitWarscroll) {
            name.text = warscroll.name
            image.setImageURI(warscroll.imageUrl)
            points.text = itemView.context.getString(
                    R.string.points_format_string,
                    warscroll.getPointsText()
            )
        }

        fun bind(warscroll: BattalionWarscroll) {
            // Matches grandAlliance against the enum constant names ignoring case, so a value that
            // differs only in letter case still finds its constant; a null or unmatched value
            // yields null.
            val alliance = Alliance.values().firstOrNull { it.name.equals(warscroll.grandAlliance, true) }
            // Without a matching alliance the battalion icon is tinted black.
            val color = alliance?.color ?: R.color.black

            name.text = warscroll.name
            // Battalions have no image URL, so a shared battalion drawable is shown, tinted with
            // the alliance colour.
            ImageHelper.setImageResourceTinted(image, R.drawable.battalion, color)
            points.text = itemView.context.getString(
                R.string.points_format_string,
                "${warscroll.points}"
            )
        }

        fun bind(warscroll: EndlessSpell) {
            name.text = warscroll.name
            image.setImageURI(warscroll.imageUrl)
            points.text = itemView.context.getString(
                R.string.points_format_string,
                "${warscroll.points}"
            )
        }

        fun bind(warscroll: SceneryWarscroll) {
            name.text = warscroll.name
            image.setImageURI(warscroll.imageUrl)
            points.text = itemView.context.getString(
                R.string.points_format_string,
                "${warscroll.points}"
            )
        }
    }

}
