// Stand-in for Realm Java's io.realm.RealmObject (an in-memory store, written for this project).
// Superclass of the app's models. A managed object is the stored instance itself (see Store); an
// object made with "new" is unmanaged until copied into a realm.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /** The stand-in's bookkeeping; transient, so neither Realm nor Gson treats it as a field. */
    transient Store.ObjState realmState;

    /** False once deleted, and while an object from findFirstAsync has not loaded or found nothing. */
    public final boolean isValid() {
        Store.ObjState st = Store.state(this);
        return st == null || (!st.deleted && st.pendingLoads == 0);
    }

    public final boolean isLoaded() {
        Store.ObjState st = Store.state(this);
        return st == null || st.pendingLoads == 0;
    }

    public final boolean isManaged() {
        return Store.state(this) != null;
    }

    /** Deletes the object; links to it become null and lists drop it. Needs a write transaction. */
    public final void deleteFromRealm() {
        Store.ObjState st = Store.state(this);
        if (st == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (st.deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        st.store.delete(Collections.singletonList(this));
    }

    /** The open Realm instance of this thread that holds the object; null for an unmanaged object. */
    public Realm getRealm() {
        Store.ObjState st = Store.state(this);
        if (st == null) {
            return null;
        }
        if (st.deleted) {
            throw new IllegalStateException("the object is already deleted.");
        }
        Realm realm = Realm.current(st.store);
        if (realm == null) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        return realm;
    }

    /**
     * The listener is called on this thread's Looper after a commit that changed the object, one of
     * its lists or an object it links to, and once when an object from findFirstAsync has loaded.
     */
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        Store.ObjState st = Store.state(this);
        if (st == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        st.store.addObserver(Realm.current(st.store), this, listener);
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Store.ObjState st = Store.state(this);
        if (st == null) {
            throw new IllegalArgumentException("Cannot remove listener from this unmanaged RealmObject (created outside of Realm)");
        }
        st.store.removeObserver(this, listener);
    }

    public final void removeAllChangeListeners() {
        Store.ObjState st = Store.state(this);
        if (st == null) {
            throw new IllegalArgumentException("Cannot remove listeners from this unmanaged RealmObject (created outside of Realm)");
        }
        st.store.removeObserver(this, null);
    }
}
