/*
 * Drives the My Battle list, showing one flat list that mixes section headers (Type values),
 * battle items such as battle plans, times of war and allegiance abilities (MyBattleItem), and
 * chosen warscrolls (MyBattleWarscroll). updateData rebuilds that list in a fixed section order
 * and dispatches a DiffUtil result, and getItemViewType maps each entry to a row kind.
 * onCreateViewHolder picks a holder for that kind, and onBindViewHolder fills it by the entry's
 * runtime type. Warscroll rows use a compact cell or a detailed battle profile, chosen by the
 * profileView flag when the holder is created.
 */
package com.melvoto.ageofsigmar.mybattle.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.api.PurchaseDownloadManager
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.common.utils.Downloader
import com.melvoto.ageofsigmar.common.utils.ImageHelper
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem
import com.melvoto.ageofsigmar.mybattle.views.MyBattleItemCategoryActivity
import com.melvoto.ageofsigmar.mybattle.views.MyBattleWarscrollActivity
import com.melvoto.ageofsigmar.warscrolls.adapters.AnyDiffUtilCallback
import com.melvoto.ageofsigmar.warscrolls.adapters.InteractionListeners
import com.melvoto.ageofsigmar.warscrolls.adapters.WarscrollBattleProfileViewHolder
import com.melvoto.ageofsigmar.warscrolls.adapters.WarscrollCellViewHolder
import com.melvoto.ageofsigmar.warscrolls.models.Alliance
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpellCategory
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollData
import kotlin.properties.Delegates

/**
 * The data list is owned by the adapter and replaced only through updateData, and every positional
 * method indexes straight into it.
 */
