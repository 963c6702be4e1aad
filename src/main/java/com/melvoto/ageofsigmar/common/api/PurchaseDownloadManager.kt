/*
 * Builds anchored popups that list what a locked warscroll needs, and starts in-app purchases from
 * them. Both show methods first dismiss any popup still held by the weak reference. They skip
 * showing when the anchor's bottom edge lies below the screen height. They then fill a
 * LockedAnchoredDialog with subtitle headers and action items. A purchase click marks the image
 * view as working and goes through beginPurchase, which launches the flow on ApiManager's shared
 * IabHelper. Purchase results, book clicks and battle pack clicks are passed to the Listeners
 * callback. The exception is the general popup, which opens book details itself.
 */
package com.melvoto.ageofsigmar.common.api

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.battlepacks.api.BattlepackManager
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack
import com.melvoto.ageofsigmar.books.api.BooksManager
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.views.BookDetailActivity
import com.melvoto.ageofsigmar.common.billing.IabHelper
import com.melvoto.ageofsigmar.common.billing.IabResult
import com.melvoto.ageofsigmar.common.billing.Purchase
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.common.ui.WorkableImageView
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.BattlePackActionItem
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.BookActionItem
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.LockedAnchoredDialog
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.PurchasableActionItem
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.SubtitleActionItem
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase

import java.lang.ref.WeakReference

class PurchaseDownloadManager(private val activity: Activity, private val callback: Listeners?) {
    /**
     * Only the most recent popup is tracked, and the weak reference does not keep a dismissed
     * popup alive.
     */
    private var dialog: WeakReference<LockedAnchoredDialog>? = null

    fun showRequiredProducts(v: View, scroll: WarscrollBase, view: WorkableImageView, xOffset: Int, yOffset: Int, isDialog: Boolean) {
        val context = v.context
        if (dialog != null && dialog!!.get() != null) {
            dialog!!.get()!!.dismiss()
        }
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val thisRect = Rect(location[0], location[1],
                location[0] + v.width, location[1] + v.height)
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(point)
        var padding = 0
        if (!isDialog) {
            padding = (context.resources
                    .getDimension(R.dimen.activity_root_navigation_bar_height) / 2).toInt()
        }
        // The half bar height is subtracted only outside dialogs. For example, with a 1920 px
        // screen and a 112 px bar the padding is 56, so an anchor whose bottom is at 1870 is
        // skipped because 1870 > 1864.
        if (thisRect.bottom > point.y - padding) {
            return
        }
        val dialog = LockedAnchoredDialog(context)
        this.dialog = WeakReference(dialog)
        val message = context.resources.getString(R.string.required_products_popup_text)
        dialog.setTitleText(message)
        // The solo purchase row appears only when the scroll has a product identifier, is not
        // excluded from solo purchase and is on sale.
        if (!TextUtils.isEmpty(scroll.productIdentifier) && !scroll.isExcludeSoloPurchase && scroll.isOnSale) {
            val title = scroll.name
            val subtitleActionItem = SubtitleActionItem(
                    title)
            dialog.addAnchoredDialogItem(subtitleActionItem)
            // An empty price shows the text "Loading" in place of a price.
            val price = if (TextUtils.isEmpty(scroll.price)) "Loading" else scroll.price
            val actionItem = PurchasableActionItem(price,
                    scroll.productIdentifier ?: "")
            dialog.addAnchoredDialogItem(actionItem)
        }
        // The battle packs that include the scroll, as recorded by ApiManager's content set-up.
        val battlePacks = BattlepackManager.getItemBundleIdentifiers(scroll.productIdentifier)
                ?.mapNotNull { BattlepackManager.getBattlePackByProductIdentifier(it) }
        // Identifiers that resolve to no pack are dropped by mapNotNull. A null identifier list or
        // no resolved packs leaves out the whole section, header included.
        if (!battlePacks.isNullOrEmpty()) {
            dialog.addAnchoredDialogItem(SubtitleActionItem("Battle Packs"))
            battlePacks.forEach { dialog.addAnchoredDialogItem(BattlePackActionItem(it)) }
        }
        val requiredProducts = scroll.requiredProducts
        if (!requiredProducts.isEmpty()) {
            dialog.addAnchoredDialogItem(SubtitleActionItem("Books"))
            for (product in requiredProducts) {
                // Products with no matching book are skipped, but the "Books" header has already
                // been added even if none resolve.
                val book = BooksManager.getBookByProductIdentifier(product.value) ?: continue
                val actionItem = BookActionItem(book)
                dialog.addAnchoredDialogItem(actionItem)
            }
        }
        // In this popup, book clicks open BookDetailActivity directly and battle pack clicks go to
        // the callback.
        dialog.setOnActionClickedListener(ActionClickedListener(view))
        dialog.show(v, xOffset, yOffset)
    }

