package com.melvoto.epubviewer;

/**
 * Options a viewer opens its book with. hasCover tells whether the book's cover image is shown as
 * page 0; the same flag goes to the contents and bookmark screens so their page numbers match.
 */
public class ViewerConfig {

    private final boolean hasCover;

    public ViewerConfig(boolean hasCover) {
        this.hasCover = hasCover;
    }

    public boolean hasCover() {
        return hasCover;
    }
}
