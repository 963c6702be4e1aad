/*
 * Drives the book detail screen under Robolectric from a fresh app start and checks how its
 * purchase, preview and download controls branch on ownership, sale state, network type, server
 * refusal, cancellation and deletion. Each test reaches the screen as a user would through
 * openDetail, acts only through views, dialogs and popups, and reads the outcome from the Realm
 * record via book(), from files at ContentManager paths, and from the intents the screen starts.
 * Billing ownership comes from TestPurchases through own(). When own() runs matters: before
 * startApp, the detail already shows "Download"; after openDetail, only the purchase flow finds
 * the book owned.
 */
package com.melvoto.ageofsigmar.books;

import static com.melvoto.ageofsigmar.Screens.follow;
import static com.melvoto.ageofsigmar.Screens.press;
import static com.melvoto.ageofsigmar.Screens.tapForDialog;
import static com.melvoto.ageofsigmar.books.BooksSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.books.views.BookDetailActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.epubviewer.ContentManager;
import com.melvoto.epubviewer.models.Identifiable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The ownership and download branches of the book detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class BookDownloadRulesTest {

    /**
     * Every test downloads from this rule's server, and the refused download relies on it
     * answering an empty receipt with an error.
     */
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @Before
    @After
    public void forgetPurchases() {
        TestPurchases.clear();
    }

    /**
     * Goes books tab, store, cover tap, then builds the activity that the tap started. cover
     * returns null when no shown cover in the store matches, so a book the store leaves out makes
     * the click throw NullPointerException.
     */
    private static BookDetailActivity openDetail(RootNavigationActivity root, String bookId) {
        openBooksTab(root);
        cover(openStore(root), bookId).performClick();
        return follow(root, BookDetailActivity.class);
    }

    // ---- buying ----

    @Test
    public void buyingUnpaidEndsWithoutAPurchaseAndWithoutADownload() {
        // Nothing is owned here, so the billing flow runs and ends with no purchase.
        RootNavigationActivity root = startApp();
        BookDetailActivity detail = openDetail(root, ASHEN);
        // The price label is kept so that the test can show the button unchanged after the flow.
        String price = text(detail, R.id.book_purchase_button);

        detail.findViewById(R.id.book_purchase_button).performClick();
        // A condition already true lets queued main-looper work run once before the checks.
        Screens.waitFor(() -> true);

        assertEquals(Identifiable.PurchasedState.NOT_PURCHASED, book(ASHEN).getPurchasedState());
        assertEquals(price, text(detail, R.id.book_purchase_button));
        // false asks about the full book; the preview download is queried with true, as in the
        // deletion test.
        assertFalse(detail.isDownloading(false));
        assertFalse(ContentManager.getBookExtractedFile(ASHEN, detail).exists());
        // No reader or other screen may have been started by the failed purchase.
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The flow did run through IabHelper and ended as the user backing out.
        assertTrue(ShadowLog.getLogsForTag("AgeOfSigmar").stream().anyMatch(l -> l.msg.equals("User cancelled purchase.")));
    }

    @Test
    public void buyingABookAlreadyOwnedElsewhereMarksItOwnedAndSaysSo() throws Exception {
        RootNavigationActivity root = startApp();
        BookDetailActivity detail = openDetail(root, ASHEN);
        // Ownership is added only after the screen shows the price, so the purchase tap itself
        // must discover it.
        own(ASHEN);

        detail.findViewById(R.id.book_purchase_button).performClick();
        Screens.waitFor(() -> book(ASHEN).getPurchasedState() == Identifiable.PurchasedState.PURCHASED);

        // The label turns to "Download" without any download starting.
        assertEquals("Download", text(detail, R.id.book_purchase_button));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("You already own this book."));
    }

    @Test
    public void aBookNeitherOwnedNorOnSaleIsUnavailableAndOffersTheBookThatReplacesIt() {
        RootNavigationActivity root = startApp();
        // This book is off sale and has a successor, so the button shows "Unavailable" instead of
        // a price.
        BookDetailActivity detail = openDetail(root, HANDBOOK_OLD);
        assertEquals("Unavailable", text(detail, R.id.book_purchase_button));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.book_extract_button).getVisibility());

        detail.findViewById(R.id.book_purchase_button).performClick();
        Screens.waitFor(() -> true);
        // The unavailable tap shows a PopupWindow rather than a dialog, so the test reads the
        // latest popup from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // find matches the exact title text depth-first inside the popup's content.
        View successor = find(popup.getContentView(), "Commander's Handbook");
        successor.performClick();

        // The successor's detail is started from the current detail screen, not from root, so
        // follow reads detail's started intents.
        BookDetailActivity next = follow(detail, BookDetailActivity.class);
        assertEquals("Commander's Handbook", text(next, R.id.book_title));
    }

    // ---- downloading an owned book ----

    @Test
    public void anOwnedBookOffWifiAsksFirstOnWifiDownloadsFromTheServerAndThenOpensInTheReader() throws Exception {
        // Owned before start, so the detail opens with "Download" instead of a price.
        own(WARDENS);
        RootNavigationActivity root = startApp();
        BookDetailActivity detail = openDetail(root, WARDENS);
        assertEquals("Download", text(detail, R.id.book_purchase_button));

        // Without a Wi-Fi network, the first tap asks for confirmation instead of downloading.
        Dialog ask = tapForDialog(detail.findViewById(R.id.book_purchase_button));
        assertEquals("This is a large download. A Wi-Fi connection is recommended.", message(ask));
        // Here the positive button declines; the negative button starts the download, as the later
        // tests use it.
        press(ask, DialogInterface.BUTTON_POSITIVE); // "Not now"
        assertFalse(detail.isDownloading(false));

        // A connected Wi-Fi network is made active, so the next tap starts the download with no
        // dialog.
        shadowOf(detail.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        detail.findViewById(R.id.book_purchase_button).performClick();
        assertTrue(detail.isDownloading(false));
        Screens.waitFor(() -> !detail.isDownloading(false));
        // A finished download leaves the unzipped directory and removes the epub archive.
        assertTrue(ContentManager.getBookExtractedFile(WARDENS, detail).isDirectory());
        assertFalse(ContentManager.getBookEpubFile(WARDENS, detail).exists());
        assertEquals("Read", text(detail, R.id.book_purchase_button));

        detail.findViewById(R.id.book_purchase_button).performClick();
        // In the "Read" state, a tap starts the reader with the book's id as BOOK_ID.
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(WARDENS, reader.getStringExtra("BOOK_ID"));
    }

    @Test
    public void aDownloadTheServerRefusesShowsAnErrorAndLeavesNothing() throws Exception {
        own(WARDENS);
        RootNavigationActivity root = startApp();
        BookDetailActivity detail = openDetail(root, WARDENS);
        TestPurchases.clear();  // refunded since: the receipt sent is empty, the server says 403

        // The negative button of the Wi-Fi dialog confirms the download.
        press(tapForDialog(detail.findViewById(R.id.book_purchase_button)), DialogInterface.BUTTON_NEGATIVE);
        Screens.waitFor(() -> !detail.isDownloading(false));
        // One more looper pass lets the error dialog, posted after the download ends, be shown
        // before it is read.
        Screens.waitFor(() -> true);

        // The message names the book by its title.
        assertEquals("Gilded Wardens could not be downloaded. Check your connection and try again.",
                message(ShadowDialog.getLatestDialog()));
        assertFalse(ContentManager.getBookExtractedFile(WARDENS, detail).exists());
        // The failure leaves the button where it was, so the user can try again.
        assertEquals("Download", text(detail, R.id.book_purchase_button));
    }

    @Test
    public void aCancelledDownloadLeavesNothingAndCanBeStartedAgain() throws Exception {
        own(WARDENS);
        RootNavigationActivity root = startApp();
        BookDetailActivity detail = openDetail(root, WARDENS);
        // The download's work waits here until the user has stopped it (on this machine it would
        // finish before a tap could reach it).
        List<Runnable> waiting = new ArrayList<>();
        // With the override, tasks queue in waiting instead of running.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);

        press(tapForDialog(detail.findViewById(R.id.book_purchase_button)), DialogInterface.BUTTON_NEGATIVE);
        // The label shows the download as in progress while its work is held.
        assertEquals("Downloading…", text(detail, R.id.book_purchase_button));
        Dialog stop = tapForDialog(detail.findViewById(R.id.book_purchase_button));
        assertEquals("This book is still downloading. Do you want to stop the download?", message(stop));
        // Here the negative button stops the download.
        press(stop, DialogInterface.BUTTON_NEGATIVE);  // "Stop"
        Screens.waitFor(() -> detail.findViewById(R.id.book_download_bar).getVisibility() == View.GONE);
        // The held work runs only after the stop, so the checks below show that it leaves no files
        // behind.
        waiting.forEach(Runnable::run);
        // Passing null restores the normal executor, which the second download at the end of the
        // test needs in order to run.
        ShadowPausedAsyncTask.overrideExecutor(null);
        Screens.waitFor(() -> true);

        assertFalse(ContentManager.getBookExtractedFile(WARDENS, detail).exists());
        assertEquals("Download", text(detail, R.id.book_purchase_button));
        // A second download then completes, proving the stopped one left the book downloadable.
        press(tapForDialog(detail.findViewById(R.id.book_purchase_button)), DialogInterface.BUTTON_NEGATIVE);
        Screens.waitFor(() -> !detail.isDownloading(false));
        assertEquals("Read", text(detail, R.id.book_purchase_button));
    }

    // ---- deleting ----

    @Test
    public void aLongPressDeletesTheDownloadedPreviewOrBook() throws Exception {
        own(BASICS);
        RootNavigationActivity root = startApp();
        BookDetailActivity detail = openDetail(root, BASICS);
        // The preview is downloaded first, waited on with true, then the full book with false.
        detail.findViewById(R.id.book_extract_button).performClick();
        Screens.waitFor(() -> !detail.isDownloading(true));
        press(tapForDialog(detail.findViewById(R.id.book_purchase_button)), DialogInterface.BUTTON_NEGATIVE);
        Screens.waitFor(() -> !detail.isDownloading(false));
        assertEquals("Read", text(detail, R.id.book_purchase_button));

        // A long press on the preview button asks to delete only the preview.
        Dialog extract = pressForDialog(detail.findViewById(R.id.book_extract_button));
        assertEquals("Delete the extract of Painting Basics from this device?", message(extract));
        press(extract, DialogInterface.BUTTON_POSITIVE);
        assertFalse(ContentManager.getExtractExtractedFile(BASICS, detail).exists());
        // Deleting the preview leaves the full book's files in place.
        assertTrue(ContentManager.getBookExtractedFile(BASICS, detail).exists());

        // A long press on the "Read" button deletes the book, and its label returns to "Download"
        // because ownership is unchanged.
        press(pressForDialog(detail.findViewById(R.id.book_purchase_button)), DialogInterface.BUTTON_POSITIVE);
        assertFalse(ContentManager.getBookExtractedFile(BASICS, detail).exists());
        assertEquals("Download", text(detail, R.id.book_purchase_button));
    }

    /** The first shown view under root whose text is text, or null. */
    private static View find(View root, String text) {
        // contentEquals compares the view's CharSequence directly, so styled text still matches by
        // its characters.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Children are searched in index order, so the first depth-first match wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Also reached for a leaf view whose text differs.
        return null;
    }
}
