/*
 * Builds a book's page index and chapter list from a parsed toc document. The constructor first
 * fills allPages from the page-list nav, putting the cover at key 0 when a cover path is given. It
 * then builds chapters from the toc nav, resolving each link to a page through reverseAllPages by
 * file name. currentPage starts at the first key and moves with setPageIndex and with every
 * successful link lookup.
 */
package com.melvoto.epubviewer.models;

import android.text.TextUtils;

import com.melvoto.epubviewer.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Compiles the list of chapters, and the index->page and link->index lookups
 */
public class Table {
    static Pattern chapterPattern = Pattern.compile("WD(\\d+)");
    private List<Chapter> chapters = new ArrayList<>();
    private int currentPage = 0;
    /**
     * Keys are consecutive indices from 0; the TreeMap keeps them ordered, so firstKey gives the
     * starting page.
     */
    private SortedMap<Integer, Page> allPages;
    /**
     * Maps a page file name, without its folders, to its index in allPages.
     */
    private HashMap<String, Integer> reverseAllPages;

    public Table(Document file, String coverUrlAndStatus) {
        allPages = new TreeMap<>();
        reverseAllPages = new HashMap<>();
        getPageList(file, coverUrlAndStatus);
        getChapterList(file);
        // firstKey throws NoSuchElementException when neither a page nor a cover was added.
        currentPage = allPages.firstKey();
    }

    /**
     * Add all the pages of the page list into the allPages map, after the cover if there is one
     */
    private void getPageList(Document file, String coverUrl) {
        Elements pElements = file.select("nav[epub:type=page-list] > ol");

        int startIndex = 0;
        boolean noCover = coverUrl.equals("NO_COVER");
        if (!noCover) {
            allPages.put(startIndex, new Page(startIndex, coverUrl));
            startIndex += 1;
        }
        // The page-list nav is required: without it, first() returns null and construction fails.
        Elements chapterItems = pElements.first().getElementsByTag("a");
        for (Element a : chapterItems) {
            allPages.put(startIndex, new Page(startIndex, a.attr("href")));
            // If a file name repeats, it maps to its last index. Lookups use only the part after
            // the last slash, so the key is the file name too.
            reverseAllPages.put(a.attr("href").substring(a.attr("href").lastIndexOf('/') + 1), startIndex);
            startIndex += 1;
        }
    }

    /**
     * Creates a list of chapters from the toc nav of the toc.xhtml,
     * falling back to the page list if there is none.
     */
    private void getChapterList(Document file) {
        Elements chapterOl = file.select("nav[epub:type=toc] > ol");
        if (chapterOl.isEmpty()) {
            // Without a toc nav, the page-list entries serve as chapters.
            chapterOl = file.select("nav[epub:type=page-list] > ol");
        }
        Elements chapterLis = chapterOl.first().children();
        List<String> chapterTitleSet = new ArrayList<>();

        if (chapterLis.isEmpty()) {
            return;
        }

        String commonLabel = "";
        for (Element li : chapterLis) {
            chapterTitleSet.add(li.text());
        }
        if (chapterTitleSet.isEmpty()) {
            return;
        }
        // The common prefix of the shortest and longest titles is stripped from every chapter title
        String smallest = chapterTitleSet.get(0);
        String largest = smallest;
        // Finds the shortest and longest titles, keeping the first of each length; because of the
        // else-if, one title cannot update both.
        for (int i = 0; i < chapterLis.size(); i++) {
            if (chapterTitleSet.get(i).length() < smallest.length()) {
                smallest = chapterTitleSet.get(i);
            } else if (chapterTitleSet.get(i).length() > largest.length()) {
                largest = chapterTitleSet.get(i);
            }
        }
        // Example: the titles Part A and Part BB give smallest Part A, largest Part BB, and the
        // common label "Part " including its space, leaving A and BB.
        for (int j = 0; j < smallest.length(); ++j) {
            if (smallest.charAt(j) == largest.charAt(j)) {
                commonLabel += smallest.charAt(j);
            } else {
                break;
            }
        }

        for (Element li : chapterLis) {
            Chapter chapter = parseChapter(li, commonLabel);
            if (chapter == null) {
                continue;
            }
            chapters.add(chapter);
        }

        // Sorts by page index through Chapter.compareTo; a chapter whose link is not in the page
        // list has page -1 and comes first.
        Collections.sort(chapters);
    }

    private Chapter parseChapter(Element li, String commonLabel) {
        Element a = li.select("> a").first();
        // Direct child items of a nested list become subchapters, parsed recursively with the same
        // label.
        Elements subCL = li.select("> ol").select("> li");
        List<Chapter> subChapters = new ArrayList<>();

        if (!subCL.isEmpty()) {
            for (Element subLi : subCL) {
                Chapter subChapter = parseChapter(subLi, commonLabel);
                if (subChapter != null)  subChapters.add(subChapter) ;
            }
        }
        return parseAtoChapter(a, commonLabel, subChapters);
    }

    private Chapter parseAtoChapter(Element a, String commonLabel, List<Chapter>
            subChapters) {
        String url = a == null ? "" : a.attr("href");
        // An li with no link or an empty href yields no chapter and is skipped by the caller.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // replace removes every occurrence of the common label, not only the leading one.
        String title = parseChapterToHumanReadable(a.text().replace(commonLabel, ""));
        int page = getPageFromLink(url);
        return new Chapter(url, title, page, subChapters);
    }

    private String parseChapterToHumanReadable(String chapterTitle) {
        Matcher chapterMatcher = chapterPattern.matcher(chapterTitle);
        if (chapterMatcher.find()) {
            chapterTitle = chapterTitle.replace(chapterMatcher.group(0), "");
        }
        // Example: WD12-Intro_Text loses WD12, then the hyphen, and its underscore becomes a
        // space, giving Intro Text.
        return chapterTitle.replace("-", "").replace("_", " ");
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getPageUrl(int index) {
        try {
            if (allPages.containsKey(index)) {
                return allPages.get(index).getUrl();
            } else {
                Util.log("Unable to find page Url for : " + String.valueOf(index));
            }
        }
        catch (Exception e) {
            Util.log("Unable to return page Url! " + String.valueOf(index), e);
        }
        // A missing index or an error is logged and gives an empty string.
        return "";
    }

    public int getPageFromLink(String pageLink) {
        int lastSlash = pageLink.lastIndexOf('/');
        String fileName = pageLink.substring(lastSlash + 1);
        try {
            // A file name not in the map unboxes null, which lands in the catch and returns -1
            // with currentPage unchanged.
            currentPage = reverseAllPages.get(fileName);
            return currentPage;
        }
        catch (NullPointerException e) {
            return -1;
        }
    }

    public int getNumberOfPages() {
        return allPages.entrySet().size();
    }

    public void setPageIndex(int newIndex) {
        currentPage = newIndex;
    }

    public List<Chapter> getChapters(){
        // Returns a copy of the list, so callers cannot reorder or change it; the Chapter objects
        // themselves are shared.
        return new ArrayList<>(chapters);
    }
}
