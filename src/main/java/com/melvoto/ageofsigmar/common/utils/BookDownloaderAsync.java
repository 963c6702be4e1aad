/*
 * Downloads and unpacks the epub for one book or battlepack on a background thread, either the
 * full content or its extract. doInBackground first returns the path of content already unpacked
 * on disk. Otherwise it gets a URL and hands it to downloadEpub: a Book's extract uses the book's
 * own extract URL, and everything else uses a URL returned by purchase validation, which is sent a
 * receipt built from the billing inventory. downloadEpub streams the file to a randomly named
 * file, renames it into place and unzips it through ContentManager. Progress goes to a weakly held
 * View, and the result goes to a weakly held listener on the main thread.
 */
package com.melvoto.ageofsigmar.common.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.melvoto.ageofsigmar.battlepacks.api.BattlepackManager;
import com.melvoto.ageofsigmar.books.api.BooksManager;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.books.models.PurchaseReceipt;
import com.melvoto.ageofsigmar.books.models.PurchaseValidationResponse;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.billing.IabHelper;
import com.melvoto.ageofsigmar.common.billing.Inventory;
import com.melvoto.ageofsigmar.common.billing.Purchase;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase;
import com.melvoto.epubviewer.ContentManager;
import com.melvoto.epubviewer.models.Identifiable;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import io.realm.Realm;
import io.realm.RealmObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The result is either a file path or one of the two RESULT_ strings. Progress values are
 * percentages, and -1 marks the unpacking phase.
 */
public class BookDownloaderAsync extends AsyncTask<Void, Integer, String>
{
    public static final String RESULT_UNKNOWN_ERROR = "UnknownError";
    public static final String RESULT_CANCELLED = "Cancelled";
    /**
     * Held weakly so that a running task does not keep a destroyed screen's views alive;
     * updateProgressBarReference swaps it.
     */
    private WeakReference<View> progressBar;
    private Identifiable bookToDownload;
    private Type bookType;
    private boolean downloadExtract;
    private WeakReference<OnBookDownloadedListener> callback;
    /**
     * The last published progress value, which is shown again when a new progress view is
     * attached.
     */
    private int progress = 0;
    /**
     * Set only at the end of onPostExecute; Downloader reads it through isComplete to drop
     * finished tasks.
     */
    private boolean completed = false;


    public interface OnBookDownloadedListener
    {
        /**
         * unknownError is true when filePath is one of the RESULT_ strings rather than a real
         * path.
         */
        void onBookDownloaded(Identifiable bookOrBattlepack, String filePath, boolean unknownError, boolean downloadedExtracted);
        void onCancellingCompleted(Identifiable book, boolean downloadingExtract);
    }


