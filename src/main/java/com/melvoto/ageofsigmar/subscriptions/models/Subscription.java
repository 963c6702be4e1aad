/*
 * Stores one subscription product in Realm, keyed by its store identifier, with display text, a
 * price string and whether it is currently subscribed; SubscriptionCollection rewrites the flag
 * and the price from store inventory.
 */
package com.melvoto.ageofsigmar.subscriptions.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Subscription extends RealmObject {
    private static final String TAG = "Subscription";
    /**
     * Primary key, so a lookup by identifier returns at most one row.
     */
    @PrimaryKey
    private String identifier;
    private String name;
    private String description;
    /**
     * Holds the text returned by the store's SKU details, not a numeric amount.
     */
    private String price;
    private boolean subscribed;

    /**
     * Realm needs this public no-argument constructor to create managed instances.
     */
    public Subscription() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
