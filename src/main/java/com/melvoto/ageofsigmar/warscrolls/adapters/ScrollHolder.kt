/*
 * Binds one warscroll row. On top of the base binding, it shows the item image, a buy-now button
 * that opens the item's link in a custom tab, an availability icon and a selector. The icon's
 * image and busy spinner follow the purchase state, whether the item can be opened, and whether a
 * download task was passed in. The selector toggles the item's battle selection. Clicks on the
 * image and the icon run through onClick: it uses the base open, download or purchase logic, but
 * asks to cancel while the icon is working.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.api.PurchaseDownloadManager
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.common.ui.WorkableImageView
import com.melvoto.ageofsigmar.common.utils.App
import com.melvoto.ageofsigmar.common.utils.BookDownloaderAsync
import com.melvoto.ageofsigmar.common.utils.Util
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase
import com.melvoto.ageofsigmar.warscrolls.setSelectedForBattle
import com.melvoto.epubviewer.models.Identifiable
import android.net.Uri

class ScrollHolder(itemView: View,
                   adapter: RecyclerView.Adapter<*>,
                   private val purchaseManager: PurchaseDownloadManager?,
                   interactionListeners: ScrollAdapterListeners?
) : ScrollHolderBase(itemView, adapter, interactionListeners), View.OnClickListener, View.OnLongClickListener {

    private val buyNow: ImageView? = itemView.findViewById(R.id.row_warscroll_buy_now)
    private val availabilityIcon: WorkableImageView? = itemView.findViewById(R.id.row_warscroll_availability_icon)
    /**
     * All three views are nullable lookups, so a layout without them still binds, and every use
     * below is null-safe.
     */
    private val selector: ImageView? = itemView.findViewById(R.id.row_warscroll_selector)

    /**
     * Holders are reused across items, so these listeners are attached once here. The availability
     * icon's listeners are set on every bind instead.
     */
    init {
        selector?.setImageResource(R.drawable.book_download)
        imageView?.setOnClickListener(this)
        imageView?.setOnLongClickListener(this)
    }

    override fun setupWithItem(warscroll: WarscrollBase, async: BookDownloaderAsync?, type: Type) {
        super.setupWithItem(warscroll, async, type)

        // scroll is only assigned inside the super call, so this must follow it.
        imageView?.setImageURI(scroll.image)

        if (warscroll is Warscroll) {
            val buyNowUrl = warscroll.buyNowUrl
            // A null or empty link hides the button. Its click listener is still replaced on each
            // bind, so it always opens the current item's link.
            val visibility = if (TextUtils.isEmpty(buyNowUrl)) View.GONE else View.VISIBLE
            buyNow?.setOnClickListener {
                val activity = Util.getActivityFromContext(it.context)
                if (activity != null) {
                    Util.customTabs(activity, Uri.parse(buyNowUrl))
                }
            }
            buyNow?.visibility = visibility
        } else {
            buyNow?.visibility = View.GONE
        }

        availabilityIcon?.isWorking = async != null

        // Only purchased items get the selector. They show the read icon if the item can already
        // be opened, and the download icon otherwise.
        if (warscroll.purchasedState == Identifiable.PurchasedState.PURCHASED) {
            val resource = if (this.scroll.getOpenableState(App.getContext())) R.drawable.book_read else R.drawable.book_download
            availabilityIcon?.setImageResource(resource)
            selector?.visibility = View.VISIBLE
        } else {
            availabilityIcon?.setImageResource(R.drawable.warscroll_locked)
            selector?.visibility = View.GONE
        }
        availabilityIcon?.isWorking = async != null || false

        selector?.setOnClickListener(checkChanged)
        setSelectorImage(this.scroll.isSelectedForBattle)

        availabilityIcon?.setOnClickListener(this)
        availabilityIcon?.setOnLongClickListener(this)
    }

    /**
     * Passes the current selection, which setItemSelectedForMyBattle then inverts.
     */
    private val checkChanged: (View) -> Unit = { _ -> setItemSelectedForMyBattle(this.scroll.isSelectedForBattle) }

    private fun setItemSelectedForMyBattle(selected: Boolean) {
        // Inverts the flag. For example, selected true becomes false, listeners get
        // onItemSelected, and the selector drops to alpha 127.
        scroll.setSelectedForBattle(!selected)
        if (interactionListeners != null) {
            interactionListeners!!.onItemSelected(scroll as Warscroll)
        }
        setSelectorImage(scroll.isSelectedForBattle)
    }

    override fun onClick(v: View) {
        // isWorking is null when the layout has no availability icon, so that case also falls back
        // to the base click handling.
        when (availabilityIcon?.isWorking) {
            false, null -> super.onClick(v)
            else -> showCancelDialog()

        }
    }

    override fun startDownload() {
        // Marks the icon busy before the base starts the task, so a further click goes to the
        // cancel dialog instead of starting a second download.
        availabilityIcon?.isWorking = true
        super.startDownload()
    }

    override fun showRequiredProducts() {
        purchaseManager?.showRequiredProducts(availabilityIcon!!, scroll, availabilityIcon!!, 0, 0, false)
    }

    private fun setSelectorImage(selected: Boolean) {
        selector?.setImageResource(R.drawable.root_tab_my_battle)
        // 255 is fully opaque and 127 is roughly half, so the icon stays the same and only its
        // opacity shows the selection.
        selector?.imageAlpha = if (selected) 255 else 127
    }
}
