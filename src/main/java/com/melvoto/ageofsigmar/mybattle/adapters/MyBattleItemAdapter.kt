/*
 * Feeds a RecyclerView from a mixed list in which String entries become header rows and every
 * other entry becomes an item row. setData diffs the new list against the current one and pushes
 * the changes to the view. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Item clicks reach the listener field through
 * MyBattleItemHolder, which reads it from this adapter.
 */
package com.melvoto.ageofsigmar.mybattle.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.common.viewholders.HeaderHolder
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem
import com.melvoto.ageofsigmar.warscrolls.adapters.AnyDiffUtilCallback
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase

import java.util.ArrayList

class MyBattleItemAdapter(var listener: MyBattleItemHolder.OnMyBattleItemClickedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the first setData diff reports every entry as an insertion.
     */
    private var components: List<Any> = ArrayList()

    override fun getItemViewType(position: Int): Int {

        // Non-String entries fall through to the default adapter type, 0, which never equals
        // VIEW_TYPE_HEADER.
        return when (components[position]) {
            is String -> VIEW_TYPE_HEADER
            else -> super.getItemViewType(position)
        }
    }

    fun setData(components: List<Any>) {
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(AnyDiffUtilCallback(this.components, components), false)
        // The list is swapped before dispatching because the notify calls make the view read the
        // item count and rows from the new list.
        this.components = components
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder

        if (viewType == VIEW_TYPE_HEADER) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.row_my_battle_picker_header, parent, false)
            holder = HeaderHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.row_my_battle_time_of_war, parent, false)
            // Every non-header row uses the time-of-war layout. Passing false for fromMyBattle
            // lets unpurchased items show the lock icon.
            holder = MyBattleItemHolder(view, this, false)
        }

        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is HeaderHolder) {
            viewHolder.title.text = components[position] as String
            viewHolder.addButton.visibility = View.GONE
        } else {
            val typeString = (components[position] as MyBattleItem).type
            // Type.valueOf throws IllegalArgumentException unless the string exactly matches a
            // Type constant name. The entry must also be a WarscrollBase for the cast below.
            val type = Type.valueOf(typeString)
            (viewHolder as MyBattleItemHolder).setupWithItem(components[position] as WarscrollBase, null, type)
        }
    }

    override fun getItemCount(): Int {
        return components.size
    }

    fun isHeader(position: Int): Boolean {
        return getItemViewType(position) == VIEW_TYPE_HEADER
    }
}
