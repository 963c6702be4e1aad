/*
 * Table-of-contents entry holding a link, a title, a page index and nested subchapters; chapters
 * are ordered by page.
 */
package com.melvoto.epubviewer.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter is an entry in the table of contents.
 */
public class Chapter implements Comparable {

    private String link;
    private String title;
    private List<Chapter> subchapters = new ArrayList<>();
    private int page;

    public Chapter(String link, String title, int page) {
        this.link = link;
        this.title = title;
        this.page = page;
    }

    public Chapter(String link, String title, int page, List<Chapter> subchapters) {
        this(link, title, page);
        // Copies the given list so later changes to the caller's list don't reach this chapter;
        // null becomes an empty list.
        this.subchapters = subchapters != null ? new ArrayList<>(subchapters) : new ArrayList<Chapter>();
    }

    @Override
    public int compareTo(Object obj) {
        // The page difference is clamped to -1..1: pages 3 and 7 give -4, returned as -1. A
        // non-Chapter argument compares as equal.
        if (obj instanceof Chapter)
            return Math.min(1, Math.max(-1, page - ((Chapter) obj).page));
        return 0;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public int getPage() {
        return page;
    }

    public List<Chapter> getSubchapters() {
        return subchapters;
    }
}
