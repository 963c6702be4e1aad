// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (an in-memory store, written for
// this project). Only the member the app's models call. The stand-in keeps plain model objects, so
// no object is ever a proxy and the models' "instanceof RealmObjectProxy" checks are always false.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
