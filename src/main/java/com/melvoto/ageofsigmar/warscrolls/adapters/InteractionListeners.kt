/*
 * Joins the read-item click and scroll adapter callbacks with a request to show one battle item's
 * detail.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import com.melvoto.ageofsigmar.mybattle.adapters.OnReadItemClickedListener
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem

interface InteractionListeners : OnReadItemClickedListener, ScrollAdapterListeners {
    fun showBattleItemDetail(item: MyBattleItem)
}
