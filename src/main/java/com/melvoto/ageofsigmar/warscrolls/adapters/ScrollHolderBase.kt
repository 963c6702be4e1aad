/*
 * Base view holder for warscroll list rows. setupWithItem stores the item and its type, and shows
 * a progress ring with a scrim while a BookDownloaderAsync is supplied. A click opens the item in
 * WarscrollViewerActivity when it can be opened, starts a download when it is purchased, and
 * otherwise calls the showRequiredProducts hook, which does nothing here. A long click on an
 * openable item offers to delete its content, then rebinds the row. scroll and type are lateinit,
 * so clicks before setupWithItem would throw.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.common.utils.App
import com.melvoto.ageofsigmar.common.utils.BookDownloaderAsync
import com.melvoto.ageofsigmar.mybattle.adapters.OnReadItemClickedListener
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollViewerActivity
import com.melvoto.epubviewer.ContentManager
import com.melvoto.epubviewer.models.Identifiable
import com.google.android.material.snackbar.Snackbar
import io.netopen.hotbitmapgg.library.view.RingProgressBar
import java.io.Serializable
import java.util.concurrent.RejectedExecutionException

abstract class ScrollHolderBase(itemView: View,
                                protected var adapter: RecyclerView.Adapter<*>,
                                protected var interactionListeners: ScrollAdapterListeners?

) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    protected lateinit var scroll: WarscrollBase

    protected lateinit var type: Type
    protected var listener: OnReadItemClickedListener? = null

    /**
     * These getters call findViewById on every access rather than caching the view.
     */
    val imageView: SimpleDraweeView?
        get() = itemView.findViewById(R.id.row_battle_item_image)
    val title: TextView?
        get() = itemView.findViewById(R.id.row_battle_item_title)
    val progress: RingProgressBar?
        get() = itemView.findViewById(R.id.row_battle_item_download_bar)
    private val scrim: View?
        get() = itemView.findViewById(R.id.row_battle_item_download_scrim)

    open fun setupWithItem(warscroll: WarscrollBase, async: BookDownloaderAsync?, type: Type) {
        this.scroll = warscroll
        this.type = type
        setProgressVisibility(async)

        this.title?.setText(scroll.name)
    }

    fun setOnReadItemClickedListener(listener: OnReadItemClickedListener) {
        this.listener = listener
    }

    /**
     * With a task, the progress bar is handed to it so it can drive the ring. Without one, the
     * ring is hidden and reset to 0, so a recycled row never shows another item's progress.
     */
    private fun setProgressVisibility(async: BookDownloaderAsync?) {
        if (async != null) {
            progress?.visibility = View.VISIBLE
            scrim?.visibility = View.VISIBLE
            async!!.updateProgressBarReference(progress)
        } else {
            progress?.visibility = View.INVISIBLE
            scrim?.visibility = View.INVISIBLE
            progress?.progress = 0
        }
    }

    /**
     * When a listener is set, the host decides how to launch the intent; otherwise the clicked
     * view's context starts the activity directly.
     */
    private fun openItemAsEpub(v: View) {
        val intent = Intent(App.getContext(), WarscrollViewerActivity::class.java)
        intent.putExtra("BOOK_ID", scroll.id)
        intent.putExtra("BOOK_TITLE", scroll.name)
        // The cast picks the Serializable overload of putExtra.
        intent.putExtra("key_book_type", type as Serializable)

        if (listener != null) {
            listener!!.onReadItemClicked(intent)
        } else {
            v.context.startActivity(intent)
        }
    }

    protected open fun startDownload() {
        try {
            val async: BookDownloaderAsync
            // Only Warscroll and MyBattleItem get a task; any other subtype returns without
            // starting anything.
            when (scroll) {
                is Warscroll -> async = BookDownloaderAsync(scroll as Warscroll, type, progress, false)
                is MyBattleItem -> async = BookDownloaderAsync(scroll as MyBattleItem, type, progress, false)
                else -> return
            }
            async.executeOnExecutor(BookDownloaderAsync.BOOK_DOWNLOADER_EXECUTOR)
            // Listeners learn of the task only after it has been queued, and the row is then
            // rebound.
            interactionListeners?.onItemDownloading(scroll, async)
            adapter.notifyItemChanged(adapterPosition)
        } catch (e: RejectedExecutionException) {
            progress?.let { Snackbar.make(it,R.string.snackbar_max_downloads_reached,0).show() }
        }
    }

    /**
     * Openability is checked first, so an item that is purchased and already downloaded opens
     * rather than downloading again.
     */
    override fun onClick(v: View) {
        if (scroll.getOpenableState(App.getContext())) {
            openItemAsEpub(v)
        } else if (scroll.purchasedState == Identifiable.PurchasedState.PURCHASED) {
            startDownload()
        } else {
            showRequiredProducts()
        }
    }

    protected open fun showRequiredProducts(){}

    /**
     * This forwards only when the adapter itself implements ScrollAdapterListeners, but it calls
     * the separately held interactionListeners.
     */
    fun showCancelDialog() {
        if (adapter is ScrollAdapterListeners) {
            interactionListeners?.showDownloadCancelDialog(scroll)
        }
    }

    /**
     * Returns true in every case, consuming the long click even when no dialog appears.
     */
    override fun onLongClick(v: View): Boolean {
        if (scroll.getOpenableState(v.context)) {
            val builder = AlertDialog.Builder(v.context)
            builder.setTitle(R.string.dialog_delete_warscroll_title)
            builder.setMessage(v.context.getString(R.string.dialog_delete_warscroll_message, scroll.name))
            builder.setNegativeButton(R.string.button_cancel, null)
            builder.setPositiveButton(R.string.button_delete) { _, _ ->
                ContentManager.removeFailedExtractionAttempt(scroll.id, false, App.getContext())
                // Rebinding with no task clears the progress views and lets subclasses refresh
                // icons for the now-removed content.
                setupWithItem(scroll, null, type)
            }
            builder.show()
        }
        return true
    }
}
