// Stand-in for Realm Java's io.realm.RealmModel (an in-memory store, written for this project).
// Marker interface of the model classes.
package io.realm;

public interface RealmModel {
}
