package com.melvoto.ageofsigmar.warscrolls.adapters

import com.melvoto.ageofsigmar.common.utils.BookDownloaderAsync
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase
import com.melvoto.epubviewer.models.Identifiable

/**
 * Through the supertype, implementers also take download-finished callbacks alongside these
 * selection and download events.
 */
interface ScrollAdapterListeners : BookDownloaderAsync.OnBookDownloadedListener {
    /**
     * Called when an item is downloading with the given downloader
     */
    fun onItemDownloading(scroll: Identifiable, downloader: BookDownloaderAsync)

    /**
     * Called when the user picks an item, with its warscroll.
     */
    fun onItemSelected(warscroll: Warscroll)

    /**
     * Called when an item started downloading and a user wants to cancel the download
     */
    fun showDownloadCancelDialog(scroll: WarscrollBase)
}
