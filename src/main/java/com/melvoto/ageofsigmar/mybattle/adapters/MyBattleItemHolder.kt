/*
 * Binds an item row by setting its image, the image's aspect ratio and a lock icon. Clicks on the
 * image go to a listener that is chosen by the type of the owning adapter.
 */
package com.melvoto.ageofsigmar.mybattle.adapters

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.common.utils.BookDownloaderAsync
import com.melvoto.ageofsigmar.warscrolls.adapters.ScrollAdapterListeners
import com.melvoto.ageofsigmar.warscrolls.adapters.ScrollHolderBase
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase
import com.melvoto.epubviewer.models.Identifiable

class MyBattleItemHolder(itemView: View,
                         adapter: RecyclerView.Adapter<*>,
                         private var fromMyBattle: Boolean = true,
                         listeners: ScrollAdapterListeners? = null) :
    ScrollHolderBase(itemView, adapter, listeners), View.OnClickListener,
    View.OnLongClickListener {

    /**
     * Nullable because the layout may lack locked_icon; every use goes through a safe call.
     */
    private var lockedItem: ImageView? = itemView.findViewById(R.id.locked_icon)

    interface OnMyBattleItemClickedListener {
        fun onMyBattleItemClicked(item: WarscrollBase, type: Type, fromMyBattle: Boolean)
    }

    init {
        imageView?.setOnClickListener(this)
        imageView?.setOnLongClickListener(this)
    }

    override fun setupWithItem(warscroll: WarscrollBase, async: BookDownloaderAsync?, type: Type) {
        super.setupWithItem(warscroll, async, type)
        // Battleplans get a ratio of 1.5, and every other type gets 3.0.
        imageView?.setAspectRatio(if (type == Type.BATTLEPLAN) 1.5f else 3.0f)
        imageView?.setImageURI(warscroll.image)
        // For example, fromMyBattle false with a purchasedState other than PURCHASED gives
        // VISIBLE. If either condition fails, the lock is hidden.
        lockedItem?.visibility = if (!fromMyBattle && warscroll.purchasedState != Identifiable.PurchasedState.PURCHASED) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // MyBattleAdapter is itself the listener, and MyBattleItemAdapter supplies its listener
        // field. Any other adapter returns early, so the click does nothing.
        val listener: OnMyBattleItemClickedListener = when(adapter) {
            is MyBattleAdapter -> adapter as MyBattleAdapter
            is MyBattleItemAdapter -> (adapter as MyBattleItemAdapter).listener
            else -> return
        }
        listener.onMyBattleItemClicked(scroll, type, fromMyBattle)
    }
}
