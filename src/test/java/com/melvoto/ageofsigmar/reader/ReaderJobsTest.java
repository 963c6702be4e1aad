/*
 * Robolectric tests of the reader on the rules bundled with the app, each starting from startApp
 * and reaching the reader through openRules. They cover the wait dialog during extraction, page
 * turns by swipe and by link, reopening at the last page read, bookmarks, and the contents and
 * bookmarks screens. State is read back through ReaderSteps and the PageNumberDb and BookmarkDb
 * stores. Child screens are built from recorded intents and their results are handed back with
 * returnResult, so each check follows an open, pick, return order. The assertions show a five-page
 * book, page1.xhtml to page5.xhtml.
 */
package com.melvoto.ageofsigmar.reader;

import static android.content.Context.MODE_PRIVATE;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.menu;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.nextPage;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.openRules;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.pageNumber;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.pageShown;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.previousPage;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.returnResult;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.startApp;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.startedForResult;
import static com.melvoto.ageofsigmar.reader.ReaderSteps.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.Screens;
import com.melvoto.ageofsigmar.common.utils.App;
import com.melvoto.ageofsigmar.common.views.RootNavigationActivity;
import com.melvoto.epubviewer.BookmarkActivity;
import com.melvoto.epubviewer.BookmarkDb;
import com.melvoto.epubviewer.ContentManager;
import com.melvoto.epubviewer.ContentsActivity;
import com.melvoto.epubviewer.PageNumberDb;
import com.melvoto.epubviewer.models.Bookmark;
import com.melvoto.epubviewer.views.WebViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Reader jobs on the rules shipped in the assets, each from the app's start and its rules tab. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    /** Job 1: the rules tab waits for the extraction, then opens the rules at their first page. */
    @Test
    public void rulesTabWaitsForTheRulesThenOpensThemAtTheFirstPage() {
        RootNavigationActivity root = startApp();
        // A start that finds the rules folder without its flag (an extraction cut short) extracts
        // again; until that is done the tab answers with the please-wait dialog.
        root.getSharedPreferences("rules", MODE_PRIVATE).edit().remove(App.PREFERENCE_RULES_EXTRACTED).commit();
        App.extractRulesEpub();
        root.findViewById(R.id.tab_rules).performClick();
        // A null intent means the tap started no activity: the reader must not open before
        // extraction has finished.
        assertNull(shadowOf(root).getNextStartedActivity());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // Only the start of the dialog text is compared, so any further text after the message
        // does not fail the check.
        assertTrue(Screens.texts(wait.getWindow().getDecorView()).startsWith("Please wait\nThe rules are still being prepared."));
        wait.dismiss();

        // The test waits for the completion flag before tapping again, since an unfinished
        // extraction gives the dialog instead of the reader.
        Screens.waitFor(App::getRulesExtractionCompleted);
        RulesViewerActivity rules = openRules(root);
        assertEquals("Rules", title(rules));
        assertEquals("1 / 5", pageNumber(rules));
        assertEquals("page1.xhtml", pageShown(rules, "rules", false));
    }

    /** Job 2: swipes and links turn the pages; the book opens again at the last page read. */
    @Test
    public void swipesAndLinksTurnPagesAndTheRulesReopenAtTheLastPageRead() {
        RootNavigationActivity root = startApp();
        RulesViewerActivity rules = openRules(root);
        nextPage(rules);
        nextPage(rules);
        assertEquals("3 / 5", pageNumber(rules));
        assertEquals("page3.xhtml", pageShown(rules, "rules", false));
        previousPage(rules);
        assertEquals("2 / 5", pageNumber(rules));

        // A link in the page to another page of the book turns to that page.
        WebViewPager pager = rules.findViewById(R.id.viewer_pager);
        String lastPage = ContentManager.getBookById("rules", rules, false).getPageUrlAtIndex(4);
        WebView page = pager.findViewWithTag(ContentManager.getBookById("rules", rules, false).getTagForIndex(1))
                .findViewById(R.id.viewer_page_web_view);
        // A true return means the reader handled the link itself instead of letting that WebView
        // load the URL.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file://" + lastPage));
        // The page turn is not checked straight away; the test polls until the pager reaches item
        // 4.
        Screens.waitFor(() -> pager.getCurrentItem() == 4);
        assertEquals("5 / 5", pageNumber(rules));
        // PageNumberDb stores the zero-based index: 4 for the page shown as 5 / 5. The reopened
        // reader reads that value back.
        assertEquals(4, PageNumberDb.getLastPageNumber(ContentManager.getBookById("rules", rules, false)));

        // The reader is finished and then opened again by a new tab tap, so the 5 / 5 it shows can
        // only come from the stored page.
        rules.finish();
        RulesViewerActivity again = openRules(root);
        assertEquals("5 / 5", pageNumber(again));
        assertEquals("page5.xhtml", pageShown(again, "rules", false));
    }

    /** Job 4: a bookmark is stored, listed, opened at its page, and deleted. */
    @Test
    public void bookmarksAreStoredListedOpenedAndDeleted() {
        RulesViewerActivity rules = openRules(startApp());
        nextPage(rules);
        nextPage(rules);
        menu(rules, R.id.viewer_bookmark);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = find(dialog.getWindow().getDecorView(), EditText.class);
        // After two swipes the page is shown as 3, and the default name uses that one-based
        // number, while the stored page number below is the zero-based 2.
        assertEquals("Page 3", name.getText().toString());
        name.setText("Shooting");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> true);
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
        List<Bookmark> stored = BookmarkDb.getBookmarks("rules");
        assertEquals(1, stored.size());
        assertEquals("Shooting", stored.get(0).getName());
        assertEquals(2, stored.get(0).getPageNumber());
        // On a page that has a bookmark, the same menu item changes its title to offer removal.
        assertEquals("Remove bookmark", menuTitle(rules, R.id.viewer_bookmark));

        // Going back to page 1 first means only the bookmark's result can bring the reader back to
        // 3 / 5.
        previousPage(rules);
        previousPage(rules);
        menu(rules, R.id.viewer_bookmarks);
        BookmarkActivity list = startedForResult(rules, BookmarkActivity.class);
        RecyclerView rows = list.findViewById(R.id.contents_recycler);
        assertEquals("Shooting\n", Screens.texts(rows));
        rows.getChildAt(0).performClick();
        returnResult(rules, list);
        assertEquals("3 / 5", pageNumber(rules));
        assertEquals("page3.xhtml", pageShown(rules, "rules", false));

        // On page 3, which holds the bookmark, the same item now removes it at once, with no
        // dialog.
        menu(rules, R.id.viewer_bookmark);
        assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
        assertTrue(BookmarkDb.getBookmarks("rules").isEmpty());
        assertEquals("Add bookmark", menuTitle(rules, R.id.viewer_bookmark));
        menu(rules, R.id.viewer_bookmarks);
        BookmarkActivity empty = startedForResult(rules, BookmarkActivity.class);
        // Once the bookmark is deleted the list screen still opens, but its adapter holds 0 rows.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.contents_recycler)).getAdapter().getItemCount());
    }

    /**
     * Job 5: the screens the reader's options open answer with what to show: the rules' contents is
     * a grid of their pages, a picked page is shown; Up on an option screen leaves the page as it was.
     */
    @Test
    public void optionScreensChangeThePageOnlyWhenSomethingIsPicked() {
        RulesViewerActivity rules = openRules(startApp());
        menu(rules, R.id.viewer_contents);
        ContentsActivity contents = startedForResult(rules, ContentsActivity.class);
        assertEquals("Contents", ReaderSteps.title(contents));
        // For the rules, the contents toolbar has no switch item, so this screen offers only the
        // page grid.
        assertNull(((Toolbar) contents.findViewById(R.id.toolbar)).getMenu().findItem(R.id.viewer_switch));
        RecyclerView grid = contents.findViewById(R.id.contents_recycler);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(5, grid.getAdapter().getItemCount());
        // Child 3 is the fourth page, giving 4 / 5.
        grid.getChildAt(3).performClick();
        returnResult(rules, contents);
        assertEquals("4 / 5", pageNumber(rules));
        assertEquals("page4.xhtml", pageShown(rules, "rules", false));

        menu(rules, R.id.viewer_bookmarks);
        BookmarkActivity bookmarks = startedForResult(rules, BookmarkActivity.class);
        assertEquals("Bookmarks", ReaderSteps.title(bookmarks));
        // Up finishes the bookmarks screen with RESULT_CANCELED and no pick, so handing that
        // result back leaves the reader on 4 / 5.
        up(bookmarks);
        assertTrue(bookmarks.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bookmarks).getResultCode());
        returnResult(rules, bookmarks);
        assertEquals("4 / 5", pageNumber(rules));
    }

    /** Taps the toolbar's Up arrow. */
    private static void up(Activity activity) {
        // Takes the first ImageButton found depth-first under the toolbar as the Up arrow; if
        // there is none, find returns null and the click throws NullPointerException.
        find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
        Screens.waitFor(() -> true);
    }

    private static String menuTitle(Activity activity, int itemId) {
        // findItem returns null for an id the menu lacks, and the chained getTitle then throws
        // NullPointerException.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId).getTitle().toString();
    }

    /**
     * Searches depth-first in pre-order: returns the view itself if it is a cls, otherwise the
     * first match among its children in child order, and null when nothing in the tree matches.
     */
    private static <V extends View> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