    fun showRequiredBattleProfileProduct(v: View, scroll: Warscroll, view: WorkableImageView) {
        val context = view.context
        if (dialog != null && dialog!!.get() != null) {
            dialog!!.get()!!.dismiss()
        }
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        val thisRect = Rect(location[0], location[1],
                location[0] + v.width, location[1] + v.height)
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(point)
        // Unlike showRequiredProducts, no navigation bar padding is used; the anchor is compared
        // with the full screen height.
        if (thisRect.bottom > point.y) {
            return
        }
        val dialog = LockedAnchoredDialog(v.context)
        this.dialog = WeakReference(dialog)
        val message = context.resources.getString(R.string.required_products_popup_text)
        dialog.setTitleText(message)
        val battleProfile = scroll.battleProfile
        if (battleProfile != null) {
            val requiredProduct = battleProfile.requiredProduct
            if (!TextUtils.isEmpty(requiredProduct)) {
                dialog.addAnchoredDialogItem(SubtitleActionItem("Books"))
                // If the required book is not found, the method returns without showing anything,
                // after any earlier popup has already been dismissed.
                val book = BooksManager.getBookByProductIdentifier(requiredProduct) ?: return
                val actionItem = BookActionItem(book)
                dialog.addAnchoredDialogItem(actionItem)
            }
        }
        dialog.setOnActionClickedListener(
            object : LockedAnchoredDialog.OnActionClickedListener {
                override fun purchaseClicked(productIdentifier: String) {
                    view.setWorking(true)
                    beginPurchase(productIdentifier)
                }

                override fun bookClicked(book: Book) {
                    // The book must have a product identifier and a type that names a Type
                    // constant; otherwise this line throws.
                    callback?.bookClicked(book.productIdentifier!!, Type.valueOf(book.type))
                }
            })
        dialog.show(v, 0, 0)
    }

    fun beginPurchase(productId: String) {
        try {
            // When the helper is missing or not ready, a toast asks the user to retry instead of
            // launching.
            if (ApiManager.iabHelper != null && ApiManager.iabHelper!!.readyForUse()) {
                ApiManager.iabHelper!!.launchPurchaseFlow(activity,
                        productId, REQ_BUY_BOOK, purchaseFinished)
            } else {
                Toast.makeText(activity, "Please try again in a minute", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IabHelper.IabAsyncInProgressException) {
            e.printStackTrace()
        }

    }

    /**
     * Passes the billing result and the possibly null purchase to the callback unchanged; with no
     * callback the result is dropped.
     */
    private val purchaseFinished = IabHelper.OnIabPurchaseFinishedListener { result, info ->
        callback?.onPurchaseFlowCompleted(result, info)
    }

    interface Listeners {
        fun onPurchaseFlowCompleted(result: IabResult, info: Purchase?)
        fun bookClicked(identifier: String, type: Type)
        fun subscriptionClicked()
        fun battlePackClicked(identifier: String)
    }

    /**
     * The image view may be null, in which case a purchase starts without any working indicator.
     */
    private inner class ActionClickedListener(private val workableImageView: WorkableImageView?) : LockedAnchoredDialog.OnActionClickedListener {
        override fun purchaseClicked(productIdentifier: String) {
            workableImageView?.setWorking(true)
            beginPurchase(productIdentifier)
        }

        override fun bookClicked(book: Book) {
            activity.startActivity(BookDetailActivity.getIntent(activity, book))
        }

        override fun battlePackClicked(battlePack: BattlePack) {
            callback?.battlePackClicked(battlePack.productIdentifier)
        }
    }

    companion object {
        /**
         * The request code passed with every purchase launch from this class.
         */
        private var REQ_BUY_BOOK = 61834
    }
}
