/*
 * Shows one book cover in a storefront row and routes taps on it. bind loads the cover through
 * Fresco at the storefront item size and sets handlers: a tap opens the epub viewer when the book
 * is openable and its detail screen otherwise, while a long press on an openable book offers a
 * delete dialog. Confirming asks ContentManager to remove the book's content and then tells the
 * shared BookListener that book data changed.
 */
package com.melvoto.ageofsigmar.books.adapters.viewholders

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.views.BookDetailActivity
import com.melvoto.ageofsigmar.books.views.BookListener
import com.melvoto.ageofsigmar.common.utils.App
import com.melvoto.epubviewer.ContentManager
import com.melvoto.epubviewer.ViewerActivity

class BookHolder(
        private var listener: BookListener,
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val cover = itemView.findViewById<View>(R.id.row_book_thumbnail) as SimpleDraweeView
    private var book: Book? = null

    fun bind(book: Book) {
        val context = cover.context
        // The cover URL depends on whether the app runs on a phone, and the resize options decode
        // the image down to the row's dimension resources, in pixels.
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(book.getCoverImage(App.isPhone())))
                .setResizeOptions(ResizeOptions(
                        cover.context.resources.getDimension(R.dimen.store_front_book_item_dimen_width).toInt(),
                        cover.context.resources.getDimension(R.dimen.store_front_book_item_dimen_height).toInt())
                )
                .build()
        val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(cover.controller)
                .setImageRequest(request)
                .build() as PipelineDraweeController
        cover.controller = controller
        this.book = book
        // Transition names exist only from API 21, and each cover takes its book's id as its name.
        if (Build.VERSION.SDK_INT >= 21) cover.transitionName = book.id
        cover.setOnClickListener {
            // Openable state is checked at tap time, not at bind time, so a book that became
            // openable after binding opens in the viewer.
            if (book.getOpenableState(context)) {
                val intent = Intent(context, ViewerActivity::class.java)
                intent.putExtra("BOOK_ID", book.id)
                intent.putExtra("BOOK_TITLE", book.name)
                context.startActivity(intent)
            } else {
                context.startActivity(BookDetailActivity.getIntent(context, book))
            }
        }
        cover.setOnLongClickListener {
            if (book.getOpenableState(context)) renderDeleteDialog(book)
            // Returning true consumes the long press even when no dialog is shown.
            true
        }
    }

    fun unbind() { book = null }

    private fun renderDeleteDialog(book: Book) {
        AlertDialog
                .Builder(cover.context)
                .setTitle(R.string.dialog_delete_book_title)
                .setMessage(cover.context.getString(R.string.dialog_delete_book_message, book.name))
                .setNegativeButton(R.string.dialog_delete_negative, null)
                .setPositiveButton(R.string.dialog_delete_positive) { _, _ ->
                    ContentManager.removeFailedExtractionAttempt(book.id, false, App.getContext())
                    listener.bookDataChanged()
                }
                .show()
    }

}
