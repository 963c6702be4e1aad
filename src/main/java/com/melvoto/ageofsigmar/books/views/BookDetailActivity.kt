/*
 * Shows one book's detail screen, found by the id in the launching intent, and turns taps on the
 * cover and buttons into reading, downloading, cancelling, deleting or buying that book. updateUI
 * is the one place that redraws the title, cover, summary, button labels and visibility from the
 * current Book, and it reattaches any running download task to the ring progress bar. Realm change
 * notifications, downloader callbacks and purchase results all rerun it. Taps pass through
 * onClick, which checks the purchase and sale state before onClickBook picks an action. The
 * extract flag, carried along every path, selects the extract copy instead of the full book.
 */
package com.melvoto.ageofsigmar.books.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.facebook.drawee.view.SimpleDraweeView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.books.models.Book
import com.melvoto.ageofsigmar.books.models.BooksCollection
import com.melvoto.ageofsigmar.common.billing.IabHelper
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.BookActionItem
import com.melvoto.ageofsigmar.common.ui.anchoreddialog.LockedAnchoredDialog
import com.melvoto.ageofsigmar.common.utils.App
import com.melvoto.ageofsigmar.common.utils.Downloader
import com.melvoto.ageofsigmar.common.utils.Util
import com.melvoto.epubviewer.ContentManager
import com.melvoto.epubviewer.ViewerActivity
import com.melvoto.epubviewer.models.Identifiable
import com.google.android.material.snackbar.Snackbar

import io.netopen.hotbitmapgg.library.view.RingProgressBar
import io.realm.RealmChangeListener

import java.lang.ref.WeakReference

/**
 * Registers itself as the Realm listener, the downloader listener and the anchored-dialog
 * listener, so callbacks from all three arrive in this class.
 */
class BookDetailActivity : AppCompatActivity(), RealmChangeListener<Book>, Downloader.DownloaderListeners, LockedAnchoredDialog.OnActionClickedListener {
    /**
     * Stays null when no book matches the intent's id; every use goes through a safe call, so the
     * screen then shows empty text instead of failing.
     */
    var book: Book? = null
    lateinit var cover: SimpleDraweeView
    lateinit var bookTitle: TextView
    lateinit var blurb: TextView
    lateinit var toolbar: Toolbar
    lateinit var scrim: View
    lateinit var ringProgress: RingProgressBar
    lateinit var extractButton: Button
    lateinit var purchaseButton: Button
    private val downloader: Downloader = Downloader.getInstance()
    /**
     * Held weakly; renderBookNotOnSale dismisses the previous dialog through it before showing a
     * new one.
     */
    private var dialog: WeakReference<LockedAnchoredDialog>? = null
    companion object {
        /**
         * Request code passed to IabHelper.launchPurchaseFlow to tag this screen's purchase
         * request.
         */
        const val REQ_BUY_BOOK = 48157

        /**
         * Puts the id under "book_id", the key onCreate reads back to look the book up.
         */
        fun getIntent(context: Context, book: Book): Intent {
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", book.id)

            return intent;
        }
    }

    override fun onChange(book: Book?) {
        updateUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_detail)

        toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar);
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(null);

        cover = findViewById(R.id.book_thumbnail) as SimpleDraweeView
        scrim = findViewById(R.id.book_download_scrim)
        ringProgress = findViewById(R.id.book_download_bar) as RingProgressBar
        bookTitle = findViewById(R.id.book_title) as TextView
        blurb = findViewById(R.id.book_description) as TextView
        extractButton = findViewById(R.id.book_extract_button) as Button
        purchaseButton = findViewById(R.id.book_purchase_button) as Button

        // Must run after the views are bound, because updateUI writes to all of them; the listener
        // makes later Realm changes to this book call onChange and redraw.
        book = BooksCollection().get(intent.getStringExtra("book_id"))
        book?.addChangeListener(this)
        updateUI()

    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops Realm from calling updateUI on a destroyed activity.
        book?.removeAllChangeListeners()
    }

    /**
     * True only when the downloader holds a task for this book and flag that is neither cancelled
     * nor complete; a missing task counts as not downloading.
     */
    fun isDownloading(extract: Boolean): Boolean {
        val asyncTask = downloader.get(book, extract)
        if (asyncTask != null && !asyncTask.isCancelled && !asyncTask.isComplete) {
            return true
        }
        return false
    }

    private var iabHelper: IabHelper? = null
    private var openDialog: AlertDialog? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun updateUI() {
        bookTitle.text = book?.name
        cover.setImageURI(Uri.parse(book?.getCoverImage(App.isPhone())), null)
        cover.setOnClickListener {
            onClick(false)
        }
        cover.setOnLongClickListener {
            return@setOnLongClickListener onLongClick(false)
        }
        blurb.text = book?.summary
        extractButton.text = book?.extractButtonLabel

        // isNullOrEmpty is true for a null book as well, so a missing book also hides the extract
        // button.
        val tabletExtractIsEmpty = book?.extractTablet.isNullOrEmpty()

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (tabletExtractIsEmpty || book?.onSale != true) {
            extractButton.visibility = View.INVISIBLE
        } else {
            extractButton.visibility = View.VISIBLE
        }

        extractButton.setOnClickListener {
            this.onClick(true)
        }
        extractButton.setOnLongClickListener {
            return@setOnLongClickListener onLongClick(true)
        }
        purchaseButton.setOnClickListener {
            this.onClick(false)
        }
        purchaseButton.setOnLongClickListener {
            return@setOnLongClickListener onLongClick(false)
        }

        // A book that is neither purchased nor on sale gets a dimmed button, but its listeners
        // stay attached, so a tap still reaches onClick and shows the not-on-sale dialog.
        if (book?.purchasedState != Identifiable.PurchasedState.PURCHASED && book?.onSale != true) {
            purchaseButton.setText(R.string.unavailable)
            purchaseButton.alpha = 0.2f
        } else {
            purchaseButton.alpha = 1.0f
            // While the full book downloads, the downloading label replaces the book's own action
            // label.
            val text: CharSequence? = if (isDownloading(false)) {
                getString(R.string.status_downloading)
            } else {
                book?.getActionButtonLabel(this)
            }
            purchaseButton.text = text
        }
        if (isDownloading(true) || (isDownloading(false))) {
            // When both downloads run, isDownloading(false) is true and extract becomes false, so
            // the full book's task drives the ring; extract is true only when the extract alone is
            // downloading.
            val extract = !isDownloading(false)
            ringProgress.visibility = View.VISIBLE
            scrim.visibility = View.VISIBLE
            val asyncTask = downloader.get(book, extract)
            // Reattaching the listener and bar lets a task started before this screen was drawn
            // report progress and completion here.
            asyncTask.setListener(this)
            asyncTask.updateProgressBarReference(ringProgress)
        } else {
            ringProgress.visibility = View.GONE
            scrim.visibility = View.GONE
        }
    }

    fun onClick(extract: Boolean) {
        if (book?.purchasedState == Identifiable.PurchasedState.PURCHASED || book?.onSale == true) {
            onClickBook(extract)
        } else {
            renderBookNotOnSale()
        }
    }

    /**
     * Returns true, consuming the press, for any purchased or on-sale book even when there is
     * nothing to delete; returns false otherwise, so the press is left unconsumed.
     */
    fun onLongClick(extract: Boolean): Boolean {
        if (book?.purchasedState == Identifiable.PurchasedState.PURCHASED || book?.onSale == true) {
            if (extract) {
                if (book?.getExtractState(this) != true) {
                    return true
                }
            } else if (book?.getOpenableState(this) != true) {
                return true
            }

            book?.let { renderDeleteDialog(it, extract) }
            return true
        }

        return false
    }

    /**
     * The positive button removes the stored book or extract through ContentManager using the book
     * id and flag, then redraws so the buttons reflect the removal.
     */
    fun renderDeleteDialog(book: Book, extract: Boolean) {
        openDialog = AlertDialog.Builder(this)
                .setTitle(if (extract) R.string.dialog_delete_extract_title else R.string.dialog_delete_book_title)
                .setMessage(getString(if (extract) R.string.dialog_delete_extract_message else R.string.dialog_delete_book_message, book.name))
                .setNegativeButton(R.string.dialog_delete_negative, null)
                .setPositiveButton(R.string.dialog_delete_positive, DialogInterface.OnClickListener { dialog, i ->
                    ContentManager.removeFailedExtractionAttempt(book.id, extract, App.getContext())
                    updateUI()
                })
                .show()
    }

    /**
     * The branch order sets priority: a running download always offers cancelling; content already
     * present opens; an unbought on-sale full book starts a purchase; an extract or a purchased
     * full book downloads; anything else shows a snackbar. For example, tapping extract when it is
     * neither downloading nor stored goes to the download branch whatever the purchase state.
     */
    private fun onClickBook(extract: Boolean) {
        book?.let { book ->
            if (isDownloading(extract)) { // selected book is downloading
                renderCancelDownloadDialog(extract)
            } else if (!extract && book.getOpenableState(this)) {
                openBook(book.id, book.name)
            } else if (extract && book.getExtractState(this)) {
                // The extract is opened under the book id with "-extract" appended, so the viewer
                // gets a separate id from the full book.
                openBook(book.id + "-extract", book.name)
            } else if (!extract && book.purchasedState == Identifiable.PurchasedState.NOT_PURCHASED && book.onSale) {
                startPurchaseFlow(book)
            } else if (extract || book.purchasedState == Identifiable.PurchasedState.PURCHASED) {
                renderConfirmDownloadDialog(book, extract)
            } else {
                renderNotAvailableForPurchase(book.name)
            }
        }
    }

    /**
     * The positive button only closes the dialog; the negative button is the one that cancels the
     * download.
     */
    fun renderCancelDownloadDialog(extract: Boolean) {
        openDialog = AlertDialog.Builder(this)
                .setTitle(R.string.download_in_progress_dialog_title)
                .setMessage(R.string.book_download_in_progress_dialog_message_book)
                .setPositiveButton(R.string.download_in_progress_positive_button, null)
                .setNegativeButton(R.string.download_in_progress_negative_button, DialogInterface.OnClickListener { dialogInterface, i ->
                    book?.let { cancelDownload(it, extract) }
                })
                .show()
    }

    /**
     * Passes the id and title under the keys BOOK_ID and BOOK_TITLE.
     */
    fun openBook(id: String, name: String) {
        val readIntent = Intent(this, ViewerActivity::class.java)
        readIntent.putExtra("BOOK_ID", id)
        readIntent.putExtra("BOOK_TITLE", name)

        startActivity(readIntent)
    }

    /**
     * Extracts, and any download while on Wi-Fi, start at once; a full book on another network
     * asks first, and there the negative button is the one that downloads.
     */
    fun renderConfirmDownloadDialog(book: Book, extract: Boolean) {
        if (Util.isUsingWifi() || extract) {
            // Start downloading of the given book.
            downloader.download(book, extract, ringProgress, this)
        } else {
            openDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_large_download_title)
                    .setMessage(R.string.dialog_large_download_message)
                    .setPositiveButton(R.string.dialog_large_download_positive, null)
                    .setNegativeButton(R.string.dialog_large_download_download, DialogInterface.OnClickListener { dialog, i ->
                        downloader.download(book, extract, ringProgress, this)
                    })
                    .show()
        }
    }

    /**
     * The helper is created on the first tap and the purchase is launched from its setup callback;
     * later taps launch directly when the helper reports ready, and otherwise show the setup
     * failure without retrying setup.
     */
    private fun startPurchaseFlow(book: Book) {
        if (!book.onSale) return

        val id = book.productIdentifier

        if (iabHelper == null) {
            val helper = IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY")
            helper.startSetup(IabHelper.OnIabSetupFinishedListener { result ->
                if (result.isFailure) {
                    // Setup failed.
                    renderFailedToSetupIab()
                } else {
                    // Setup successful
                    launchPurchaseFlow(book, id)
                }
            })
            iabHelper = helper
        } else {
            if (iabHelper?.readyForUse() == true) {
                launchPurchaseFlow(book, id)
            } else {
                // Setup failed.
                renderFailedToSetupIab()
            }
        }
    }

    /**
     * Success and "already owned" both mark the book PURCHASED locally and redraw, with an extra
     * snackbar for the owned case; both cancel codes are only logged; any other result shows a
     * purchase failure. A purchase already in progress is reported as a setup failure.
     */
    private fun launchPurchaseFlow(book: Book, id: String?) {
        // Setup was done. Try to launch the purchase flow.
        try {
            iabHelper?.launchPurchaseFlow(this@BookDetailActivity, id, REQ_BUY_BOOK, IabHelper.OnIabPurchaseFinishedListener { result, info ->
                if (result.isSuccess || result.response == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
                    val booksCollection = BooksCollection()
                    booksCollection.setPurchaseState(book, Identifiable.PurchasedState.PURCHASED)
                    updateUI()
                    if (result.response == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
                        renderBookAlreadyOwned()
                    }
                } else if (result.response == IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED || result.response == IabHelper.IABHELPER_USER_CANCELLED) {
                    // user cancelled
                    Util.log("User cancelled purchase.")
                } else {
                    // purchase failed
                    renderFailedToPurchase()
                }
            })
        } catch (e: IabHelper.IabAsyncInProgressException) {
            e.printStackTrace()
            renderFailedToSetupIab()
        }

    }

    /**
     * Builds the purchase button's on-screen rectangle and skips the dialog when its bottom lies
     * below the display, for example a bottom of 2000 on a display 1920 tall. The dialog lists the
     * superseding book when one exists; choosing it comes back through bookClicked.
     */
    fun renderBookNotOnSale() {
        dialog?.get()?.dismiss()
        val buttonLoc = intArrayOf(0, 0)
        purchaseButton.getLocationOnScreen(buttonLoc)
        val p = android.graphics.Rect(buttonLoc[0], buttonLoc[1], buttonLoc[0] + purchaseButton.width, buttonLoc[1] + purchaseButton.height)
        val screenSize = android.graphics.Point()
        val wm = getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        val display = wm.defaultDisplay
        display.getSize(screenSize)
        if (p.bottom > screenSize.y) {
            return
        }
        val ad = LockedAnchoredDialog(this)
        this.dialog = WeakReference(ad)
        ad.setTitleText(this.resources.getString(R.string.book_no_longer_available))
        book?.supersededByBook?.let { ad.addAnchoredDialogItem(BookActionItem(it)) }
        ad.setOnActionClickedListener(this)
        ad.show(purchaseButton, 0, 0)
    }

    /**
     * Cancels only an existing task that is not already cancelled; the downloader reports the end
     * through onCancellingCompleted.
     */
    fun cancelDownload(book: Book, extract: Boolean) {
        val asyncTask = downloader.get(book, extract)
        if (asyncTask != null && !asyncTask.isCancelled) {
            asyncTask.cancel(true)
        }
    }
    fun renderNotAvailableForPurchase(name: String) {
        Snackbar.make(toolbar, this.getString(R.string.book_not_available_for_purchase, name), Snackbar.LENGTH_SHORT)
                .show()
    }

    fun renderFailedToSetupIab() {
        Snackbar.make(toolbar, R.string.iab_failed_setup, Snackbar.LENGTH_SHORT)
                .show()
    }

    fun renderBookAlreadyOwned() {
        Snackbar.make(toolbar, R.string.book_already_purchased, Snackbar.LENGTH_SHORT)
                .show()
    }

    fun renderFailedToPurchase() {
        Snackbar.make(toolbar, R.string.iab_failed_purchase, Snackbar.LENGTH_LONG)
                .show()
    }

    fun renderBookDownloaderTooManyDownloads() {
        Snackbar.make(toolbar,
                R.string.book_download_error_too_many_downloads, Snackbar.LENGTH_LONG)
                .show()
    }

    /**
     * The task is removed from the downloader before the type check, so items that are not books
     * are also cleared.
     */
    override fun onCancellingCompleted(identifiable: Identifiable, extract: Boolean) {

        downloader.remove(identifiable, extract)
        if (identifiable !is Book) {
            return
        }

        updateUI()
    }

    override fun onDownloadStarted(book: Book) {
        updateUI()
    }

    /**
     * Every download failure reported here is shown as the too-many-downloads message.
     */
    override fun onDownloadFailed() {
        renderBookDownloaderTooManyDownloads()
    }

    /**
     * Redraws first so the progress ring is hidden, then, on failure, shows an error naming this
     * screen's book.
     */
    override fun onBookDownloaded(identifiable: Identifiable, filename: String, failed: Boolean, extract: Boolean) {
        downloader.remove(identifiable, extract)
        if (identifiable !is Book) {
            return
        }

        updateUI()

        if (failed) {

            Util.showErrorDialog(this, getString(R.string.books_download_error_description, book?.name))
        }
    }

    /**
     * Opens a new detail screen for the chosen book on top of this one.
     */
    override fun bookClicked(book: Book) {
        startActivity(BookDetailActivity.getIntent(this, book))
    }

    override fun purchaseClicked(productIdentifier: String) {
        // not implemented
    }
}
