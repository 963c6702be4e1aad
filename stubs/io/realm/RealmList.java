// Stand-in for Realm Java's io.realm.RealmList (an in-memory store, written for this project).
// A java.util.List. Made with "new" it is unmanaged (a plain list, as Gson fills it too). Each list
// field of a stored object holds a managed RealmList: changing it needs a write transaction, an
// unmanaged object added to it is copied into the realm first (upserted by primary key when the
// class has one), and removing an element only unlinks it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;

public class RealmList<E> extends AbstractList<E> {

    final transient ArrayList<E> items = new ArrayList<>();
    private transient Store store;
    private transient Object owner;
    private transient ModelInfo.FieldInfo field;

    public RealmList() {
    }

    void bind(Store store, Object owner, ModelInfo.FieldInfo field) {
        this.store = store;
        this.owner = owner;
        this.field = field;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        if (store == null) {
            return items.set(location, object);
        }
        store.checkWrite();
        synchronized (store) {
            return items.set(location, managed(object));
        }
    }

    @Override
    public void add(int location, E object) {
        if (store == null) {
            items.add(location, object);
        } else {
            store.checkWrite();
            synchronized (store) {
                items.add(location, managed(object));
            }
        }
        modCount++;
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkWrite();
        }
        E removed = items.remove(location);
        modCount++;
        return removed;
    }

    @Override
    public void clear() {
        if (store != null) {
            store.checkWrite();
        }
        items.clear();
        modCount++;
    }

    @SuppressWarnings("unchecked")
    private E managed(E object) {
        return field.kind == ModelInfo.Kind.VALUE_LIST ? object : (E) store.adopt(object, new IdentityHashMap<>());
    }

    /** The first element; an empty list throws IndexOutOfBoundsException, as Realm's does. */
    public E first() {
        return items.get(0);
    }

    /** A query over the list's current elements (managed lists of objects only). */
    public RealmQuery<E> where() {
        return new RealmQuery<>(Realm.current(store), store, ModelInfo.of(field.type), () -> new ArrayList<Object>(items));
    }

    /** The elements sorted by a field, as new results; the list itself keeps its order. */
    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        store.addObserver(Realm.current(store), this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmList<E>> listener) {
        store.removeObserver(this, listener);
    }

    Object owner() {
        return owner;
    }
}
