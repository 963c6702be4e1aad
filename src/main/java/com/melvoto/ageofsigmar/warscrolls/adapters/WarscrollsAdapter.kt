/*
 * Feeds a RecyclerView with a flat list of String section headers and Warscroll rows, built from a
 * grouped map and updated through DiffUtil. Download state lives in the shared Downloader, keyed
 * by item id. onItemDownloading registers a loader there. Binding reattaches this adapter as
 * listener to live loaders. onBookDownloaded or onCancellingCompleted removes the loader and
 * refreshes the row. A weak view reference supplies the context for the cancel dialog and the
 * error snackbar.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.common.api.PurchaseDownloadManager
import com.melvoto.ageofsigmar.common.models.Type
import com.melvoto.ageofsigmar.common.utils.BookDownloaderAsync
import com.melvoto.ageofsigmar.common.utils.Downloader
import com.melvoto.ageofsigmar.mybattle.adapters.HeaderHolder
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase
import com.melvoto.ageofsigmar.warscrolls.views.FragRealmWarscrolls
import com.melvoto.epubviewer.models.Identifiable
import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

/**
 * Passes itself to each ScrollHolder as listener, and also receives download callbacks.
 */
class WarscrollsAdapter(
    private val fragWarscrolls: FragRealmWarscrolls,
    view: View,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ScrollAdapterListeners {

    companion object {
        /**
         * Any item that is not a String gets the scroll type.
         */
        val TYPE_HEADER = 0
        private var TYPE_SCROLL = 1
    }

    /**
     * Each group key String is followed by its Warscroll items, and rows branch on the element's
     * runtime type.
     */
    private val warscrolls = mutableListOf<Any>()

    /**
     * Null when the fragment has no activity, and ScrollHolder then receives null.
     */
    private val purchaseManager = fragWarscrolls.activity?.let {
        PurchaseDownloadManager(it, fragWarscrolls)
    }

    /**
     * Entries outlive row binding, so a recycled row can find a download started earlier.
     */
    private val loaders: Downloader = Downloader.getInstance()
    private var cancellingDialog: ProgressDialog? = null
    /**
     * Held weakly, so the dialog and snackbar are skipped once the view is collected.
     */
    private var viewRef: WeakReference<View>? = WeakReference(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_my_battle_header, parent, false))
        } else {
            ScrollHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_warscroll, parent, false),
                this,
                purchaseManager,
                this
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = warscrolls[position]

        when {
            item is Warscroll -> {
                // Reattach to a running download; drop finished or cancelled ones
                var loader: BookDownloaderAsync? = loaders.get(item.id)
                when {
                    loader == null -> {}
                    // The holder then gets null and shows no download in progress.
                    loader.isComplete || loader.isCancelled -> {
                        loaders.remove(item.id)
                        loader = null
                    }
                    else ->
                        loader.setListener(this)
                }

                (holder as? ScrollHolder)?.setupWithItem(item, loader, Type.WARSCROLL)
            }
            // A header binds only to a HeaderHolder, and other combinations are left untouched.
            item is String && holder is HeaderHolder ->
                holder.setupWithHeader(item, null, null)
        }
    }

    override fun getItemCount(): Int {
        return warscrolls.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (warscrolls[position]) {
            is String -> TYPE_HEADER
            else -> TYPE_SCROLL
        }
    }

    /**
     * Hashes the warscroll id, or the item when the id is null; a header hashes its own string.
     */
    override fun getItemId(position: Int): Long {
        return warscrolls[position].let {
            when (it) {
                is Warscroll -> (it.id ?: it)
                else -> it
            }
        }.hashCode().toLong()
    }

    /**
     * Keys are visited in the map's iteration order. Example: {A:[w1,w2], B:[]} gives [A, w1, w2,
     * B], so an empty group still shows its header.
     */
    fun setData(warscrolls: Map<String, List<Warscroll>>) {
        val result = mutableListOf<Any>()

        warscrolls.keys.forEach {
            result.addAll(mutableListOf<Any>(it).apply {
                warscrolls[it]?.also { scrolls ->
                    addAll(scrolls)
                }
            })
        }

        // The diff compares the old list before it is replaced, with move detection enabled.
        val diffUtilCallback = AnyDiffUtilCallback(this.warscrolls, result)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback, true)

        this.warscrolls.clear()
        this.warscrolls.addAll(result)

        // Dispatch comes after the swap, because the adapter then reads positions from the new
        // list.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Returns the first Warscroll with that product id, or -1.
     */
    fun getPositionForItemWithProductId(productId: String): Int {
        warscrolls.forEachIndexed { index, any ->
            if (any is Warscroll && any.productIdentifier == productId) {
                return index
            }
        }

        return -1
    }

    /**
     * Stored by id so onBindViewHolder can reattach after the row is recycled.
     */
    override fun onItemDownloading(scroll: Identifiable, downloader: BookDownloaderAsync) {
        downloader.setListener(this)
        loaders.put(scroll.id, downloader)
    }

    override fun onItemSelected(warscroll: Warscroll) {
    }

    /**
     * Continue only closes the dialog. Stop cancels the loader found by id and shows a spinner,
     * which onCancellingCompleted dismisses. Nothing appears if the view was collected.
     */
    override fun showDownloadCancelDialog(scroll: WarscrollBase) {
        viewRef?.get()?.also { view ->
            AlertDialog.Builder(view.context).apply {
                setTitle(R.string.dialog_download_inprogress_title)
                setMessage(R.string.dialog_download_inprogress_message)

                setPositiveButton(R.string.button_continue, null)
                setNegativeButton(R.string.button_stop, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        loaders.get(scroll.id)?.also { loader ->
                            loader.cancel(true)
                            cancellingDialog = ProgressDialog(view.context).apply {
                                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                                isIndeterminate = true
                                setProgressNumberFormat(null)
                                setMessage(view.context.getString(R.string.dialog_cancelling_message))
                                show()
                            }
                        }
                    }
                })
            }.show()
        }
    }

    /**
     * Removed first, so the rebind below finds no loader and shows the final state.
     */
    override fun onBookDownloaded(book: Identifiable, filename: String, failed: Boolean, extract: Boolean) {
        loaders.remove(book.id)

        // An id no longer in the list (-1) triggers no refresh.
        getPositionById(book.id).takeIf { it >= 0 }?.also {
            notifyItemChanged(it)
        }

        if (failed) {
            viewRef?.get()?.also { view ->
                Snackbar.make(view, R.string.snackbar_scroll_download_error, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    override fun onCancellingCompleted(scroll: Identifiable, extract: Boolean) {
        cancellingDialog?.also {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        loaders.remove(scroll.id)

        // Requires scroll to be a WarscrollBase, otherwise the cast throws.
        notifyItemChanged(scroll as WarscrollBase)

        notifyItemChanged(getPositionById(scroll.id))
    }

    /**
     * Refreshes every row whose id matches, not only the first.
     */
    private fun notifyItemChanged(item: WarscrollBase) {
        warscrolls.filterIsInstance<WarscrollBase>().filter { it.id == item.id }.forEach {
            val index = warscrolls.indexOf(it)
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Returns the first WarscrollBase with this id, or -1.
     */
    private fun getPositionById(id: String): Int {
        warscrolls.forEachIndexed { index, item ->
            if (item is WarscrollBase && item.id == id) {
                return index
            }
        }

        return -1
    }

    /**
     * Later dialogs and snackbars attach to the new view.
     */
    fun setViewRef(viewRef: View) {
        this.viewRef = WeakReference(viewRef)
    }
}
