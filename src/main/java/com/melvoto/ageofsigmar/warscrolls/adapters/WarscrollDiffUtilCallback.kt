/*
 * Tells DiffUtil how two warscroll lists relate. Entries with the same id count as the same item,
 * and an item is redrawn only when its two Warscroll objects are not equal.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import androidx.recyclerview.widget.DiffUtil

import com.melvoto.ageofsigmar.warscrolls.models.Warscroll

class WarscrollDiffUtilCallback(
  private val oldList: List<Warscroll>,
  private val newList: List<Warscroll>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldList.count()

  override fun getNewListSize(): Int = newList.count()

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldList[oldItemPosition].id == newList[newItemPosition].id
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldList[oldItemPosition] == newList[newItemPosition]
  }
}
