/*
 * Shows an army as one scrolling list of battle-role headers and rows for units, battalions,
 * endless spells and scenery. update() replaces the flat list of mixed objects and redraws
 * everything. getItemViewType classifies each element by its runtime type, and for spells also by
 * warscroll category. onCreateViewHolder inflates the header layout for header items and a shared
 * unit-row layout for every other type. onBindViewHolder fills each row and routes taps and long
 * presses to the ArmyBuilderListener, except that a battalion with unowned required books opens an
 * anchored popup listing those books.
 */
package com.melvoto.ageofsigmar.army.adapters

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.army.models.AzyrBattalion
import com.melvoto.ageofsigmar.army.models.AzyrScenery
import com.melvoto.ageofsigmar.army.models.AzyrSpell
import com.melvoto.ageofsigmar.army.models.AzyrUnit
import com.melvoto.ageofsigmar.army.models.RealmArmy
import com.melvoto.ageofsigmar.army.views.getCovenStrings
import com.melvoto.ageofsigmar.army.views.getPointsInt
import com.melvoto.ageofsigmar.battlepacks.models.BattlePackCollection
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.models.BooksCollection
import com.melvoto.ageofsigmar.common.billing.LegacyWarscrollBillingManager
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.BookActionItem
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.LockedAnchoredDialog
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.SubtitleActionItem
import com.melvoto.ageofsigmar.common.utils.ImageHelper
import com.melvoto.ageofsigmar.common.viewholders.HeaderInfoHolder
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.BattleRole
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpellCategory
import com.melvoto.epubviewer.models.Identifiable

/**
 * RecyclerView adapter whose rows come entirely from the list passed to update(); user actions are
 * reported through the listener given at construction.
 */
