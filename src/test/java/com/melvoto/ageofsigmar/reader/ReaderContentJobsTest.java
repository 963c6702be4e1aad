/*
 * Drives the app under Robolectric to check that downloaded content opens in the reader from the
 * books tab, from the store's preview and from My Battle. Each test marks products as owned
 * through TestPurchases and waits in startWithContent until Book and MyBattleItem rows are stored
 * in Realm. It then installs small EPUBs built with TestEpub and walks the screens, building each
 * next activity from the intent the previous one recorded. readFromMyBattle is the shared path
 * into the reader for battle items, and forgetPurchases clears ownership after every test so it
 * cannot carry into the next.
 */
package com.melvoto.ageofsigmar.reader;

import static com.melvoto.ageofsigmar.reader.ReaderSteps.menu;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.pageNumber;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.pageShown;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.returnResult;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.startApp;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.startedForResult;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestPurchases;
import com.melvoto.ageofsigmar.ContentServerRule;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.books.views.BookDetailActivity;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleItemActivity;
import com.melvoto.ageofsigmar.warscrolls.WarscrollUtilsKt;
import com.melvoto.ageofsigmar.warscrolls.views.WarscrollViewerActivity;
import com.melvoto.epubviewer.ContentsActivity;
import com.melvoto.epubviewer.TestEpub;
import com.melvoto.epubviewer.ViewerActivity;
import com.melvoto.epubviewer.views.WebViewPager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import io.realm.Realm;

