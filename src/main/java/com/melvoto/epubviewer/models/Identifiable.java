/*
 * Contract for objects that carry a database id, a product identifier and a price as strings, with
 * a getter and setter for each. PurchasedState lists the purchase states such an item can be in.
 */
package com.melvoto.epubviewer.models;

/**
 * Class to provide some convenience for retrieving and setting ID information.
 */
public interface Identifiable {

    // ========================================================================
    // ============================ Enumerations ==============================

    enum PurchasedState {
        UNKNOWN,
        NOT_PURCHASED,
        PURCHASED,
        NOT_YET_AVAILABLE
    }

    // ========================================================================
    // ============================== Methods =================================

    String getId();
    String getProductIdentifier();
    String getPrice();
    void setProductIdentifier(final String productIdentifier);
    void setPrice(final String price);
    void setId(final String id);
}
