/*
 * Loads a book that is already unzipped on disk. The constructor first resolves the cover image
 * from OEBPS/content.opf, then reads OEBPS/toc.xhtml with jsoup to build a Table of pages and
 * chapters and to take the title. Page access goes through that Table, which maps an index to a
 * file path under OEBPS; index 0 is the cover image whenever one is found. The first content
 * page's viewport size is read on demand and cached, and putPageIntoWebView hands either the cover
 * or a page file to a BookWebView.
 */
package com.melvoto.epubviewer.models;

import android.util.Log;

import com.melvoto.epubviewer.Util;
import com.melvoto.epubviewer.views.BookWebView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Epub implements Identifiable
{
    // ========================================================================
    // ================================ ENUMS =================================

    public enum ViewStatus {NEW, NEW_VIEWED, VIEWED}

    // ========================================================================
    // ============================== CONSTANTS ===============================

    private static final String TOC_FILE = "/OEBPS/toc.xhtml";

    // ========================================================================
    // =============================== VARIABLES ==============================

    // Database Id
    private String _id;
    private String productIdentifier;
    private String price;

    private String epubTitle;
    private PurchasedState purchasedState;
    private Table tableOfContents;

    private boolean isExtract = false;
    private boolean requireCover = true;

    private final File UNZIP_ROOT;
    private final File DATA_ROOT_DIR;
    private String coverImageUnzippedUrl;
    /**
     * Cached viewport size from getPageWidthAndHeight; it stays null until a page's viewport meta
     * yields both values.
     */
    private transient Float pageWidth, pageHeight;

    // ========================================================================
    // ============================= CONSTRUCTOR ==============================

    protected Epub()
    {
        UNZIP_ROOT = null;
        DATA_ROOT_DIR = null;
    }

    public Epub(String productIdentifier, File unzippedRoot,
            boolean requireCover)
            throws BookFailedParsingException
    {
        this._id = productIdentifier;
        UNZIP_ROOT = unzippedRoot;

        // The child path is resolved against UNZIP_ROOT, giving the OEBPS folder that page hrefs
        // are relative to.
        DATA_ROOT_DIR = new File(UNZIP_ROOT, "/OEBPS");

        // Extracts are recognised by the name of their folder.
        isExtract = unzippedRoot.getAbsolutePath().endsWith("-extract");
        this.requireCover = requireCover;

        try {
            // Any Throwable raised here, including runtime errors from a malformed toc, is logged
            // and rethrown as BookFailedParsingException, so callers see a single checked failure
            // type.
            parseEpubFile();
        } catch (Throwable e) {
            Util.log(String.format("Error parsing book."), e);
            throw new BookFailedParsingException();
        }
    }

    // ========================================================================
    // ============================ IDENTITY OVERRIDES ========================

    @Override
    public String getId()
    {
        return _id;
    }

    @Override
    public String getProductIdentifier()
    {
        return productIdentifier;
    }

    @Override
    public String getPrice()
    {
        return price;
    }

    @Override
    public void setProductIdentifier(String productIdentifier)
    {
        this.productIdentifier = productIdentifier;
    }

    @Override
    public void setPrice(String price)
    {
        this.price = price;
    }

    @Override
    public void setId(String id)
    {
        this._id = id;
    }

    // ========================================================================
    // ================================ PARSING ===============================

    /**
     * Read the table of contents and the title from the toc file.
     * @throws java.io.IOException
     */
    private void parseEpubFile() throws IOException {
        File tocFile = new File(UNZIP_ROOT.getPath() + TOC_FILE);
        // With no toc file the book still constructs, but tableOfContents and the title stay null.
        // Only getNumberOfPages and getCurrentPage guard against that; the other page methods
        // dereference the table.
        if (tocFile.exists()) {
            Document file = Jsoup.parse(tocFile, "UTF-8");
            parseTableOfContents(file);
            parseTitle(file);
        }
    }

    private void parseTableOfContents(Document file)
    {
        // Resolving the cover here lets the Table put the cover at index 0 and shift every page up
        // by one.
        tableOfContents = new Table(file, getCoverImageUnzippedUrl());
    }

    private void parseTitle(Document file)
    {
        Elements titleTag = file.getElementsByTag("title");
        if (!titleTag.isEmpty())
            epubTitle = titleTag.first().text();
    }

    public String getName()
    {
        return epubTitle;
    }

    public void setName(String epubTitle)
    {
        this.epubTitle = epubTitle;
    }

    public int getNumberOfPages() {
        return tableOfContents == null ? 0 : tableOfContents.getNumberOfPages();
    }

    public int getCurrentPage() {
        return tableOfContents == null ? 0 : tableOfContents.getCurrentPage();
    }

    public int getCurrentPageFromLink(String pageLink){
        // Besides returning the index, the Table lookup moves its current page to it; it returns
        // -1 when the file name is unknown.
        return tableOfContents.getPageFromLink(pageLink);
    }

    public String getPageUrlAtIndex(int index) {
        // An index not in the table yields an empty href, so the result is just the OEBPS path
        // with a trailing slash.
        return DATA_ROOT_DIR.getPath() + "/" + tableOfContents.getPageUrl(index);
    }

    public void setPageIndex(int newIndex) {
        tableOfContents.setPageIndex(newIndex);
    }

    public List<Chapter> getChapters()
    {
        return tableOfContents.getChapters();
    }

    public class BookFailedParsingException extends Exception {}

    public float[] getPageWidthAndHeight(){
        if (pageWidth!=null && pageHeight!=null){
            return new float[]{pageWidth, pageHeight};
        }

        // Skips the cover so the size comes from the first real page: index 1 when there is a
        // cover, otherwise index 0.
        int coverPages = hasCoverImageUnzipped() ? 1 : 0;
        File page = new File(getPageUrlAtIndex(coverPages));
        try {
            Elements metaTags = Jsoup.parse(page, "UTF-8").select("meta[name=viewport]");
            Element metaTag = metaTags.first();
            if (metaTag!=null) {
                String viewportContent = metaTag.attr("content");
                Matcher widthMatcher = BookWebView.patternWidth.matcher(viewportContent);
                Matcher heightMatcher = BookWebView.patternHeight.matcher(viewportContent);
                // Both patterns must match; the first capture group of each is parsed as a float
                // and cached. On any miss or read error the result is {0, 0}, which is not cached,
                // so the next call reads the page again.
                if (widthMatcher.find() && heightMatcher.find()) {
                    pageWidth = Float.parseFloat(widthMatcher.group(1));
                    pageHeight = Float.parseFloat(heightMatcher.group(1));
                    return new float[]{pageWidth, pageHeight};
                }
            }
        } catch (IOException e) {
            Util.log("Error setting the page size!", e);
        }
        return new float[]{0, 0};
    }

    // ========================================================================
    // ================================ LOGICAL ===============================

    public String getCoverImageUnzippedUrl() {
        if(!requireCover){
            // When covers are not required, every caller gets the NO_COVER marker and no file is
            // read.
            return "NO_COVER";
        }
        if (coverImageUnzippedUrl == null) {
            if (UNZIP_ROOT.exists()) {
                File coverImageRef = new File(
                        UNZIP_ROOT.getAbsolutePath() + "/OEBPS/content.opf");
                if (coverImageRef.exists()) {
                    try {
                        Elements coverImages = Jsoup.parse(coverImageRef,
                                "UTF-8").select("meta[name=cover]");
                        // Zero cover meta tags and several of them both count as no cover, and
                        // nothing is logged.
                        if (coverImages.size() != 1) {
                            coverImageUnzippedUrl = null;
                            return "NO_COVER";
                        }

                        String coverImage = coverImages.attr("content");
                        // The meta content is taken as a file name inside OEBPS/image.
                        coverImageUnzippedUrl = UNZIP_ROOT.getAbsolutePath() +
                                "/OEBPS/image/" + coverImage;
                    } catch (IOException e) {
                        Util.log("Error parsing file for cover image " +
                                UNZIP_ROOT.toString(), e);
                    }
                }
            }
        }
        // The cached path is checked against disk on every call; if the file is gone, the cache is
        // cleared and NO_COVER is returned.
        if (coverImageUnzippedUrl != null && new File(coverImageUnzippedUrl).exists()) {
            return coverImageUnzippedUrl;
        }
        coverImageUnzippedUrl = null;
        return "NO_COVER";
    }


    public boolean hasCoverImageUnzipped(){
        String cover = getCoverImageUnzippedUrl();
        return !cover.equals("NO_COVER") && new File(cover).exists();
    }

    public void putPageIntoWebView(BookWebView view, int pageIndex) {
        // Index 0 means the cover only when a cover file exists; otherwise index 0 is the first
        // page of the list.
        if (hasCoverImageUnzipped() && pageIndex == 0) {
            try{
                view.loadPage("file://" + getCoverImageUnzippedUrl(), 0);
            }
            catch (Exception e){
                Util.log("Error loading cover image", e);
            }
        } else {
            Log.d("putPageInto", "being used");
            view.loadPage("file://" + getPageUrlAtIndex(pageIndex), 1);
        }
    }

    public String getTagForIndex(int i) {
        return getPageUrlAtIndex(i);
    }

    public boolean isExtract() {
        return isExtract;
    }
}
