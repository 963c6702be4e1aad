/*
 * Builds small EPUB zip archives in memory, entry by entry, and installs them as a finished
 * download would. book assembles a default book from the static XML builders, put and remove then
 * change single entries, and install zips the entries with bytes and hands the written file to
 * ContentManager.unzipBook. Entries are written in insertion order, so mimetype comes first, and
 * putting an existing name again keeps that entry's first position.
 */
package com.melvoto.epubviewer;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds small EPUB files in the layout ContentManager and Epub read: META-INF/encryption.xml,
 * OEBPS/content.opf with its #bookid, OEBPS/toc.xhtml with a page list, and pages with a viewport.
 */
public final class TestEpub {

    /**
     * Written as the identifier in every opf(); tests build the font mask from this same string,
     * so the two must agree.
     */
    public static final String BOOK_KEY = "urn:uuid:00000000-0000-4000-8000-000000000001";

    /**
     * The insertion order of this map becomes the zip entry order, and replacing an entry's data
     * leaves it in place.
     */
    private final Map<String, byte[]> entries = new LinkedHashMap<>();

    /** A book whose toc lists one chapter per page, titled as given; pages are page1.xhtml... */
    public static TestEpub book(String title, String... pageTitles) {
        // Page i, counted from 1, gets pageI.xhtml, a toc item with its title and a page-list item
        // labelled i: book("X", "A", "B") gives page1 titled A and page2 titled B. With no titles
        // both navs are written with empty lists.
        StringBuilder toc = new StringBuilder();
        StringBuilder pages = new StringBuilder();
        // The empty encryption.xml and the plain opf are defaults that tests overwrite or drop
        // with put and remove.
        TestEpub epub = new TestEpub()
                .put("mimetype", "application/epub+zip")
                .put("META-INF/encryption.xml", encryption(""))
                .put("OEBPS/content.opf", opf(""));
        for (int i = 1; i <= pageTitles.length; i++) {
            toc.append("<li><a href=\"page").append(i).append(".xhtml\">").append(pageTitles[i - 1]).append("</a></li>");
            pages.append("<li><a href=\"page").append(i).append(".xhtml\">").append(i).append("</a></li>");
            epub.put("OEBPS/page" + i + ".xhtml", page(pageTitles[i - 1]));
        }
        return epub.put("OEBPS/toc.xhtml", toc(title, toc.toString(), pages.toString()));
    }

    public static String encryption(String encryptedData) {
        // encryptedData is inserted as raw text, so callers pass ready EncryptedData elements.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<encryption xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\" "
                + "xmlns:enc=\"http://www.w3.org/2001/04/xmlenc#\">" + encryptedData + "</encryption>";
    }

    public static String opf(String extraMetadata) {
        // unique-identifier points at the bookid element; extraMetadata goes right after it inside
        // metadata.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"bookid\">"
                + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                + "<dc:identifier id=\"bookid\">" + BOOK_KEY + "</dc:identifier>" + extraMetadata
                + "</metadata></package>";
    }

    /** tocItems and pageItems are the li elements of the toc and page-list navs (null: no nav). */
    public static String toc(String title, String tocItems, String pageItems) {
        // Title and items are inserted without escaping and have to be valid XHTML already.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE html>"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\">"
                + "<head><title>" + title + "</title></head><body>"
                + (tocItems == null ? "" : "<nav epub:type=\"toc\"><ol>" + tocItems + "</ol></nav>")
                + (pageItems == null ? "" : "<nav epub:type=\"page-list\"><ol>" + pageItems + "</ol></nav>")
                + "</body></html>";
    }

    public static String page(String title) {
        // Every page gets the same 600x800 viewport meta, with its title used both as the document
        // title and as an h1.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE html>"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head>"
                + "<meta name=\"viewport\" content=\"width=600, height=800\"/><title>" + title + "</title>"
                + "</head><body><h1>" + title + "</h1></body></html>";
    }

    public TestEpub put(String name, String text) {
        return put(name, text.getBytes(StandardCharsets.UTF_8));
    }

    public TestEpub put(String name, byte[] data) {
        entries.put(name, data);
        return this;
    }

    public TestEpub remove(String name) {
        entries.remove(name);
        return this;
    }

    public byte[] bytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the zip stream writes the archive's central directory, which is why the buffer
        // is read only after the try block.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                // Names go into the archive unchanged, so a test can add an entry such as
                // ../outside.txt that points outside the book's folder.
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /**
     * Puts the file where a finished download leaves it (Books/id.epub, or Books/id-extract.epub
     * for a preview) and extracts it with ContentManager.unzipBook; returns unzipBook's answer.
     */
    public boolean install(Context context, String id, boolean isExtract) throws IOException {
        File file = isExtract ? ContentManager.getExtractEpubFile(id, context) : ContentManager.getBookEpubFile(id, context);
        // The Books folder may not exist yet in a fresh test environment.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes());
        }
        // The output stream is already closed here, so unzipBook reads the complete file.
        return ContentManager.unzipBook(null, id, isExtract, context);
    }
}
