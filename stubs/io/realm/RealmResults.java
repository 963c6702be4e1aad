// Stand-in for Realm Java's io.realm.RealmResults (an in-memory store, written for this project).
// Live results of a query: a read-only java.util.List whose rows are evaluated again after every
// commit (and on every read during a write transaction). Iterators walk a snapshot, so the app
// can change or delete the objects it iterates.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final Store store;
    private final ModelInfo info;
    private final Supplier<List<Object>> base;
    private final Predicate<Object> filter;
    private final Comparator<Object> order;
    volatile boolean loaded;
    private List<Object> rows = Collections.emptyList();
    private long version = -1;

    RealmResults(Realm realm, Store store, ModelInfo info, Supplier<List<Object>> base,
                 Predicate<Object> filter, Comparator<Object> order, boolean loaded) {
        this.realm = realm;
        this.store = store;
        this.info = info;
        this.base = base;
        this.filter = filter;
        this.order = order;
        this.loaded = loaded;
    }

    /** The current rows; empty until an async query has loaded. */
    List<Object> rows() {
        if (!loaded) {
            return Collections.emptyList();
        }
        synchronized (store) {
            if (store.inWrite() || version != store.version) {
                rows = RealmQuery.evaluate(store, info, base, filter, order);
                version = store.version;
            }
            return rows;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int location) {
        return (E) rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @SuppressWarnings("unchecked")
    private List<E> snapshot() {
        return Collections.unmodifiableList((List<E>) new ArrayList<>(rows()));
    }

    @Override
    public Iterator<E> iterator() {
        return snapshot().iterator();
    }

    @Override
    public ListIterator<E> listIterator() {
        return snapshot().listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        return snapshot().listIterator(location);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** False once the Realm instance that made the results is closed. */
    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    /** A query that continues this one, over its current rows. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, store, info, this::rows);
    }

    /** New results with the same rows sorted by a field; these results keep their order. */
    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    /** Deletes every object in the results. Needs a write transaction. */
    public boolean deleteAllFromRealm() {
        List<Object> all = new ArrayList<>(rows());
        if (all.isEmpty()) {
            return false;
        }
        store.delete(all);
        return true;
    }

    /**
     * The listener is called on this thread's Looper once when async results load, then after each
     * commit that added, removed or changed (directly or through links) an object in the results.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.addObserver(realm, this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.removeObserver(this, listener);
    }
}
