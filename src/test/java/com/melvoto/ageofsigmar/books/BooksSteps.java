package com.melvoto.ageofsigmar.books;


import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.contentserver.ContentServer;
import com.melvoto.epubviewer.ContentManager;

import io.realm.Realm;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Steps shared by the books tab tests: the user's way from the app's start to the books. */
final class BooksSteps {

    static final String WARDENS = "bk-gilded-wardens";              // battletomes, on sale, with a preview
    static final String ASHEN = "bk-ashen-host";                     // battletomes, on sale, no preview
    static final String BASICS = "bk-painting-basics";               // painting guides, on sale, with a preview
    static final String HANDBOOK = "bk-commanders-handbook";         // rules, on sale
    static final String HANDBOOK_OLD = "bk-commanders-handbook-old"; // rules, off sale, superseded by HANDBOOK

    private BooksSteps() {
    }

    /** Makes the book's product owned in billing (test code only). */
    static void own(String bookId) throws Exception {
        String product;
        switch (bookId) {
            case WARDENS: product = "com.melvoto.sample.battletomes.gildedwardens"; break;
            case ASHEN: product = "com.melvoto.sample.battletomes.ashenhost"; break;
            case BASICS: product = "com.melvoto.sample.paintingguides.basics"; break;
            default: throw new IllegalArgumentException(bookId);
        }
        TestPurchases.add(BillingClient.SkuType.INAPP,
                new Purchase("{\"productId\":\"" + product + "\",\"purchaseToken\":\"t-" + bookId + "\"}", ""));
    }

    /** Starts the app from its launch intent and waits until the books of the server are stored. */
    static RootNavigationActivity startApp() {
        RootNavigationActivity root = Screens.startApp();
        Screens.waitFor(() -> Realm.getDefaultInstance().where(Book.class).findAll().size() > 0);
        return root;
    }

    /** Picks the books tab in the bottom navigation. */
    static void openBooksTab(RootNavigationActivity root) {
        Screens.selectTab(root, R.id.tab_books);
        Screens.waitFor(() -> root.findViewById(R.id.recycler) != null);
    }

    /** From the books tab, opens the store with the library's "Visit the store" button. */
    static View openStore(RootNavigationActivity root) {
        root.findViewById(R.id.visit_store_button).performClick();
        Screens.waitFor(() -> root.findViewById(R.id.storefront_recycler) != null);
        return root.findViewById(R.id.storefront_recycler);
    }

    /** Puts the book's content where a finished download leaves it: unzipped under Books/<id>. */
    static void placeDownloaded(String bookId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (InputStream epub = ContentServer.class.getResourceAsStream("data/files/sample_content.epub")) {
            ContentManager.getBaseDir(app).mkdirs();
            Files.copy(epub, ContentManager.getBookEpubFile(bookId, app).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ContentManager.unzipBook(null, bookId, false, app);
    }

    static Book book(String bookId) {
        return Realm.getDefaultInstance().where(Book.class).equalTo("_id", bookId).findFirst();
    }

    /** The shown cover of the book: BookHolder names each cover after its book. */
    static View cover(View root, String bookId) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == R.id.row_book_thumbnail && bookId.equals(root.getTransitionName())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = cover(group.getChildAt(i), bookId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Long-presses the view, lets the main looper run, and returns the dialog shown last. */
    static Dialog pressForDialog(View view) {
        view.performLongClick();
        Screens.waitFor(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    /** The message of a shown AlertDialog of either kind. */
    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
