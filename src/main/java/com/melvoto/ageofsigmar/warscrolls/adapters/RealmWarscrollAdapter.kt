/*
 * Feeds a RecyclerView grid with a mixed list in which FactionAlliance entries become header rows
 * and WarscrollData entries become tappable cells. Assigning items triggers a full refresh. After
 * that, each position's item type decides its view type, span size, stable id and binding. Callers
 * can set onClick and configureCellActive, and spanSizeLookup is exposed for a GridLayoutManager,
 * where headers take headerSpanSize columns.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.utils.ImageHelper
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.views.FactionAlliance
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollData
import kotlin.properties.Delegates

class RealmWarscrollAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any reassignment, even to an equal list, calls notifyDataSetChanged, so every row rebinds.
     * Each element must be a FactionAlliance or a WarscrollData, or getCellItemType throws once
     * that row is laid out.
     */
    var items by Delegates.observable(emptyList<Any>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Receives the tapped item and its row view. While it is null, taps on cells do nothing.
     */
    var onClick: ((WarscrollData, view: View) -> Unit)? = null

    /**
     * Some warscrolls cannot be used, although they are unlocked.
     * This closure will be true if a warscroll can be used and false, if not
     */
    var configureCellActive: ((WarscrollData) -> Boolean)? = null

    init {
        // setHasStableIds throws once the adapter has observers, and calling it in init keeps it
        // ahead of any attachment. The ids themselves come from getItemId.
        setHasStableIds(true)
    }

    // We need to know the span-size of the headers, as we do not want a header at the very right or left
    var headerSpanSize = 1

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // Headers span headerSpanSize columns and cells span one. For example, with three grid
        // columns and headerSpanSize 3, a header fills its whole row.
        override fun getSpanSize(position: Int) = when (getCellItemType(position)) {
            WarscrollCellType.HEADER -> headerSpanSize
            WarscrollCellType.CELL -> 1
        }
    }

    /**
     * Headers are keyed by faction and warscrolls by id. The Int hash code is widened to Long, and
     * any other item type gets -1.
     */
    override fun getItemId(position: Int) =
            when (val item = items[position]) {
                is FactionAlliance -> item.faction.hashCode()
                is UnitWarscroll -> item.id.hashCode()
                is BattalionWarscroll -> item.id.hashCode()
                is EndlessSpell -> item.id.hashCode()
                is SceneryWarscroll -> item.id.hashCode()
                else -> -1
            }.toLong()

    /**
     * Any item that is neither FactionAlliance nor WarscrollData throws here, and the error
     * surfaces from getItemViewType and from the span lookup.
     */
    private fun getCellItemType(position: Int) =
            when (val item = items[position]) {
                is FactionAlliance -> WarscrollCellType.HEADER
                is WarscrollData -> WarscrollCellType.CELL
                else -> throw RuntimeException("Unknown Item Type")
            }

    /**
     * onCreateViewHolder turns this ordinal back into the enum with values()[viewType], so both
     * sides stay consistent when constants are reordered.
     */
    override fun getItemViewType(position: Int) = getCellItemType(position).ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (WarscrollCellType.values()[viewType]) {
                WarscrollCellType.HEADER -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.row_warscroll_header, parent, false)
                    WarscrollHeaderViewHolder(view)
                }
                WarscrollCellType.CELL -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.row_new_warscroll, parent, false)
                    WarscrollCellViewHolder(view)
                }
            }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left unbound.
        when (holder) {
            is WarscrollHeaderViewHolder -> {
                bindHeader(holder, position)
            }
            is WarscrollCellViewHolder -> {
                bindWarscroll(holder, position)
            }
        }
    }

    private fun bindHeader(holder: WarscrollHeaderViewHolder, position: Int) {
        val realm = items[position] as FactionAlliance

        holder.apply {
            title.setText(realm.faction)
            // The header icon is the drawable stored on the faction's grand alliance.
            image.setImageResource(imageResourceForAlliance(realm.grandAlliance))
        }
    }

    private fun imageResourceForAlliance(alliance: Alliance) = alliance.drawable

    private fun bindWarscroll(holder: WarscrollCellViewHolder, position: Int) {
        val item = items[position] as WarscrollData
        when (item) {
            is UnitWarscroll -> {
                holder.apply {

                    image.setImageURI(item.imageUrl)
                    name.text = item.name
                    subName.text = item.subName

                    itemView.setOnClickListener { v -> onClick?.invoke(item, v) }

                    // Every branch sets subName and battalionText because holders are recycled
                    // between kinds of warscroll. Without this, a reused battalion cell would keep
                    // its label.
                    battalionText.visibility = View.GONE
                }
            }
            is BattalionWarscroll -> {
                holder.apply {
                    // The grandAlliance string is matched against the enum constant names ignoring
                    // case, so a lowercase value still finds its constant. No match falls back to
                    // black.
                    val tintColor = Alliance.values().find { it.name.equals(item.grandAlliance, true) }?.color
                            ?: R.color.black

                    ImageHelper.setImageResourceTinted(image, R.drawable.battalion, tintColor)

                    name.text = item.name
                    subName.text = null

                    itemView.setOnClickListener { v -> onClick?.invoke(item, v) }

                    battalionText.visibility = View.VISIBLE
                }
            }
            is EndlessSpell -> {
                holder.apply {
                    image.setImageURI(item.imageUrl)
                    name.text = item.name
                    subName.text = null

                    itemView.setOnClickListener { v -> onClick?.invoke(item, v) }

                    battalionText.visibility = View.GONE
                }
            }
            is SceneryWarscroll -> {
                holder.apply {
                    image.setImageURI(item.imageUrl)
                    name.text = item.name
                    subName.text = null

                    itemView.setOnClickListener { v -> onClick?.invoke(item, v) }

                    battalionText.visibility = View.GONE
                }
            }
        }

        // If a warscroll is not active, it will be rendered at 30% opacity
        val active = configureCellActive?.invoke(item) ?: true
        // Alpha is set on every bind, so a recycled inactive cell regains full opacity when it is
        // reused for an active item. If configureCellActive is null, every cell counts as active.
        holder.itemView.alpha = if (active) 1f else .3f
    }

}
