/*
 * Keeps one process-wide map of BookDownloaderAsync tasks, with one entry per item and per kind.
 * Each key is the item id plus a suffix for either the full book or the extract. download starts a
 * task on the shared executor and registers it. Callers look it up again with get, and getProgress
 * reports which of the two kinds are still running. Entries whose task has completed or been
 * cancelled are dropped by removeInactive, or by getProgress when it checks them.
 */
package com.melvoto.ageofsigmar.common.utils;

import android.view.View;

import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.models.DownloadsInProgress;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.epubviewer.models.Identifiable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public class Downloader
{
    private static final Downloader ourInstance = new Downloader();
    private static final String TAG = "Downloader";
    private static final String EXTRACT = "-extract";
    private static final String EPUB = "-pub";

    /**
     * Entries stay after a task ends until remove, removeInactive or getProgress takes them out.
     */
    private HashMap<String, BookDownloaderAsync> downloadingItems = new HashMap<>();

    public static Downloader getInstance()
    {
        return ourInstance;
    }

    private Downloader()
    {
    }

    public interface DownloaderListeners extends BookDownloaderAsync.OnBookDownloadedListener
    {
        void onDownloadFailed();

        void onDownloadStarted(Book bookToDownload);
    }

    public void remove(Identifiable bookToDownload, boolean downloadExtract)
    {
        remove(getKey(bookToDownload, downloadExtract));
    }

    public void remove(String key)
    {
        downloadingItems.remove(key);
    }


    /**
     * For id "42" this gives "42-extract" or "42-pub", so a full download and an extract of the
     * same book never share an entry.
     */
    private String getKey(Identifiable bookToDownload, boolean downloadExtract)
    {
        return bookToDownload.getId() + (downloadExtract ? EXTRACT : EPUB);
    }

    public void removeInactive()
    {
        Iterator<Map.Entry<String, BookDownloaderAsync>> i = downloadingItems.entrySet().iterator();

        while (i.hasNext())
        {
            BookDownloaderAsync downloader = i.next().getValue();

            if (downloader != null && (downloader.isComplete() || downloader.isCancelled()))
            {
                i.remove();
            }
        }
    }


    public void download(Book bookToDownload, boolean downloadExtract, View progressBar, DownloaderListeners listener)
    {
        try
        {
            BookDownloaderAsync downloader = new BookDownloaderAsync(
                    bookToDownload, Type.valueOf(bookToDownload.getType()), progressBar, downloadExtract);
            // The task is registered only after the executor accepts it. On rejection, put and the
            // listener calls are skipped, and onDownloadFailed is reported instead.
            downloader.executeOnExecutor(BookDownloaderAsync.BOOK_DOWNLOADER_EXECUTOR);
            put(getKey(bookToDownload, downloadExtract), downloader);
            downloader.setListener(listener);
            listener.onDownloadStarted(bookToDownload);
        } catch (RejectedExecutionException e)
        {
            listener.onDownloadFailed();
        }
    }


    public BookDownloaderAsync get(Book bookToDownload, boolean downloadExtract)
    {
        return get(getKey(bookToDownload, downloadExtract));
    }

    public BookDownloaderAsync get(String key)
    {
        return downloadingItems.get(key);
    }


    public DownloadsInProgress getProgress(Book book)
    {
        // Each check both tests and prunes: a stored task that is finished or cancelled is removed
        // and counted as not running.
        boolean isActiveBook = downloadingItems.containsKey(getKey(book, false));
        if (isActiveBook)
            isActiveBook = removeIfInactive(getKey(book, false));

        boolean isActiveExtract = downloadingItems.containsKey(getKey(book, true));
        if (isActiveExtract)
            isActiveExtract = removeIfInactive(getKey(book, true));

        boolean result = isActiveBook && isActiveExtract;
        if (result) return DownloadsInProgress.BOTH;
        if (isActiveBook) return DownloadsInProgress.BOOK_ONLY;
        if (isActiveExtract) return DownloadsInProgress.EXTRACT_ONLY;
        return DownloadsInProgress.NEITHER;
    }


    /**
     * Returns true while the task is still running; a key mapped to null also counts as running.
     */
    private boolean removeIfInactive(String key)
    {
        BookDownloaderAsync downloader = downloadingItems.get(key);
        if (downloader != null && (downloader.isComplete() || downloader.isCancelled()))
        {
            downloadingItems.remove(key);
            return false;
        }
        return true;
    }


    public void put(String key, BookDownloaderAsync downloader)
    {
        downloadingItems.put(key, downloader);
    }
}