/** Reader jobs on downloaded content: books and battle items from the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReaderContentJobsTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets its own rule instance
     * wrapped around its body.
     */
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void forgetPurchases() {
        // TestPurchases is reached through static calls, so purchases added by own would otherwise
        // still be present in the next test.
        TestPurchases.clear();
    }

    /**
     * Job 3: contents lists a battle item's chapters and subchapters and its pages; each pick
     * opens that page.
     */
    @Test
    public void contentsOpenThePickedPage() throws Exception {
        // Content must already be stored before the EPUB is installed, so that the MyBattleItem
        // row "bp-first-light" exists when readFromMyBattle selects it by id.
        RootNavigationActivity root = startWithContent();
        // The nested ol makes Deployment a subchapter of Setting Up. The contents list shows both
        // levels in document order, so the rows are Setting Up, Deployment, Battle, with
        // Deployment at index 1.
        String toc = "<li><a href=\"page1.xhtml\">Setting Up</a><ol><li><a href=\"page2.xhtml\">Deployment</a></li></ol></li>"
                + "<li><a href=\"page3.xhtml\">Battle</a></li>";
        // The custom toc.xhtml replaces the book's default one and adds a page list of three
        // entries from pageList(3); the later grid check counts those three pages.
        assertTrue(TestEpub.book("First Light", "Setting Up", "Deployment", "Battle")
                .put("OEBPS/toc.xhtml", TestEpub.toc("First Light", toc, pageList(3)))
                .install(root, "bp-first-light", false));
        WarscrollViewerActivity viewer = readFromMyBattle(root, "First Light", "bp-first-light");
        assertEquals("First Light", title(viewer));
        assertEquals("1 / 3", pageNumber(viewer));

        menu(viewer, R.id.viewer_contents);
        ContentsActivity contents = startedForResult(viewer, ContentsActivity.class);
        RecyclerView list = contents.findViewById(R.id.contents_recycler);
        assertEquals("Setting Up\nDeployment\nBattle\n", Screens.texts(list));
        // The subchapter row is expected to carry a ColorDrawable background of #E5E5E5; the cast
        // throws ClassCastException if the row has any other kind of drawable.
        assertEquals(Color.parseColor("#E5E5E5"), ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        // Tapping Deployment finishes the contents screen with a result, and returnResult delivers
        // that result to the viewer, which turns to page2.xhtml and shows 2 / 3.
        list.getChildAt(1).performClick();
        returnResult(viewer, contents);
        assertEquals("2 / 3", pageNumber(viewer));
        assertEquals("page2.xhtml", pageShown(viewer, "bp-first-light", true));

        menu(viewer, R.id.viewer_contents);
        ContentsActivity grid = startedForResult(viewer, ContentsActivity.class);
        // viewer_switch turns the same contents screen from the chapter list into a grid with one
        // cell per page-list entry, so the adapter holds 3 items.
        menu(grid, R.id.viewer_switch);
        RecyclerView pages = grid.findViewById(R.id.contents_recycler);
        assertTrue(pages.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, pages.getAdapter().getItemCount());
        // Child 2 of the grid is the third page, so the viewer lands on 3 / 3.
        pages.getChildAt(2).performClick();
        returnResult(viewer, grid);
        assertEquals("3 / 3", pageNumber(viewer));
    }

    /** Jump to, in the reader opened from My Battle, lists its battle items and opens the picked one. */
    @Test
    public void jumpToFromMyBattleOpensThePickedBattleItem() throws Exception {
        // The product is owned before the app starts, so it is already purchased when the app
        // loads its content.
        own("com.melvoto.sample.timesofwar.seasonofash");
        RootNavigationActivity root = startWithContent();
        assertTrue(TestEpub.book("First Light", "Deploy", "Fight").install(root, "bp-first-light", false));
        assertTrue(TestEpub.book("Season of Ash", "Ash Falls", "Embers").install(root, "tow-season-of-ash", false));
        // Both ids are selected for battle, so Jump to can list both; the name argument picks the
        // First Light row to open the reader from.
        WarscrollViewerActivity viewer = readFromMyBattle(root, "First Light", "bp-first-light", "tow-season-of-ash");
        menu(viewer, R.id.viewer_jump_to);
        ViewerJumpToActivity jump = startedForResult(viewer, ViewerJumpToActivity.class);
        RecyclerView items = jump.findViewById(R.id.contents_recycler);
        // Group headings and items alternate: headings sit at 0 and 2 and items at 1 and 3, so
        // child 3 is Season of Ash.
        assertEquals("Battleplans\nFirst Light\nTimes of War\nSeason of Ash\n", Screens.texts(items));
        items.getChildAt(3).performClick();
        returnResult(viewer, jump);
        assertEquals("Season of Ash", title(viewer));
        assertEquals("1 / 2", pageNumber(viewer));
        assertEquals("page1.xhtml", pageShown(viewer, "tow-season-of-ash", true));
    }

    /**
     * Job 6: a downloaded book from the library, its preview (id-extract) from the store, and a
     * downloaded battle item from My Battle each open in the reader at their first page.
     */
    @Test
    public void downloadedBookPreviewAndBattleItemOpenInTheReader() throws Exception {
        own("com.melvoto.sample.battletomes.ashenhost");
        RootNavigationActivity root = startWithContent();
        assertTrue(TestEpub.book("Ashen Host", "Lore", "Rules").install(root, "bk-ashen-host", false));
        // Gilded Wardens is installed with true and a cover image; its extract is later looked up
        // with hasCover true as well.
        assertTrue(coveredBook("Gilded Wardens").install(root, "bk-gilded-wardens", true));

        root.findViewById(R.id.tab_books).performClick();
        // The books list fills in after the tab is tapped, so the test polls until a thumbnail row
        // exists before tapping the first one.
        Screens.waitFor(() -> root.findViewById(R.id.row_book_thumbnail) != null);
        root.findViewById(R.id.row_book_thumbnail).performClick();
        // Under Robolectric a tap only records the started intent; building ViewerActivity from
        // that intent produces the screen the tap would have opened.
        ViewerActivity book = Robolectric.buildActivity(ViewerActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        assertEquals("Ashen Host", title(book));
        assertEquals("1 / 2", pageNumber(book));
        assertEquals("page1.xhtml", pageShown(book, "bk-ashen-host", true));

        menu(root, R.id.open_store);
        // Waiting for the storefront recycler as well as a thumbnail keeps the test from tapping a
        // thumbnail left over from the books tab.
        Screens.waitFor(() -> root.findViewById(R.id.storefront_recycler) != null
                && root.findViewById(R.id.row_book_thumbnail) != null);
        root.findViewById(R.id.row_book_thumbnail).performClick();
        Intent detailIntent = shadowOf(root).getNextStartedActivity();
        assertEquals("bk-gilded-wardens", detailIntent.getStringExtra("book_id"));
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.book_extract_button).performClick();
        Intent previewIntent = shadowOf(detail).getNextStartedActivity();
        // The store passes the plain id under "book_id", while the detail screen passes "BOOK_ID"
        // with "-extract" appended, so the preview opens as a separate book id.
        assertEquals("bk-gilded-wardens-extract", previewIntent.getStringExtra("BOOK_ID"));
        ViewerActivity preview = Robolectric.buildActivity(ViewerActivity.class, previewIntent).setup().get();
        assertEquals("Gilded Wardens", title(preview));
        assertEquals("1 / 3", pageNumber(preview));
        // The book's cover is its first page.
        WebViewPager pager = preview.findViewById(R.id.viewer_pager);
        // The cover page view is found by the tag the extract book gives index 0, looked up with
        // hasCover true so that index 0 is the cover.
        WebView cover = (WebView) ((ViewGroup) pager.findViewWithTag(
                com.melvoto.epubviewer.ContentManager.getBookById("bk-gilded-wardens-extract", preview, true).getTagForIndex(0)))
                .findViewById(R.id.viewer_page_web_view);
        // The cover is loaded as data with a base URL rather than from a URL, so the check
        // searches that HTML for the image path inside the extract's folder.
        assertTrue(shadowOf(cover).getLastLoadDataWithBaseURL().data.contains("/bk-gilded-wardens-extract/OEBPS/image/cover.png"));

        // The battle item is installed only after the book checks and is then opened through My
        // Battle, the same path the other tests use.
        assertTrue(TestEpub.book("First Light", "Deploy", "Fight").install(root, "bp-first-light", false));
        WarscrollViewerActivity battleItem = readFromMyBattle(root, "First Light", "bp-first-light");
        assertEquals("First Light", title(battleItem));
        assertEquals("1 / 2", pageNumber(battleItem));
        assertEquals("page1.xhtml", pageShown(battleItem, "bp-first-light", true));
    }

    private static void own(String productId) throws Exception {
        // The purchase JSON carries only productId and a purchaseToken of "t", with an empty
        // signature; every owned product shares that token.
        TestPurchases.add(BillingClient.SkuType.INAPP,
                new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"t\"}", ""));
    }

    /** The launcher once the content set-up has stored the books and battle items. */
    private static RootNavigationActivity startWithContent() {
        RootNavigationActivity root = startApp();
        Realm realm = Realm.getDefaultInstance();
        // The Realm instance is opened on the test thread only to poll both counts and is closed
        // right after, before the test drives any screens.
        Screens.waitFor(() -> realm.where(Book.class).count() > 0 && realm.where(MyBattleItem.class).count() > 0);
        realm.close();
        return root;
    }

    /**
     * Puts the battle items in My Battle, opens the tab, taps the picture of the one named name and
     * Read on its screen: the reader that opens.
     */
    private static WarscrollViewerActivity readFromMyBattle(RootNavigationActivity root, String name, String... selected) {
        Realm realm = Realm.getDefaultInstance();
        // Selection is written before the tab opens, so the list is built with these items. Each
        // id must name a stored MyBattleItem, because findFirst returns null when nothing matches.
        for (String id : selected) {
            WarscrollUtilsKt.setSelectedForBattle(realm.where(MyBattleItem.class).equalTo("_id", id).findFirst(), true);
        }
        realm.close();
        root.findViewById(R.id.tab_my_battle).performClick();
        Screens.waitFor(() -> root.findViewById(R.id.row_battle_item_image) != null);
        // The image inside the row for name is what gets tapped, which opens the item's own
        // screen.
        Screens.row(root.findViewById(R.id.my_battle_recycler), name).findViewById(R.id.row_battle_item_image).performClick();
        MyBattleItemActivity item = Screens.follow(root, MyBattleItemActivity.class);
        // On the item screen the purchase group is the control tapped to read; the reader it
        // starts is built through follow.
        item.findViewById(R.id.dialog_frag_component_item_purchase_group).performClick();
        return Screens.follow(item, WarscrollViewerActivity.class);
    }

    /**
     * Produces one li per page, linking pageN.xhtml with N as its label. For example, pageList(2)
     * gives links to page1.xhtml labelled 1 and page2.xhtml labelled 2, and 0 gives an empty
     * string.
     */
    private static String pageList(int pages) {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= pages; i++) {
            items.append("<li><a href=\"page").append(i).append(".xhtml\">").append(i).append("</a></li>");
        }
        return items.toString();
    }

    /** A two-page book whose content.opf names a cover image. */
    private static TestEpub coveredBook(String title) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Writes a 3 by 4 RGB PNG into memory, so the book has real image bytes at the path its
        // opf names.
        ImageIO.write(new BufferedImage(3, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // The replacement content.opf names cover.png as the cover, and the image sits under
        // OEBPS/image/, matching the path the preview test searches for.
        return TestEpub.book(title, "Lore", "Rules")
                .put("OEBPS/content.opf", TestEpub.opf("<meta name=\"cover\" content=\"cover.png\"/>"))
                .put("OEBPS/image/cover.png", png.toByteArray());
    }
}