    /**
     * With this bounded queue, the ThreadPoolExecutor keeps up to 5 threads and queues any further
     * tasks. It starts threads 6 to 9 only once all 128 queue slots are full. When both the
     * threads and the queue are full it throws RejectedExecutionException, which
     * Downloader.download catches.
     */
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 9;
    /**
     * Seconds that an idle thread above the core count waits before it ends.
     */
    private static final int KEEP_ALIVE = 1;
    private static final ThreadFactory sThreadFactory = new ThreadFactory()
    {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r)
        {
            // Numbers threads from 1 upward so that each worker has a distinct name.
            return new Thread(r, "BookDownloaderTask #" + mCount.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> threadPoolQueue = new LinkedBlockingQueue<Runnable>(128);
    public static final Executor BOOK_DOWNLOADER_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, threadPoolQueue, sThreadFactory)
    {
        @Override
        public boolean allowsCoreThreadTimeOut()
        {
            return true;
        }
    };


    public <T extends RealmObject & Identifiable> BookDownloaderAsync(T book, Type bookType, View progressBar,
                                                                      boolean downloadExtract)
    {
        // The Realm object is copied into an unmanaged instance before the Realm closes. Managed
        // objects are tied to their Realm and thread, and doInBackground reads this copy on a pool
        // thread.
        Realm realm = Realm.getDefaultInstance();
        try
        {
            this.bookToDownload = realm.copyFromRealm(book);
        } finally
        {
            realm.close();
        }
        this.bookType = bookType;
        this.downloadExtract = downloadExtract;
        this.progressBar = new WeakReference<>(progressBar);

        // This touches the view, so the task must be constructed on the main thread; the bar
        // starts visible and determinate at 0.
        updateProgress(ProgressBar.VISIBLE, 0, false);
    }

    public <T extends RealmObject & Identifiable> BookDownloaderAsync(T bookOrBattlepack, Type type, View progressBar, boolean downloadExtract,
                                                                      OnBookDownloadedListener callback)
    {
        this(bookOrBattlepack, type, progressBar, downloadExtract);
        setListener(callback);
    }


    public void setListener(OnBookDownloadedListener callback)
    {
        this.callback = new WeakReference<>(callback);
    }


    /**
     * Lets a recreated screen take over the display. A non-null view immediately shows the stored
     * progress, so a -1 saved during unpacking brings back the indeterminate bar.
     */
    public void updateProgressBarReference(View newProgressBar)
    {
        this.progressBar = new WeakReference<>(newProgressBar);

        if (newProgressBar != null)
            onProgressUpdate(progress);
    }


    public boolean isComplete()
    {
        return completed;
    }


    @Override
    protected String doInBackground(Void... w)
    {
        String id = bookToDownload.getId();

        // Content that is already unpacked skips the whole download, and its existing path is
        // returned.
        if (downloadExtract)
        {
            if (ContentManager.doesExtractExist(id, App.getContext()) == ContentManager.Status.EXTRACTED)
                return ContentManager.getExtractExtractedFile(id, App.getContext()).getPath();
        } else
        {
            if (ContentManager.doesBookExist(id, App.getContext()) == ContentManager.Status.EXTRACTED)
                return ContentManager.getBookExtractedFile(id, App.getContext()).getPath();
        }

        // A Book's extract skips the purchase checks and downloads from getExtractTablet().
        // Battlepack extracts and all full downloads go through validation below.
        if (bookToDownload instanceof Book && downloadExtract)
            return downloadEpub(((Book) bookToDownload).getExtractTablet());

        IabHelper iabHelper = ApiManager.getIabHelper();

        if (iabHelper == null)
            return RESULT_UNKNOWN_ERROR;

        // Polls every 100 ms until the billing helper reports ready; an interrupt is only logged
        // and polling goes on.
        while (!iabHelper.readyForUse())
        {
            try
            {
                Thread.sleep(100);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        PurchaseReceipt receipt = getPurchaseReceipt(iabHelper);

        // A null response ends as RESULT_UNKNOWN_ERROR, whatever caused it.
        PurchaseValidationResponse response = BooksManager.getPurchaseValidationResponse(bookType, id, receipt);
        if (response != null)
            return downloadEpub(response.getEpubUrl());

        return RESULT_UNKNOWN_ERROR;
    }

    /**
     * Builds the receipt sent for validation. A purchase of the item's own product identifier
     * wins. Failing that, a WarscrollBase uses the first owned product among its required products
     * followed by its bundle identifiers. Any exception is logged and ends the search. With no
     * match an empty PurchaseReceipt is returned, so the caller never gets null.
     */
    private PurchaseReceipt getPurchaseReceipt(IabHelper iabHelper)
    {
        PurchaseReceipt receipt = null;

        try
        {
            Inventory inventory = iabHelper.queryInventory(false, null, null);

            String productIdentifier = bookToDownload.getProductIdentifier();
            if (!TextUtils.isEmpty(productIdentifier))
            {
                Purchase purchase = inventory.getPurchase(productIdentifier);
                if (purchase != null)
                {
                    receipt = new PurchaseReceipt(purchase);
                }
            }

            if (receipt == null && bookToDownload instanceof WarscrollBase)
            {
                List<RealmString> productIdentifiers = ((WarscrollBase) bookToDownload).getRequiredProducts();
                // Looked up with the same product identifier even when it was empty above; a null
                // list adds nothing.
                List<String> battlepackLookupIdentifiers = BattlepackManager.getItemBundleIdentifiers(bookToDownload.getProductIdentifier());

                List<RealmString> bundleProducts = new ArrayList<>();
                if (battlepackLookupIdentifiers != null)
                {
                    for (String identifier : battlepackLookupIdentifiers)
                    {
                        bundleProducts.add(new RealmString(identifier));
                    }
                }
                // Bundle identifiers go after the required products, so a required product is
                // chosen when both are owned.
                productIdentifiers.addAll(bundleProducts);

                for (RealmString identifier : productIdentifiers)
                {
                    Purchase purchase = inventory.getPurchase(identifier.getValue());
                    if (purchase != null)
                    {
                        receipt = new PurchaseReceipt(purchase);
                        break;
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            Util.log("No purchase receipt.");
        }
        return receipt != null ? receipt : new PurchaseReceipt();
    }


    /**
     * Returns the epub's final path after a successful unzip. It returns RESULT_UNKNOWN_ERROR on a
     * non-200 response, an exception while streaming, or a failed unzip. When cancelled it returns
     * the temporary file's path, so onCancelled can delete the partial file.
     */
    private String downloadEpub(String epubUrl)
    {
        int count;
        HttpURLConnection urlConnection = null;
        OutputStream output = null;
        InputStream inputStream = null;
        // A temporary name from 1000.epub to 9999.epub in the base directory, kept until the
        // rename below.
        String randomName = (new Random().nextInt(9000) + 1000) + ".epub";
        File outputFile = new File(ContentManager.getBaseDir(App.getContext()), randomName);
        long lastProgressFired = 0;

        //noinspection ResultOfMethodCallIgnored
        outputFile.getParentFile().mkdirs();

        try
        {
            URL url = new URL(epubUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return RESULT_UNKNOWN_ERROR;

            int lengthOfFile = urlConnection.getContentLength();
            inputStream = urlConnection.getInputStream();
            output = new FileOutputStream(outputFile, false);
            byte data[] = new byte[4096];
            long total = 0;

            // Cancellation is checked once for each chunk of up to 4096 bytes read.
            while ((count = inputStream.read(data)) != -1)
            {
                if (isCancelled())
                {
                    inputStream.close();
                    output.close();
                    return outputFile.getAbsolutePath();
                }
                total += count;

                long currentTime = SystemClock.elapsedRealtime();
                // Progress is published at most about once every 100 ms, which limits the updates
                // sent to the main thread.
                if (currentTime - lastProgressFired > 100)
                {
                    // Converted to float before dividing so the ratio is not truncated: 2048 of
                    // 8192 bytes gives 0.25, which becomes 25.
                    int percent = (int) (((float) total / lengthOfFile) * 100);

                    publishProgress(percent);
                    lastProgressFired = currentTime;
                }

                output.write(data, 0, count);
            }
        } catch (Exception e)
        {
            Util.log("Book Downloader Error!", e);
            return RESULT_UNKNOWN_ERROR;
        } finally
        {
            // Runs on every exit, including the cancel and error returns; a failed close is only
            // logged.
            try
            {
                if (output != null)
                    output.close();
                if (inputStream != null)
                    inputStream.close();
                if (urlConnection != null)
                    urlConnection.disconnect();
            } catch (IOException e)
            {
                Util.log("Book downloader: error closing streams. Oh well.", e);
            }
        }

        // -1 switches the view to an indeterminate bar while the file is moved and unzipped.
        publishProgress(-1);
        String bookId = bookToDownload.getId();
        File destinationEpubFile;
        if (downloadExtract)
            destinationEpubFile = ContentManager.getExtractEpubFile(bookId, App.getContext());
        else
            destinationEpubFile = ContentManager.getBookEpubFile(bookId, App.getContext());

        //noinspection ResultOfMethodCallIgnored
        outputFile.renameTo(destinationEpubFile);

        // A failed unpack returns RESULT_UNKNOWN_ERROR even though the epub has already been moved
        // to its destination.
        if (!ContentManager.unzipBook(this, bookId, downloadExtract, App.getContext()))
            return RESULT_UNKNOWN_ERROR;

        return destinationEpubFile.getPath();
    }


    @Override
    protected void onCancelled(final String filePath)
    {
        if (progressBar.get() != null) progressBar.get().setVisibility(View.INVISIBLE);
        if (filePath != null) //noinspection ResultOfMethodCallIgnored
            new File(filePath).delete();

        // The Handler is created on the main thread, so the listener callback posted below runs
        // there. The cleanup call runs on its own new thread.
        final Handler handler = new Handler();
        new Thread()
        {
            @Override
            public void run()
            {
                ContentManager.removeFailedExtractionAttempt(bookToDownload.getId(), downloadExtract, App.getContext());
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (callback != null && callback.get() != null)
                            callback.get().onCancellingCompleted(bookToDownload, downloadExtract);
                    }
                });
            }
        }.start();
    }


    @Override
    protected void onProgressUpdate(Integer... progress)
    {
        if (progressBar == null) return;

        this.progress = progress[0];

        if (progressBar.get() == null)
            return;

        if (progress[0] > 0)
            updateProgress(ProgressBar.VISIBLE, this.progress, false);
        else
            updateProgress(ProgressBar.VISIBLE, 100, true);
    }


    @Override
    protected void onPostExecute(String filePath)
    {
        if (progressBar != null && progressBar.get() != null)
        {
            progressBar.get().setVisibility(View.INVISIBLE);
        }

        // Cancelled results count as errors for the listener.
        boolean unknownError = filePath.equals(RESULT_UNKNOWN_ERROR) || filePath.equals(RESULT_CANCELLED);

        if (callback != null && callback.get() != null)
            callback.get().onBookDownloaded(bookToDownload, filePath, unknownError, downloadExtract);

        // Set after the listener returns, so isComplete is still false during the callback.
        completed = true;
    }



    /**
     * Chooses by view type. A RingProgressBar takes only visibility and progress, so the
     * indeterminate flag is dropped and the -1 phase shows as a full ring at 100.
     */
    private void updateProgress(int visibility, int progress, boolean indeterminate)
    {
        if (isProgressRing())
        {
            updateRingProgress(visibility, progress);
        } else
        {
            updateProgressBar(visibility, progress, indeterminate);
        }
    }

    private void updateProgressBar(int visibility, int progress, boolean indeterminate)
    {
        ProgressBar bar = (ProgressBar) progressBar.get();
        bar.setVisibility(visibility);
        bar.setIndeterminate(indeterminate);
        bar.setProgress(progress);
    }

    private boolean isProgressRing()
    {
        return progressBar != null && progressBar.get() != null && progressBar.get() instanceof RingProgressBar;
    }

    private void updateRingProgress(int visibility, int progress)
    {
        RingProgressBar bar = (RingProgressBar) progressBar.get();
        bar.setVisibility(visibility);
        bar.setProgress(progress);
    }
}
