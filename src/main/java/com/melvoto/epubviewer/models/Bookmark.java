package com.melvoto.epubviewer.models;

/**
 * A named bookmark on one page of a book, as stored by BookmarkDb.
 */
public class Bookmark {

    private String bookId;
    private String name;
    private int pageNumber;

    public Bookmark(String bookId, String name, int pageNumber) {
        this.bookId = bookId;
        this.name = name;
        this.pageNumber = pageNumber;
    }

    public String getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
