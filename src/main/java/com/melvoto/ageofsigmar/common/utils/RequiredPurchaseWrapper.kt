/*
 * Shows a popup anchored to a view that lists the books named in a battalion's requiredProducts,
 * and opens a book's detail screen when one is tapped. Only the last popup is tracked, through a
 * weak reference, and it is dismissed before a new one is built. No popup is shown when the
 * anchor's bottom edge lies below the usable screen height.
 */
package com.melvoto.ageofsigmar.common.utils

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.WindowManager

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.books.api.BooksManager
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.views.BookDetailActivity
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.BookActionItem
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.LockedAnchoredDialog
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.SubtitleActionItem
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll

import java.lang.ref.WeakReference

class RequiredPurchaseWrapper {

    private var dialog: WeakReference<LockedAnchoredDialog>? = null

    fun showRequiredProducts(view: View?, battalion: BattalionWarscroll, xOffset: Int, yOffset: Int, isDialog: Boolean) {
        if (view == null) return
        val context = view.context
        dialog?.get()?.dismiss()
        val location = IntArray(2)
        // Screen coordinates give the anchor's rectangle; for example, a 100×40 view at (20, 900)
        // gives Rect(20, 900, 120, 940).
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = location[0] + view.width
        val bottom = location[1] + view.height
        val triggerRect = Rect(left, top, right, bottom)
        val size = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(size)
        // Outside a dialog, half the navigation bar height is taken off the display height; with a
        // height of 1920 and an offset of 48, any anchor whose bottom is past 1872 gets no popup.
        val offset: Int = if(!isDialog) {
            (context.resources.getDimension(R.dimen.activity_root_navigation_bar_height) / 2).toInt()
        } else {
            0
        }
        if (triggerRect.bottom > size.y - offset) return

        val dialog = LockedAnchoredDialog(view.context)
        this.dialog = WeakReference(dialog)
        dialog.setTitleText(context.resources.getString(R.string.required_products_popup_text))
        // Product ids with no matching book are dropped, so the Books heading can appear with no
        // entries under it.
        if (battalion.requiredProducts.isNotEmpty()) {
            dialog.addAnchoredDialogItem(SubtitleActionItem("Books"))
            val books = mutableListOf<Book>()
            battalion.requiredProducts.forEach{
                BooksManager.getBookByProductIdentifier(it)?.let{ book ->
                    books.add(book)
                }
            }

            books.forEach {
                dialog.addAnchoredDialogItem(BookActionItem(it))
            }
        }
        dialog.setOnActionClickedListener(ActionClickedListener(view))
        dialog.show(view, xOffset, yOffset)
    }

    private inner class ActionClickedListener(private val view: View) : LockedAnchoredDialog.OnActionClickedListener {
        override fun bookClicked(book: Book) {
            view.context.startActivity(BookDetailActivity.getIntent(view.context, book))
        }
        override fun purchaseClicked(productIdentifier: String) {

        }
    }

}
