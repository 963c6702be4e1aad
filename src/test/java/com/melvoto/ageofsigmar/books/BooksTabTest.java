/*
 * Checks the books tab screen by screen, each test starting the app afresh against the test
 * content server: the library of owned and downloaded books, the store's sections, ordering and
 * self-turning promos, the book detail with its preview, tap-to-read and long-press delete in the
 * library, and the About dialog's texts, links and purchase restore. State is set up only as the
 * store or a finished download would leave it: own() adds billing purchases and placeDownloaded()
 * unzips a book into place. Results come from view texts, Realm records, files and the intents the
 * screens start.
 */
package com.melvoto.ageofsigmar.books;

import static com.melvoto.ageofsigmar.Screens.follow;
import static com.melvoto.ageofsigmar.Screens.press;
import static com.melvoto.ageofsigmar.Screens.tapForDialog;
import static com.melvoto.ageofsigmar.books.BooksSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.books.views.BookDetailActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.epubviewer.ContentManager;
import com.melvoto.epubviewer.ViewerActivity;
import com.melvoto.epubviewer.models.Identifiable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The books tab, one test per job, each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class BooksTabTest {

    /**
     * The catalogue, covers and downloads these tests reach come through this server rule.
     */
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * Clears billing both before and after each test so that purchases never leak between tests.
     */
    @Before
    @After
    public void forgetPurchases() {
        TestPurchases.clear();
    }

    @Test
    public void libraryListsOwnedDownloadedBooksByCategoryAndVisitStoreOpensStore() throws Exception {
        own(WARDENS);
        own(BASICS);
        own(ASHEN);
        RootNavigationActivity root = startApp();
        openBooksTab(root);
        // With purchases but no files yet, the library stays empty: ownership alone does not list
        // a book.
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty_state).getVisibility());

        // Files are placed while another screen is open; the library shows them once the test
        // returns to it.
        placeDownloaded(WARDENS);
        placeDownloaded(ASHEN);
        placeDownloaded(BASICS);
        View store = openStore(root);
        // The store lists only books not owned, so the owned WARDENS is absent and HANDBOOK is
        // present.
        assertNotNull(cover(store, HANDBOOK));
        assertNull(cover(store, WARDENS));

        // Back from the store returns to the library; the wait lets its list be rebuilt.
        root.onBackPressed();
        Screens.waitFor(() -> root.findViewById(R.id.recycler) != null);
        View library = root.findViewById(R.id.recycler);
        assertEquals(View.GONE, root.findViewById(R.id.empty_state).getVisibility());
        String shown = Screens.texts(library);
        // The order of the two category headers is not fixed, so either order is accepted.
        assertTrue(shown, shown.equals("Battletomes\nPainting Guides\n") || shown.equals("Painting Guides\nBattletomes\n"));
        // WARDENS and ASHEN share a category, so their covers share a grandparent, the row holding
        // that category's books.
        assertEquals(cover(library, WARDENS).getParent().getParent(), cover(library, ASHEN).getParent().getParent());
        assertNotNull(cover(library, BASICS));
        // A book that is neither owned nor downloaded never appears in the library.
        assertNull(cover(library, HANDBOOK));
    }

    @Test
    public void storeShowsPromosAndBooksNotOwnedByTypeAndItsMenuOpensAbout() {
        RootNavigationActivity root = startApp();
        openBooksTab(root);
        ((Toolbar) root.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.open_store, 0);
        // Here the store is opened from the toolbar menu, not from the library button.
        Screens.waitFor(() -> root.findViewById(R.id.storefront_recycler) != null);

        assertEquals("Store", ((Toolbar) root.findViewById(R.id.toolbar)).getTitle());
        RecyclerView store = root.findViewById(R.id.storefront_recycler);
        // Section headers appear once each, in this fixed order.
        assertEquals("Battletomes\nRules\nFAQs and Errata\nPainting Guides\nWarscrolls Compendiums\n", Screens.texts(store));
        // Within a type: on sale first, newest first, then the books no longer on sale.
        assertEquals(0, position(cover(store, WARDENS)));
        // Positions count within each section's own row; HANDBOOK leads its type at 0, while the
        // off-sale HANDBOOK_OLD comes later at 3.
        assertEquals(1, position(cover(store, ASHEN)));
        assertEquals(0, position(cover(store, HANDBOOK)));
        assertEquals(3, position(cover(store, HANDBOOK_OLD)));

        ((Toolbar) root.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.about, 0);
        Screens.waitFor(() -> true);
        // The About item opens a dialog whose texts include the restore entry.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Restore purchases"));
    }

    @Test
    public void storePromosTurnByThemselvesWrapAroundAndOpenTheirBooks() {
        RootNavigationActivity root = startApp();
        openBooksTab(root);
        openStore(root);
        ViewPager promos = root.findViewById(R.id.storefront_promos);
        StringBuilder pages = new StringBuilder();
        // Three waits of three seconds each, stepped in 20 ms, so that both the timed page turn
        // and its scroll animation move forward; the page is recorded after each wait.
        for (int i = 0; i < 3; i++) {
            for (int ms = 0; ms < 3000; ms += 20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                promos.computeScroll();  // what each drawn frame does; the host draws none
            }
            pages.append(promos.getCurrentItem());
        }
        assertEquals("121", pages.toString());  // past the last promo comes the first again
        // The page on screen is the child whose left edge equals the pager's scroll offset, and
        // only that one is clicked.
        for (int i = 0; i < promos.getChildCount(); i++) {
            if (promos.getChildAt(i).getLeft() == promos.getScrollX()) {
                promos.getChildAt(i).performClick();
            }
        }
        // The promo clicked after the third wait opens the detail of "Core Book".
        assertEquals("Core Book", text(follow(root, BookDetailActivity.class), R.id.book_title));
    }

    /**
     * The cover's parent is its cell and the cell's parent is its section's RecyclerView, so the
     * position is the index within that section only.
     */
    private static int position(View cover) {
        View cell = (View) cover.getParent();
        return ((RecyclerView) cell.getParent()).getChildAdapterPosition(cell);
    }

    @Test
    public void bookDetailShowsTheBookAndPreviewDownloadsAndOpensTheExtract() {
        RootNavigationActivity root = startApp();
        openBooksTab(root);
        cover(openStore(root), WARDENS).performClick();
        BookDetailActivity detail = follow(root, BookDetailActivity.class);

        assertEquals("Gilded Wardens", text(detail, R.id.book_title));
        assertEquals("The lore, rules and warscrolls of the Gilded Wardens.", text(detail, R.id.book_description));
        // The label shows the price stored on the Realm record.
        assertEquals(book(WARDENS).getPrice(), text(detail, R.id.book_purchase_button));
        assertEquals("Preview", text(detail, R.id.book_extract_button));

        detail.findViewById(R.id.book_extract_button).performClick();
        // The progress bar is already visible when the tap returns.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.book_download_bar).getVisibility());
        // true waits on the preview download, not the book download.
        Screens.waitFor(() -> !detail.isDownloading(true));
        assertTrue(ContentManager.getExtractExtractedFile(WARDENS, detail).isDirectory());
        assertEquals(View.GONE, detail.findViewById(R.id.book_download_bar).getVisibility());

        detail.findViewById(R.id.book_extract_button).performClick();
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), reader.getComponent().getClassName());
        // The preview opens in the reader under the book id with "-extract" appended, and a stored
        // book record exists for that id.
        assertEquals(WARDENS + "-extract", reader.getStringExtra("BOOK_ID"));
        assertEquals("Gilded Wardens", reader.getStringExtra("BOOK_TITLE"));
        assertNotNull(ContentManager.getBookById(WARDENS + "-extract", detail));
    }

    @Test
    public void tappingAnOwnedBookInTheLibraryOpensTheReaderAndALongPressDeletesIt() throws Exception {
        own(WARDENS);
        RootNavigationActivity root = startApp();
        // Placed after start but before the tab opens, so the library lists the book the first
        // time it is shown.
        placeDownloaded(WARDENS);
        openBooksTab(root);
        View library = root.findViewById(R.id.recycler);

        cover(library, WARDENS).performClick();
        // A tap on a downloaded book opens the reader directly, with id and title as extras.
        Intent reader = shadowOf(root).getNextStartedActivity();
        assertEquals(ViewerActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(WARDENS, reader.getStringExtra("BOOK_ID"));
        assertEquals("Gilded Wardens", reader.getStringExtra("BOOK_TITLE"));
        assertNotNull(ContentManager.getBookById(WARDENS, root));

        // A long press on the same cover asks for confirmation; the positive button deletes.
        Dialog delete = pressForDialog(cover(library, WARDENS));
        assertEquals("Delete Gilded Wardens from this device? You can download it again later.", message(delete));
        press(delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(ContentManager.getBookExtractedFile(WARDENS, root).exists());
        // The cover leaves the library, yet the record stays PURCHASED: only the files are
        // removed.
        assertNull(cover(library, WARDENS));
        assertEquals(Identifiable.PurchasedState.PURCHASED, book(WARDENS).getPurchasedState());
    }

    @Test
    public void aboutShowsItsTextsAndLinksAndRestorePurchasesSetsUpTheContentAgain() throws Exception {
        RootNavigationActivity root = startApp();
        openBooksTab(root);
        openStore(root);
        ((Toolbar) root.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.about, 0);
        Screens.waitFor(() -> true);
        Dialog about = ShadowDialog.getLatestDialog();
        // The dialog's texts are listed top to bottom, each followed by a newline.
        assertEquals("Legal notices\nPrivacy policy\nFont licences\nPublisher website\nAudio app\nRestore purchases\n",
                Screens.texts(about.getWindow().getDecorView()));

        // The two text items each open a dialog whose message is the whole string resource.
        assertEquals(root.getString(R.string.legal_text_content), message(tapForDialog(about.findViewById(R.id.home_menu_legal_text))));
        assertEquals(root.getString(R.string.font_licence_text_content), message(tapForDialog(about.findViewById(R.id.home_menu_font_license))));
        // Each link item starts an ACTION_VIEW intent; opened returns its data string.
        assertEquals("https://www.app-studio.example/app-privacy-policy.html", opened(root, about, R.id.home_menu_privacy_policy));
        assertEquals("https://www.example.com/", opened(root, about, R.id.home_menu_games_workshop));
        assertEquals("market://details?id=com.example.audio", opened(root, about, R.id.home_menu_bla));

        // Bought on another device: restoring reads the purchases again and the book becomes owned.
        assertEquals(Identifiable.PurchasedState.NOT_PURCHASED, book(WARDENS).getPurchasedState());
        // Owned only after the app has already read its purchases, so only a restore can pick it
        // up.
        own(WARDENS);
        about.findViewById(R.id.home_menu_restore_purchases).performClick();
        // The wait ends only once the record is owned and the latest dialog is a showing androidx
        // AlertDialog, whose message is read next.
        Screens.waitFor(() -> book(WARDENS).getPurchasedState() == Identifiable.PurchasedState.PURCHASED
                && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Your purchases have been restored.", message(ShadowDialog.getLatestDialog()));
    }

    private static String opened(RootNavigationActivity root, Dialog about, int item) {
        // A looper pass follows the click, because the intent may be started from posted work.
        about.findViewById(item).performClick();
        Screens.waitFor(() -> true);
        // getNextStartedActivity hands each started intent out once, so each call reads the intent
        // of the latest click.
        Intent view = shadowOf(root).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }
}
