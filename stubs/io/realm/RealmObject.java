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
        Store.state(this).store.delete(Collections.singletonList(this));
    }

    /** The open Realm instance of this thread that holds the object; null for an unmanaged object. */
    public Realm getRealm() {
        Store.ObjState st = Store.state(this);
        return st == null ? null : Realm.current(st.store);
    }

    /**
     * The listener is called on this thread's Looper after a commit that changed the object, one of
     * its lists or an object it links to, and once when an object from findFirstAsync has loaded.
     */
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        Store.ObjState st = Store.state(this);
        st.store.addObserver(Realm.current(st.store), this, listener);
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        Store.state(this).store.removeObserver(this, listener);
    }

    public final void removeAllChangeListeners() {
        Store.state(this).store.removeObserver(this, null);
    }
}