class ArmyBuilderAdapter(
    private val listener: ArmyBuilderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType. Every code other than HOLDER_HEADER uses the
     * same UnitHolder layout; the code only selects which binding branch runs.
     */
    private val HOLDER_HEADER = 0
    private val HOLDER_UNIT = 1
    private val HOLDER_BATTALION = 2
    private val HOLDER_ENDLESS_SPELL = 3
    private val HOLDER_JUDGEMENT_OF_KHORNE = 4
    private val HOLDER_MAGMIC_INVOCATION = 5
    private val HOLDER_SCENERY = 6

    /**
     * Mixed list of HeaderDataHolder and army model objects, in display order; it is changed only
     * by update().
     */
    private val data = mutableListOf<Any>()

    private lateinit var army: RealmArmy

    /**
     * Picks a layout from the view type alone: the header layout for HOLDER_HEADER and the unit
     * row for any other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HOLDER_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_army_header, parent, false)
            ArmyHeaderHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_unit, parent, false)
            UnitHolder(view)
        }
    }

    /**
     * Casts data[position] to the class matching the holder and view type, so each item must be
     * one of the model types that getItemViewType recognises.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ArmyHeaderHolder) {
            val heading = data[position] as HeaderDataHolder
            viewHolder.title.text = heading.battleRole.title
            viewHolder.info.text = heading.info
            viewHolder.count.text = "x${heading.count}"
            // INVISIBLE rather than GONE, so the header keeps the same layout whether or not the
            // add button can be used.
            viewHolder.addButton.visibility = if (heading.isInteractive) View.VISIBLE else View.INVISIBLE
            viewHolder.addButton.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener.headerSelected(heading.battleRole)
                    }
                }
            )
            // In a staggered grid the header stretches across all columns; with any other layout
            // manager its params are left unchanged.
            viewHolder.itemView.layoutParams.let { params ->
                if (params is StaggeredGridLayoutManager.LayoutParams) {
                    params.isFullSpan = true
                }
            }
            viewHolder.imageView.setImageResource(heading.iconRes)
        } else if (viewHolder is UnitHolder) {
            // All non-header rows share UnitHolder, so the view type decides how the item is cast
            // and bound.
            val holderType = getItemViewType(position)
            if (holderType == HOLDER_BATTALION) {
                val unit = data[position] as AzyrBattalion
                // A battalion with no warscroll returns here, so no text or listeners are set on
                // this row during this bind.
                val warscroll = unit.warscroll ?: return
                // Matches the warscroll's grand alliance to an Alliance name, ignoring case; an
                // unmatched or unknown alliance tints the icon black.
                val align = Alliance.values().find { it.name.equals(warscroll.grandAlliance, ignoreCase = true) }
                val color = align?.color ?: R.color.black
                ImageHelper.setImageResourceTinted(viewHolder.image, R.drawable.battalion, color)
                viewHolder.name.text = unit.customName ?: warscroll.name
                val cost = viewHolder.itemView.context.getString(R.string.points_format, unit.getPointsInt())
                viewHolder.cost.text = cost
                viewHolder.general.visibility = View.INVISIBLE
                // Coven strings are shown one per line, and the options view is hidden when the
                // joined text is blank.
                val string = unit.getCovenStrings().joinToString(separator = "\n")
                viewHolder.options.visibility = if (string.isBlank()) View.GONE else View.VISIBLE
                viewHolder.options.text = string
                // Before a battalion is opened, its required products are checked against
                // purchases.
                viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The book and battle-pack collections are built fresh on each tap, so the
                        // check uses current purchase state.
                        val booksCollections = BooksCollection()
                        val battlePacksCollections = BattlePackCollection()
                        var isPurchased = false
                        var hasRequiredBook = false
                        val currentBooks = booksCollections.getProductIdentifiers()
                        // For each required product ID, hasRequiredBook is set if the ID is one of
                        // the known book identifiers. isPurchased is set if a matching book is
                        // purchased, a matching battle pack is PURCHASED, or the ID is among the
                        // legacy purchased warscrolls. return@forEach ends only the current
                        // iteration.
                        warscroll.requiredProducts.forEach {
                            if (currentBooks.contains(it)) {
                                hasRequiredBook = true
                            }
                            val book = booksCollections.getByProductIdentifier(it)
                            val battlePack = battlePacksCollections.getFromPID(it)
                            if ((book != null && book.isPurchased())
                                || battlePack?.purchasedState == Identifiable.PurchasedState.PURCHASED
                                || LegacyWarscrollBillingManager.getPurchasedWarscrolls().contains(it)
                            ) {
                                isPurchased = true
                                return@forEach
                            }
                        }
                        // The popup opens only if nothing is owned, the list is non-empty, at
                        // least one ID is a known book, and the battalion is not a warpcog
                        // convocation. Example: products [A], where A is an unpurchased book,
                        // gives the popup. If A is only an unpurchased battle pack,
                        // hasRequiredBook stays false and the battalion is selected.
                        if (!isPurchased && warscroll.requiredProducts.isNotEmpty() && hasRequiredBook && !unit.isWarpcogConvocation) {
                            showRequiredProducts(view, warscroll)
                        } else {
                            // adapterPosition is read when the tap happens, so it gives the row's
                            // current position rather than its position when it was bound.
                            listener.unitSelected(unit.id, viewHolder.adapterPosition)
                        }
                    }
                })
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                viewHolder.itemView.setOnLongClickListener(
                    object : View.OnLongClickListener {
                        override fun onLongClick(view: View): Boolean {
                            listener.unitLongPress(unit.id)
                            return true
                        }
                    }
                )
            } else if (holderType == HOLDER_SCENERY) {
                // Scenery shows the warscroll's own points rather than getPointsInt(), and never
                // shows options or a general badge.
                val unit = data[position] as AzyrScenery
                val warscroll = unit.warscroll ?: return
                viewHolder.image.setImageURI(warscroll.imageUrl)
                viewHolder.name.text = unit.customName ?: warscroll.name
                val cost = viewHolder.itemView.context.getString(R.string.points_format, warscroll.points)
                viewHolder.cost.text = cost
                viewHolder.general.visibility = View.INVISIBLE
                viewHolder.options.visibility = View.GONE
                viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener.unitSelected(unit.id, viewHolder.adapterPosition)
                    }
                })
                viewHolder.itemView.setOnLongClickListener(
                    object : View.OnLongClickListener {
                        override fun onLongClick(view: View): Boolean {
                            listener.unitLongPress(unit.id)
                            return true
                        }
                    }
                )
            } else if (holderType == HOLDER_ENDLESS_SPELL || holderType == HOLDER_JUDGEMENT_OF_KHORNE || holderType == HOLDER_MAGMIC_INVOCATION) {
                // All three spell view types bind the same way; the category affects only the view
                // type.
                val unit = data[position] as AzyrSpell
                val warscroll = unit.warscroll ?: return
                viewHolder.image.setImageURI(warscroll.imageUrl)
                viewHolder.name.text = unit.customName ?: warscroll.name
                val cost = viewHolder.itemView.context.getString(R.string.points_format, warscroll.points)
                viewHolder.cost.text = cost
                viewHolder.general.visibility = View.INVISIBLE
                viewHolder.options.visibility = View.GONE
                viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener.unitSelected(unit.id, viewHolder.adapterPosition)
                    }
                })
                viewHolder.itemView.setOnLongClickListener(
                    object : View.OnLongClickListener {
                        override fun onLongClick(view: View): Boolean {
                            listener.unitLongPress(unit.id)
                            return true
                        }
                    }
                )
            } else {
                // Any other type reaching this branch is treated as an AzyrUnit.
                val unit = data[position] as AzyrUnit
                val warscroll = unit.warscroll ?: return
                viewHolder.image.setImageURI(warscroll.imageUrl)
                viewHolder.name.text = unit.customName ?: warscroll.name
                // The badge shows when any of the three flags is set, and its text gives retinue
                // priority over adjutant, and adjutant priority over general. Example: isGeneral
                // and isAdjutant both true shows the adjutant string.
                viewHolder.general.visibility = if (unit.isGeneral || unit.isRetinue || unit.isAdjutant) View.VISIBLE else View.INVISIBLE
                viewHolder.general.setText(
                    if (unit.isRetinue) R.string.azyr_retinue
                    else if (unit.isAdjutant) R.string.azyr_adjutant
                    else R.string.azyr_general
                )
                val cost = viewHolder.itemView.context.getString(R.string.points_format, unit.getPointsInt())
                viewHolder.cost.text = cost
                // The quantity text is set even when hidden; it is only visible for quantities
                // above 1.
                viewHolder.quantity.visibility = if (unit.quantity > 1) View.VISIBLE else View.GONE
                viewHolder.quantity.text = viewHolder.itemView.context.getString(R.string.quantity_format, unit.quantity)

                // Builds the options text: each list is joined into a single entry. Empty lists
                // join to "" and are removed by the filter, so no blank lines appear. Example:
                // traits ["X"], weapons [] and artefact "Y" give "X\nY".
                val secondaryText = mutableListOf<String>().apply {
                    addAll(unit.commandTraits)
                    unit.artefact?.let { add(it) }
                    add(unit.weapons.joinToString(separator = "\n") { it.name })
                    add(unit.upgrades.joinToString(separator = "\n") { it.name })
                    add(unit.spells.joinToString(separator = "\n"))
                    add(unit.prayers.joinToString(separator = "\n"))
                    add(unit.generalSpecificTraits.joinToString(separator = "\n"))
                    unit.mountTrait?.let { add(it) }
                    unit.warbeat?.let { add(it) }
                    unit.markOfChaos?.let { add("Mark of ${chaosMarkText(it)}") }
                    unit.auraOfChaos?.let { add("Aura of ${chaosMarkText(it)}") }
                }.filter {
                    it.isNotBlank()
                }.joinToString(separator = "\n")

                viewHolder.options.visibility = if (secondaryText.isBlank()) View.GONE else View.VISIBLE
                viewHolder.options.text = secondaryText

                viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener.unitSelected(unit.id, viewHolder.adapterPosition)
                    }
                })
                viewHolder.itemView.setOnLongClickListener(
                    object : View.OnLongClickListener {
                        override fun onLongClick(view: View): Boolean {
                            listener.unitLongPress(unit.id)
                            return true
                        }
                    }
                )
            }
        }
    }

    /**
     * Adds a "Chaos " prefix only for "undivided", matched in any case, and keeps the original
     * casing. Example: "Undivided" becomes "Chaos Undivided", while "Khorne" stays "Khorne".
     */
    private fun chaosMarkText(name: String): String {
        val sign = if (name.equals("undivided", ignoreCase = true)) {
            "Chaos "
        } else {
            ""
        }
        return "$sign$name"
    }

    /**
     * The first matching branch wins. Spells are split by comparing their warscroll category with
     * EndlessSpellCategory keys, and a null warscroll or category falls through to
     * HOLDER_ENDLESS_SPELL.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val unit = data[position]) {
            is HeaderDataHolder -> HOLDER_HEADER
            is AzyrBattalion -> HOLDER_BATTALION
            is AzyrSpell -> {
                val warscroll = unit.warscroll
                val category = warscroll?.category
                if (category == EndlessSpellCategory.JudgementOfKhorne.key) {
                    HOLDER_JUDGEMENT_OF_KHORNE
                } else if (category == EndlessSpellCategory.MagmicInvocation.key) {
                    HOLDER_MAGMIC_INVOCATION
                } else {
                    HOLDER_ENDLESS_SPELL
                }
            }
            is AzyrUnit -> HOLDER_UNIT
            is AzyrScenery -> HOLDER_SCENERY
            else -> super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Shows an anchored popup beside the tapped row that lists the battalion's required products
     * which resolve to books.
     */
    fun showRequiredProducts(view: View, battalion: BattalionWarscroll) {
        view.context?.let { context ->
            val locationArray = IntArray(2)
            view.getLocationOnScreen(locationArray)
            // The row's bounds on screen, built from its top-left position and size. Example:
            // top-left (10, 1800) with size 300×200 gives a bottom of 2000.
            val rect = Rect(locationArray[0], locationArray[1], locationArray[0] + view.width, locationArray[1] + view.height)
            val point = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(point)

            // If the row extends past the display height, nothing is shown. With a display height
            // of 1920, the example above returns here.
            if (rect.bottom > point.y) {
                // view is offscreen, no popup
                return
            }
            val dialog = LockedAnchoredDialog(context)
            dialog.setTitleText(context.resources.getString(R.string.required_products_popup_text))

            // Product IDs that do not resolve to a book are skipped, so the "Books" subtitle can
            // appear with fewer entries than requiredProducts.
            if (battalion.requiredProducts.isNotEmpty()) {
                dialog.addAnchoredDialogItem(SubtitleActionItem("Books"))
                val booksCollection = BooksCollection()
                battalion.requiredProducts.forEach {
                    booksCollection.getByProductIdentifier(it)?.let {
                        dialog.addAnchoredDialogItem(BookActionItem(it))
                    }
                }
            }

            dialog.setOnActionClickedListener(ActionClickedListener(view))
            // The popup is anchored to the tapped view with zero x and y offsets.
            dialog.show(view, 0, 0)
        }
    }

    /**
     * An inner class, so that book taps in the popup can be passed to the adapter's listener.
     */
    inner class ActionClickedListener(view: View) : LockedAnchoredDialog.OnActionClickedListener {
        override fun bookClicked(book: Book) {
            listener.bookSelected(book)
        }

        override fun purchaseClicked(productIdentifier: String) {
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * have no effect until update is called again. notifyDataSetChanged then rebinds every row.
     */
    fun update(data: List<Any>, army: RealmArmy) {
        this.data.clear()
        this.data.addAll(data)
        this.army = army
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's child views once for each inflated view, so rebinding does not repeat the
     * lookups.
     */
    class UnitHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById<SimpleDraweeView>(R.id.unit_image)
        val general = itemView.findViewById<TextView>(R.id.general)
        val name = itemView.findViewById<TextView>(R.id.unit_name)
        val cost = itemView.findViewById<TextView>(R.id.unit_cost)
        val quantity = itemView.findViewById<TextView>(R.id.unit_quantity)
        val options = itemView.findViewById<TextView>(R.id.unit_options)
    }

    /**
     * Title, info and addButton, which are used when binding a header, are inherited from
     * HeaderInfoHolder.
     */
    class ArmyHeaderHolder(itemView: View) : HeaderInfoHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.role_icon)
        val count: TextView = itemView.findViewById(R.id.row_header_count)
    }

    /**
     * Callbacks for header add buttons, book taps in the popup, and unit taps and long presses.
     * Units are identified by their id.
     */
    interface ArmyBuilderListener {
        fun headerSelected(battleRole: BattleRole)
        fun bookSelected(book: Book)
        fun unitSelected(id: String, pos: Int)
        fun unitLongPress(id: String)
    }

    /**
     * Display data for one header row; isInteractive controls whether its add button is visible.
     */
    class HeaderDataHolder(val battleRole: BattleRole, val info: String, val count: Int, val isInteractive: Boolean) {
        /**
         * Roles without their own icon use the generic "other" battlefield-role drawable.
         */
        var iconRes: Int = when (battleRole) {
            BattleRole.Leader -> R.drawable.ic_whaos_battlefieldroles_leader
            BattleRole.Battalion -> R.drawable.ic_whaos_battlefieldroles_battalions
            BattleRole.Battleline -> R.drawable.ic_whaos_battlefieldroles_battleline
            BattleRole.Artillery -> R.drawable.ic_whaos_battlefieldroles_artillery
            BattleRole.Behemoth -> R.drawable.ic_whaos_battlefieldroles_behemoth
            else -> R.drawable.ic_whaos_battlefieldroles_other
        }
    }
}
