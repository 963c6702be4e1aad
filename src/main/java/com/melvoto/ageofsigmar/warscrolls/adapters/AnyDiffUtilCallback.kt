package com.melvoto.ageofsigmar.warscrolls.adapters

import androidx.recyclerview.widget.DiffUtil
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase
import io.realm.RealmObject

class AnyDiffUtilCallback(private val oldList: List<Any>,
                          private val newList: List<Any>): DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem: Any = oldList[oldItemPosition]
        val newItem: Any = newList[newItemPosition]

        // Reading fields of a deleted or invalidated Realm object throws, so such pairs are
        // reported as different items before any id is read.
        if (oldItem is RealmObject && newItem is RealmObject) {
            if ((oldItem.isValid && newItem.isValid) == false)
                return false
        }

        // Pairs of different or unlisted types never match, so the adapter removes and re-inserts
        // them rather than rebinding.
        return when {
            oldItem is Warscroll && newItem is Warscroll -> oldItem.id == newItem.id
            oldItem is String && newItem is String -> oldItem == newItem
            oldItem is MyBattleItem && newItem is MyBattleItem -> oldItem.id == newItem.id
            oldItem is Type && newItem is Type -> oldItem == newItem
            else -> false
        }
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem is Warscroll && newItem is Warscroll -> oldItem == newItem
            oldItem is String && newItem is String -> oldItem == newItem
            oldItem is MyBattleItem && newItem is MyBattleItem -> oldItem == newItem
            // A Type row's content depends on the rest of the list. It counts the WarscrollBase
            // entries of that type in each list, so the row rebinds when adding becomes enabled or
            // disabled even though the Type itself is unchanged.
            // A deleted Realm entry in the old list cannot be read, so the row is rebound.
            oldItem is Type && newItem is Type -> if (oldList.any { it is RealmObject && !it.isValid }) false else {
                oldItem.isAddEnabled(
                    oldList.filterIsInstance<WarscrollBase>().filter { it.getTypeEnum() == oldItem }.size) ==
                newItem.isAddEnabled(
                    newList.filterIsInstance<WarscrollBase>().filter { it.getTypeEnum() == newItem }.size)
            }
            else -> false
        }
    }
}
