/*
 * Checks, under Robolectric, how ContentManager, Epub, PageNumberDb, BookmarkDb and ViewerActivity
 * behave on small books that TestEpub builds and installs into the app's storage. Before every
 * test, setUp waits until both SQLite stores are open on the current application's files, because
 * the stores are reached through static fields. Parsing tests load one book with and without its
 * cover as page zero and compare page counts, chapter pages and link lookups. Extraction tests
 * check font unmasking, entries that point outside the book, and cleanup after a failure. Store
 * tests use throwaway Epub objects that carry only an id.
 */
package com.melvoto.epubviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.melvoto.ageofsigmar.Screens;
import com.melvoto.epubviewer.models.Bookmark;
import com.melvoto.epubviewer.models.Chapter;
import com.melvoto.epubviewer.models.Epub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

import javax.imageio.ImageIO;

/** The rules the reader rests on: parsing an extracted book, extraction, last pages, bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class EpubRulesTest {

    /**
     * The Robolectric application, set again before each test; every install path and store file
     * is resolved against it.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Without this wait, a save or read could run against an unset store or against the
        // previous test's database.
        waitForStores(context);
    }

    /**
     * App.onCreate opens the last-page and bookmark stores on a background thread; until it has,
     * they are unset or still the previous test's.
     */
    public static void waitForStores(Context context) {
        // The condition holds only when each store's db field is open on this context's database
        // file of the given name, so these names have to match the files the stores open or the
        // condition never holds.
        Screens.waitFor(() -> opened(PageNumberDb.class, context.getDatabasePath("page_numbers_db.sqlite"))
                && opened(BookmarkDb.class, context.getDatabasePath("bookmarks_db.sqlite")));
    }

    /**
     * Reads the store class's static field named db by reflection and returns true only for a
     * non-null database whose path is exactly the given file's path.
     */
    private static boolean opened(Class<?> store, File file) {
        try {
            Field field = store.getDeclaredField("db");
            field.setAccessible(true);
            // get(null) works here only because db is a static field.
            SQLiteDatabase db = (SQLiteDatabase) field.get(null);
            return db != null && db.getPath().equals(file.getPath());
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once instead of leaving the wait to
            // spin.
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- parsing

    @Test
    public void coverIsPageZeroOnlyWhenTheReaderAsksForIt() throws Exception {
        // A tiny 3x4 RGB image encoded as PNG gives the cover entry real image bytes.
        BufferedImage image = new BufferedImage(3, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // The replaced content.opf adds a cover meta naming cover.png, which is stored under
        // OEBPS/image next to three pages.
        assertTrue(TestEpub.book("Covered", "One", "Two", "Three")
                .put("OEBPS/content.opf", TestEpub.opf("<meta name=\"cover\" content=\"cover.png\"/>"))
                .put("OEBPS/image/cover.png", png.toByteArray())
                .install(context, "covered", false));

        // With the cover flag true the cover becomes page zero, so three pages count as four,
        // page1.xhtml moves to index 1, and the chapter on page3.xhtml reports page 3.
        Epub withCover = ContentManager.getBookById("covered", context, true);
        assertEquals(4, withCover.getNumberOfPages());
        assertTrue(withCover.getCoverImageUnzippedUrl().endsWith("/covered/OEBPS/image/cover.png"));
        assertTrue(withCover.getPageUrlAtIndex(1).endsWith("/covered/OEBPS/page1.xhtml"));
        assertEquals(2, withCover.getCurrentPageFromLink("file://" + withCover.getPageUrlAtIndex(2)));
        assertEquals(3, withCover.getChapters().get(2).getPage());

        // Without the cover, page1.xhtml is index 0, so page2.xhtml is 1 even though the link's
        // leading folders differ from the book's; an unlisted file gives -1.
        Epub withoutCover = ContentManager.getBookById("covered", context, false);
        assertEquals(3, withoutCover.getNumberOfPages());
        assertEquals(1, withoutCover.getCurrentPageFromLink("file:///any/OEBPS/page2.xhtml"));
        assertEquals(-1, withoutCover.getCurrentPageFromLink("file:///any/OEBPS/missing.xhtml"));
    }

    @Test
    public void chaptersKeepTheirSubchaptersAndFindPagesInFolders() throws Exception {
        // Deployment is nested in an inner ol under the first chapter, and every href points into
        // a text folder. The asserts expect WD12-Opening_Battle to come back as Opening Battle.
        String toc = "<li><a href=\"text/p1.xhtml\">Setting Up</a>"
                + "<ol><li><a href=\"text/p2.xhtml\">Deployment</a></li></ol></li>"
                + "<li><a href=\"text/p3.xhtml\">WD12-Opening_Battle</a></li>";
        String pages = "<li><a href=\"text/p1.xhtml\">1</a></li><li><a href=\"text/p2.xhtml\">2</a></li>"
                + "<li><a href=\"text/p3.xhtml\">3</a></li>";
        // No page titles are passed, so no page files are written; the replaced toc alone supplies
        // the chapters and the page list.
        assertTrue(TestEpub.book("Nested")
                .put("OEBPS/toc.xhtml", TestEpub.toc("Nested", toc, pages))
                .install(context, "nested", false));

        Epub book = ContentManager.getBookById("nested", context, false);
        assertEquals("Nested", book.getName());
        List<Chapter> chapters = book.getChapters();
        // Only top-level li elements become chapters, and each chapter's page is the index of its
        // href in the page list: p1 is 0, p2 is 1, p3 is 2.
        assertEquals(2, chapters.size());
        assertEquals("Setting Up", chapters.get(0).getTitle());
        assertEquals(0, chapters.get(0).getPage());
        assertEquals(1, chapters.get(0).getSubchapters().size());
        assertEquals("Deployment", chapters.get(0).getSubchapters().get(0).getTitle());
        assertEquals(1, chapters.get(0).getSubchapters().get(0).getPage());
        assertEquals("Opening Battle", chapters.get(1).getTitle());
        assertEquals(2, chapters.get(1).getPage());
        // A link tapped in a page arrives as the page's file url.
        assertEquals(2, book.getCurrentPageFromLink("file://" + book.getPageUrlAtIndex(2)));
    }

    @Test
    public void aBookThatCannotBeParsedIsNotOpened() throws Exception {
        // The toc has a chapter but a null page list, so no page-list nav is written; extraction
        // still succeeds, yet getBookById returns null.
        assertTrue(TestEpub.book("No pages")
                .put("OEBPS/toc.xhtml", TestEpub.toc("No pages", "<li><a href=\"page1.xhtml\">One</a></li>", null))
                .install(context, "no-page-list", false));
        assertNull(ContentManager.getBookById("no-page-list", context, true));

        // The viewer must refuse the same book: during setup it finishes itself and shows the
        // opening-error toast.
        Intent intent = new Intent(context, ViewerActivity.class)
                .putExtra("BOOK_ID", "no-page-list").putExtra("BOOK_TITLE", "No pages");
        ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
        assertTrue(viewer.isFinishing());
        assertEquals(context.getString(R.string.viewer_error_opening_book), ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- extraction

    /** encryption.xml's entry for an obfuscated font at OEBPS/font/body.otf. */
    private static final String FONT_ENTRY = "<enc:EncryptedData><enc:EncryptionMethod Algorithm=\"http://www.idpf.org/2008/embedding\"/>"
            + "<enc:CipherData><enc:CipherReference URI=\"OEBPS/font/body.otf\"/></enc:CipherData></enc:EncryptedData>";

    @Test
    public void extractionNeedsNoEncryptionFileAndAFailureLeavesNothingBehind() throws Exception {
        // Removing encryption.xml must not stop extraction; the book is then reported EXTRACTED.
        assertTrue(TestEpub.book("Plain", "One").remove("META-INF/encryption.xml").install(context, "plain", false));
        assertEquals(ContentManager.Status.EXTRACTED, ContentManager.doesBookExist("plain", context));

        // An obfuscated font without the book id that is its key can't be decoded.
        PageNumberDb.saveLastPageNumber(book("broken"), 3);
        // With content.opf removed there is no book id to unmask the listed font, so install
        // returns false. The folder, the downloaded epub and the last page saved just above for
        // this id must all be gone afterwards.
        assertFalse(TestEpub.book("Broken", "One").remove("OEBPS/content.opf")
                .put("META-INF/encryption.xml", TestEpub.encryption(FONT_ENTRY))
                .put("OEBPS/font/body.otf", new byte[16])
                .install(context, "broken", false));
        assertFalse(new File(ContentManager.getBaseDir(context), "broken").exists());
        assertFalse(ContentManager.getBookEpubFile("broken", context).exists());
        // 0 is what a book with no stored page reads, as the b case in the last-page test shows.
        assertEquals(0, PageNumberDb.getLastPageNumber(book("broken")));
        assertEquals(ContentManager.Status.NOT_EXIST, ContentManager.doesBookExist("broken", context));
    }

    @Test
    public void extractionDecodesObfuscatedFontsAndKeepsEntriesInsideTheBook() throws Exception {
        // 1500 bytes is longer than the 1040-byte masked prefix, so the bytes after it have to
        // come through unchanged.
        byte[] font = new byte[1500];
        for (int i = 0; i < font.length; i++) {
            // i * 7 wraps within a byte and gives varied content, so a wrong mask or offset would
            // show in the comparison.
            font[i] = (byte) (i * 7);
        }
        // The mask is the SHA-1 of BOOK_KEY, which opf() writes as the identifier; its 20 bytes
        // repeat over the first 1040 font bytes.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(TestEpub.BOOK_KEY.getBytes());
        byte[] obfuscated = font.clone();
        for (int i = 0; i < 1040; i++) {
            obfuscated[i] ^= digest[i % digest.length];
        }
        // The ../outside.txt entry aims one level above the book's folder; installing as an
        // extract stores the book under its -extract names.
        assertTrue(TestEpub.book("Fonts", "One")
                .put("META-INF/encryption.xml", TestEpub.encryption(FONT_ENTRY))
                .put("OEBPS/font/body.otf", obfuscated)
                .put("../outside.txt", "escaped")
                .install(context, "fonts", true));

        File root = ContentManager.getExtractExtractedFile("fonts", context);
        // The unmasked font must equal the original byte for byte.
        assertArrayEquals(font, Files.readAllBytes(new File(root, "OEBPS/font/body.otf").toPath()));
        // No OEBPS/demangled entry may be left in the extracted tree.
        assertFalse(new File(root, "OEBPS/demangled").exists());
        // The entry that points outside the book must not be written into the base directory.
        assertFalse(new File(ContentManager.getBaseDir(context), "outside.txt").exists());
        assertEquals(ContentManager.Status.EXTRACTED, ContentManager.doesExtractExist("fonts", context));
        // An extract is looked up by its id plus the -extract suffix and reports isExtract.
        assertTrue(ContentManager.getBookById("fonts-extract", context).isExtract());
    }

    // ---------------------------------------------------------------- last page and bookmarks

    @Test
    public void lastPageIsKeptPerBookAndGoesWithTheBook() throws Exception {
        // A second save for one id replaces the first, a and a-extract are separate keys, and an
        // id with nothing saved reads 0.
        PageNumberDb.saveLastPageNumber(book("a"), 2);
        PageNumberDb.saveLastPageNumber(book("a"), 4);
        PageNumberDb.saveLastPageNumber(book("a-extract"), 1);
        assertEquals(4, PageNumberDb.getLastPageNumber(book("a")));
        assertEquals(1, PageNumberDb.getLastPageNumber(book("a-extract")));
        assertEquals(0, PageNumberDb.getLastPageNumber(book("b")));

        // Removing a failed extract clears only the a-extract record and leaves the full book's
        // last page at 4.
        ContentManager.removeFailedExtractionAttempt("a", true, context);
        assertEquals(0, PageNumberDb.getLastPageNumber(book("a-extract")));
        assertEquals(4, PageNumberDb.getLastPageNumber(book("a")));
    }

    @Test
    public void bookmarkNamesAreUniquePerBookListedByPageAndRemovedByPage() throws Exception {
        // Names are unique only within one book: a second Setup for a fails, Setup for b succeeds,
        // and two names may share page 2.
        assertTrue(BookmarkDb.saveBookmark(book("a"), "Battle", 5));
        assertTrue(BookmarkDb.saveBookmark(book("a"), "Setup", 2));
        assertFalse(BookmarkDb.saveBookmark(book("a"), "Setup", 3));
        assertTrue(BookmarkDb.saveBookmark(book("b"), "Setup", 3));
        assertTrue(BookmarkDb.saveBookmark(book("a"), "Deployment", 2));

        // Marks come back in page order, so both page-2 marks come first and Battle on page 5 is
        // last; the order of the two page-2 marks is not checked.
        List<Bookmark> marks = BookmarkDb.getBookmarks("a");
        assertEquals(3, marks.size());
        assertEquals(2, marks.get(0).getPageNumber());
        assertEquals("Battle", marks.get(2).getName());
        assertEquals(5, marks.get(2).getPageNumber());
        assertTrue(BookmarkDb.isPageBookmarked("a", 2));
        assertFalse(BookmarkDb.isPageBookmarked("a", 3));

        // Removal goes by page, so both page-2 marks are deleted and one is left; b's mark on page
        // 3 is untouched.
        BookmarkDb.removeBookmark("a", 2);
        assertEquals(1, BookmarkDb.getBookmarks("a").size());
        assertFalse(BookmarkDb.isPageBookmarked("a", 2));
        assertTrue(BookmarkDb.isPageBookmarked("b", 3));
    }

    /** A book as the stores see it: only its id counts. */
    private static Epub book(String id) {
        // Overriding getId alone is enough for these calls, which identify a book only by its id.
        return new Epub() {
            @Override
            public String getId() {
                return id;
            }
        };
    }
}
