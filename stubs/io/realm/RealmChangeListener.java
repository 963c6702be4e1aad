// Stand-in for Realm Java's io.realm.RealmChangeListener (an in-memory store, written for this
// project). Called on the registering thread's Looper after a commit that changed what is observed,
// and once when an async query has loaded.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