open class MyBattleAdapter (view: View, private var profileView: Boolean, private val interactionListeners: InteractionListeners, purchaseListener: PurchaseDownloadManager.Listeners, private val data: MutableList<Any> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    MyBattleItemHolder.OnMyBattleItemClickedListener {

    /**
     * Called with the bound warscroll and its row view when a warscroll row is tapped. While it is
     * null, taps do nothing.
     */
    var onClick: ((WarscrollData, view: View) -> Unit)? = null

    private var purchaseManager: PurchaseDownloadManager? = null

    init {
        // The manager is only built when the view's context is an Activity. With any other context
        // it stays null.
        purchaseManager = (view.context as? Activity)?.let { activity -> PurchaseDownloadManager(activity, purchaseListener) }
    }

    private var downloader: Downloader = Downloader.getInstance()
    /**
     * Delegates.observable runs the handler after every assignment, even one that keeps the same
     * value. Each assignment re-binds every WarscrollData position and leaves headers and other
     * entries alone.
     */
    var dataToggle by Delegates.observable(false) { _, _, _ ->
        data.forEachIndexed { index, item ->
            when (item) {
                is WarscrollData -> notifyItemChanged(index)
                else -> {

                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the entry type rather than the view type. A holder of a different class
        // than the entry expects is simply left unbound.
        when (val item = data[position]) {
            is Type -> {
                if (holder is HeaderHolder) {
                    // The warscroll section always allows adding. For each other section,
                    // isAddEnabled receives the number of WarscrollBase entries in data whose type
                    // matches this header.
                    val addEnabled = when(item) {
                        Type.WARSCROLL -> true
                        else -> item.isAddEnabled(data.filterIsInstance<WarscrollBase>().filter { it.getTypeEnum() == item }.size)
                    }

                    // Passing a null listener tells the header that adding is disabled for this
                    // section.
                    holder.setupWithHeader(item.title, item, if (!addEnabled) {
                        null
                    } else
                        View.OnClickListener { view ->
                            when (item) {
                                Type.WARSCROLL -> {
                                    view.context.startActivity(Intent(view.context, MyBattleWarscrollActivity::class.java))
                                }
                                else -> {
                                    view.context.startActivity(MyBattleItemCategoryActivity.createStartIntent(view.context, item))
                                }
                            }
                        }
                    )

                }
            }
            is MyBattleItem -> {
                if (holder is MyBattleItemHolder) {
                    val id = item.id
                    // A download entry may exist per item id, and it is null when nothing is
                    // tracked for that id.
                    val downloaderAsync = downloader.get(id)
                    holder.setOnReadItemClickedListener(interactionListeners)
                    // Recovers the section from the view type. Anything other than battle plan or
                    // time of war is treated as an allegiance ability.
                    val type = when(getItemViewType(position)) {
                        MY_BATTLE_ITEM_BATTLEPLAN -> Type.BATTLEPLAN
                        MY_BATTLE_ITEM_TIME_OF_WAR -> Type.TIME_OF_WAR
                        else -> Type.ALLEGIANCE_ABILITIES
                    }
                    holder.setupWithItem(item, downloaderAsync, type)

                    // The download state is handed to the holder first. A finished or cancelled
                    // download is then dropped from the downloader, while one still running gets
                    // the listener so it can report progress.
                    if (downloaderAsync?.isComplete == true || downloaderAsync?.isCancelled == true) {
                        downloader.remove(id)
                    }
                    else {
                        downloaderAsync?.setListener(interactionListeners)
                    }
                }
            }
            is MyBattleWarscroll -> {
                when (holder) {
                    is WarscrollCellViewHolder -> {
                        bindWarscroll(holder, item)
                    }

                    is WarscrollBattleProfileViewHolder -> {
                        bindBattleProfile(holder, item)
                    }
                }
            }
        }
    }

    /**
     * Only updates the flag. The flag is read when onCreateViewHolder builds a view type 1 row, so
     * holders that already exist keep their layout.
     */
    fun changeProfileView(newViewProfile: Boolean) {
        profileView = newViewProfile
    }

    private fun bindWarscroll(holder: WarscrollCellViewHolder, warscroll: MyBattleWarscroll) {
        with (holder) {
            // Uses the first non-null of the four warscroll kinds, checked in this order: unit,
            // battalion, endless spell, then scenery. If all are null, the holder is left as it
            // was.
            val data = warscroll.unitWarscroll ?: warscroll.battalionWarscroll ?: warscroll.endlessSpellWarscroll ?: warscroll.sceneryWarscroll

            data?.run {

                if (this is UnitWarscroll) {
                    image.setImageURI(this.imageUrl)
                    holder.name.text = this.name
                    holder.subName.text = this.subName
                    itemView.setOnClickListener { onClick?.invoke(this, itemView) }
                    battalionText.visibility = GONE
                } else if (this is BattalionWarscroll) {
                    // Matches the enum name to grandAlliance ignoring case, and falls back to
                    // black when no alliance matches.
                    val alliance = Alliance.values().find { it.name.equals(this.grandAlliance, ignoreCase = true) }
                    val color = alliance?.color ?: R.color.black
                    ImageHelper.setImageResourceTinted(image, R.drawable.battalion, color)
                    holder.name.text = this.name
                    // Clearing subName, and setting battalionText in every branch, resets fields a
                    // recycled holder may still show from an earlier warscroll.
                    holder.subName.text = null
                    itemView.setOnClickListener { onClick?.invoke(this, itemView) }
                    battalionText.visibility = VISIBLE
                } else if (this is EndlessSpell) {
                    image.setImageURI(this.imageUrl)
                    holder.name.text = this.name
                    holder.subName.text = null
                    itemView.setOnClickListener { onClick?.invoke(this, itemView) }
                    battalionText.visibility = GONE
                } else if (this is SceneryWarscroll) {
                    image.setImageURI(this.imageUrl)
                    holder.name.text = this.name
                    holder.subName.text = null
                    itemView.setOnClickListener { onClick?.invoke(this, itemView) }
                    battalionText.visibility = GONE
                }
            }
        }
    }

    private fun bindBattleProfile(holder: WarscrollBattleProfileViewHolder, warscroll: MyBattleWarscroll) {
        with (holder) {
            val data = warscroll.unitWarscroll ?: warscroll.battalionWarscroll ?: warscroll.endlessSpellWarscroll ?: warscroll.sceneryWarscroll

            data?.run {

                if (this is UnitWarscroll) {
                    image.setImageURI(this.imageUrl)
                    holder.name.text = this.name
                    itemView.setOnClickListener { onClick?.invoke(this, itemView) }
                    // SIZE
                    sizeGroup.visibility = VISIBLE
                    // A max of 0 or a max equal to the min shows only the min. For example, min 5
                    // and max 10 gives "5 -  10", and min 3 and max 0 gives "3".
                    sizeValue.text = if (this.unitSizeMax == 0 || this.unitSizeMax == this.unitSizeMin) "${this.unitSizeMin}" else "${this.unitSizeMin} -  ${this.unitSizeMax}"
                    // POINTS
                    pointsGroup.visibility = VISIBLE
                    // For example, points 100 and pointsMax 300 give "100/300". A pointsMax of 0
                    // or 100 gives just "100".
                    pointsValue.text = if (this.pointsMax == 0 || this.pointsMax == this.points) "${this.points}" else "${this.points}/${this.pointsMax}"
                    // ROLE
                    rolesValue.text = this.battlefieldRoles.joinToString(", ")
                    // NOTES
                    val notes = this.generateNotes()
                    // The notes row is hidden when generateNotes returns null, and its text is
                    // reset so a recycled row shows no stale notes.
                    notesGroup.visibility = if (notes != null) VISIBLE else GONE
                    notesValue.text = notes ?: ""
                } else if (this is BattalionWarscroll) {
                    val alliance = Alliance.values().find { it.name.equals(this.grandAlliance, ignoreCase = true) }
                    val color = alliance?.color ?: R.color.black
                    ImageHelper.setImageResourceTinted(image, R.drawable.battalion, color)
                    holder.name.text = this.name
                    itemView.setOnClickListener { onClick?.invoke(this, itemView) }
                    // SIZE
                    sizeGroup.visibility = GONE
                    // POINTS
                    pointsGroup.visibility = VISIBLE
                    // Battalions have no size, so their group is hidden, and only the single
                    // points value is shown.
                    pointsValue.text = "${this.points}"
                    // ROLE
                    rolesValue.text = "Battalion"
                    // NOTES
                    val notes = this.notes
                    notesGroup.visibility = if (notes != null) VISIBLE else GONE
                    notesValue.text = notes ?: ""
                } else if (this is EndlessSpell) {
                    image.setImageURI(this.imageUrl)
                    holder.name.text = this.name
                    itemView.setOnClickListener { onClick?.invoke(this, itemView) }
                    // SIZE
                    sizeGroup.visibility = VISIBLE
                    sizeValue.text = "1"
                    // POINTS
                    pointsGroup.visibility = VISIBLE
                    pointsValue.text = "${this.points}"
                    // ROLE
                    val category = EndlessSpellCategory.values().find { it.key == this.category }
                    // Looks up the category by key and shows its title. When no category key
                    // matches, it falls back to the generic label.
                    rolesValue.text = category?.title ?: "Endless Spell"
                    // NOTES
                    notesGroup.visibility = GONE
                } else if (this is SceneryWarscroll) {
                    image.setImageURI(this.imageUrl)
                    holder.name.text = this.name
                    itemView.setOnClickListener { onClick?.invoke(this, itemView) }
                    // SIZE
                    sizeGroup.visibility = GONE
                    // POINTS
                    pointsGroup.visibility = if (this.points > 0) VISIBLE else GONE
                    pointsValue.text = "${this.points}"
                    // ROLE
                    rolesValue.text = "Scenery"
                    // NOTES
                    notesGroup.visibility = GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 1 is the warscroll row from getItemViewType. profileView picks the detailed
        // profile layout or the compact cell.
        return if (profileView && viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_my_battle_profile, parent, false)
            WarscrollBattleProfileViewHolder(view)
        }
        else if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_new_warscroll, parent, false)
            WarscrollCellViewHolder(view)
        }
        else if (viewType == MY_BATTLE_ITEM_BATTLEPLAN || viewType == MY_BATTLE_ITEM_ALLEGIANCE_ABILITIES || viewType == MY_BATTLE_ITEM_TIME_OF_WAR)
        {
            // Battle plans, allegiance abilities and times of war all share the same row layout
            // and holder class.
            val view =  LayoutInflater.from(parent.context)
                .inflate(R.layout.row_my_battle_time_of_war, parent, false)
            MyBattleItemHolder(view, this, true, interactionListeners)
        }
        else if (viewType == WARSCROLL_POINTS) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_warscroll_points, parent, false)
            WarscrollPointItemHolder(view)
        }
        else if (viewType == WARSCROLL_POINTS_LOCKED) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_warscroll_profile_locked, parent, false)
            BattleProfileLockedHolder(view)
        }
        else {
            // Header view types, and any other type not matched above, fall through to a header
            // row.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_my_battle_header, parent, false)
            HeaderHolder(view)
        }
    }

    override fun getItemId(position: Int): Long {

        // Headers use their enum ordinal, and items and warscrolls use the hash of their id
        // string. Any other entry gets -1.
        return when (val item = data[position] ) {
            is Type -> item.ordinal.toLong()
            is MyBattleItem -> item.id.hashCode().toLong()
            is Warscroll -> item.id.hashCode().toLong()
            else -> -1
        }
    }

    override fun getItemViewType(position: Int): Int {
        val dataItem = data[position]
        return when (dataItem) {
            is MyBattleItem -> when (Type.valueOf(dataItem.type)) {
                Type.BATTLEPLAN -> MY_BATTLE_ITEM_BATTLEPLAN
                Type.ALLEGIANCE_ABILITIES -> MY_BATTLE_ITEM_ALLEGIANCE_ABILITIES
                Type.TIME_OF_WAR -> MY_BATTLE_ITEM_TIME_OF_WAR
                else -> super.getItemViewType(position)
            }
            is MyBattleWarscroll -> 1
            is Type -> when (dataItem) {
                Type.WARSCROLL -> WARSCROLL_HEADER
                Type.BATTLEPLAN -> BATTLEPLAN_HEADER
                Type.ALLEGIANCE_ABILITIES -> ALLEGIANCE_ABILITIES_HEADER
                Type.TIME_OF_WAR -> TIME_OF_WAR_HEADER
                else -> super.getItemViewType(position)
            }
            else -> super.getItemViewType(position)
        }
    }

    fun updateData(battlePlan: MyBattleItem?, timesOfWar: List<MyBattleItem>, allegianceAbilities: List<MyBattleItem>, warscrolls: List<MyBattleWarscroll>) {
        // Builds the new list before touching data, so the diff can compare the old contents with
        // the new ones.
        val dataTmp = combine(battlePlan, timesOfWar, allegianceAbilities, warscrolls)
        // The diff runs with move detection on, while data still holds the old entries. The list
        // is only swapped afterwards, just before the updates are dispatched, so the notifications
        // line up with the new contents.
        val diffResult = DiffUtil.calculateDiff(AnyDiffUtilCallback(data, dataTmp), true)
        data.clear()
        data.addAll(dataTmp)
        diffResult.dispatchUpdatesTo(this)
    }
    /**
     * The sections always come out in the same order: battle plan, time of war, allegiance
     * abilities, warscrolls. Each header is present even when its section is empty. For example,
     * no battle plan, one time of war and two warscrolls give [BATTLEPLAN, TIME_OF_WAR, tow,
     * ALLEGIANCE_ABILITIES, WARSCROLL, w1, w2].
     */
    private fun combine(battlePlans: MyBattleItem?, timeOfWars: List<MyBattleItem>, allegianceAbilities: List<MyBattleItem>, warscrolls: List<MyBattleWarscroll>): List<Any> {
        val tmp = mutableListOf<Any>(Type.BATTLEPLAN)
        battlePlans?.let { battlePlan ->
            tmp.add(battlePlan)
        }
        tmp.add(Type.TIME_OF_WAR)
        tmp.addAll(timeOfWars)
        tmp.add(Type.ALLEGIANCE_ABILITIES)
        tmp.addAll(allegianceAbilities)
        tmp.add(Type.WARSCROLL)
        tmp.addAll(warscrolls)
        return tmp
    }

    /**
     * These position checks all go through getItemViewType, so they share its exception for
     * unknown item type strings.
     */
    fun isTimeOfWar(position: Int): Boolean {
        return getItemViewType(position) == MY_BATTLE_ITEM_TIME_OF_WAR
    }

    fun isAllegianceAbility(position: Int): Boolean {
        return getItemViewType(position) == MY_BATTLE_ITEM_ALLEGIANCE_ABILITIES
    }

    fun isBattlePlan(position: Int): Boolean {
        return getItemViewType(position) == MY_BATTLE_ITEM_BATTLEPLAN
    }
    
    fun isHeader(position: Int): Boolean {
        val itemViewType = getItemViewType(position)
        // True only for the four section header view types. Item and warscroll rows return false.
        return itemViewType == BATTLEPLAN_HEADER || itemViewType == WARSCROLL_HEADER || itemViewType == TIME_OF_WAR_HEADER || itemViewType == ALLEGIANCE_ABILITIES_HEADER
    }
    
    /**
     * Refreshes every WarscrollBase entry with a matching id, which may be more than one row.
     * Other entry types are never matched.
     */
    fun notifyItemChanged(id: String) {
        data.forEachIndexed { index, item ->
            if (item is WarscrollBase && item.id == id)
                this.notifyItemChanged(index)
        }

    }
    
    override fun onMyBattleItemClicked(
        item: WarscrollBase,
        type: Type,
        fromMyBattle: Boolean
    ) {
        // Only MyBattleItem clicks open the detail view. Other items, along with the type and
        // fromMyBattle arguments, are ignored.
        when (item) {
            is MyBattleItem -> {
                interactionListeners.showBattleItemDetail(item)
            }
        }
    }
}
