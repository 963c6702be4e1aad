package com.melvoto.epubviewer.models;

/**
 * Holds a page number and the url of the page
 */
public class Page implements Comparable<Page> {
    private int pageNum;
    private String url;

    public Page(int pageNum, String url){
        this.pageNum = pageNum;
        this.url = url;
    }

    public int getPageNumber(){
        return pageNum;
    }
    public String getUrl(){
        return url;
    }

    @Override
    public int compareTo(Page other) {
        // Pages are ordered by number only, so two pages with the same number compare equal
        // whatever their urls.
        return Integer.valueOf(pageNum).compareTo(other.pageNum);
    }
}
