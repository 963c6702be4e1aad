// Stand-in for Realm Java's io.realm.Realm (an in-memory store, written for this project; Realm
// Java's native core can't run on this host). Only the members the app calls.
//
// How it works: every RealmConfiguration path is one in-memory store (io.realm.Store) of the app's
// own model objects; a managed object is the stored instance itself, one per stored object. Realm
// instances are cached per thread and path and reference-counted: getInstance/getDefaultInstance
// count up, close() counts down and the instance closes at zero. Listeners and async queries are
// delivered on the calling thread's Looper, never inside commitTransaction().
//
// Realm file format (a UTF-8 JSON file at RealmConfiguration's directory/name, e.g.
// files/default.realm). The same form serves the read-only seed in assets (assetFile("en.realm")),
// which Realm copies to the realm directory when the file there is missing:
//
//   {
//     "$version": 55,                                      optional: the file's schema version
//     "$classes": {"Rule": "com.example.models.Rule"},     optional: class of each simple name
//     "$schema":  {"Rule": {"id": "@PrimaryKey String", "name": "String"},
//                  "UnitWarscroll": {"id": "@PrimaryKey String", "points": "int",
//                                    "warMachine": "WarMachine", "specialRules": "RealmList<Rule>",
//                                    "keywords": "@Required RealmList<String>"}},   optional
//     "Rule":          [ {"id": "r1", "name": "Fly"}, {"id": "r2", "name": "Swim"} ],
//     "UnitWarscroll": [ {"id": "u1", "points": 100, "warMachine": {"id": "w1", "move": "4"},
//                         "specialRules": [{"id": "r1"}, "r2"], "keywords": ["HERO"]} ]
//   }
//
// - Every other key is a model class's simple name; its value is an array of records. Record keys
//   are the Java field names (JSON keys == field names); keys the class lacks are ignored, fields
//   the record lacks keep the value the class's no-argument constructor gives them.
// - A link is a nested record (for a class with a @PrimaryKey: created or updated by its key, so
//   {"id": "r1"} alone refers to the record with that key, wherever it appears in the file), or
//   just the primary key value ("r2"). An object of a class with no primary key and a single
//   field (RealmString) may also be given as that field's value. Lists of objects are arrays of
//   these; lists of values are arrays of values. Dates are milliseconds.
// - Class names resolve through the configuration's modules (@RealmModule classes), then
//   "$classes", then the model classes seen so far and their packages; a configuration without
//   modules (the default module: every model class of the app) also looks in every package
//   under the application's package on the class path.
// - The stand-in writes a realm's file this way (with all three "$" keys; not for read-only
//   realms) on open and after every commit that changed something, and reads it when the realm is
//   opened again (an open realm's data stays in memory while its file exists, until the process
//   ends; tests end it with their own helper, so a second start reads the files). A file
//   whose "$version" is older than the configuration's schema version is migrated on open: its
//   records are loaded into a DynamicRealm (untyped records, schema from "$schema", else from the
//   model classes), the configuration's RealmMigration runs on it, and the result is loaded and
//   written back at the new version; without a migration, opening it throws IllegalStateException.
//   A file without "$version" counts as being at the configuration's version.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    static volatile Context applicationContext;
    static volatile File defaultDirectory;
    static volatile RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    final Store store;
    private int references;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    /** Keeps the context for asset files and makes its files directory the realm directory. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultDirectory = applicationContext.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return getInstance(defaultConfiguration);
    }

    /** This thread's instance of the configuration's path, opening it (and its store) if needed. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> mine = INSTANCES.get();
        Realm realm = mine.get(configuration.getPath());
        if (realm == null || realm.store.ended) {
            realm = new Realm(configuration, Store.open(configuration));
            mine.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    /** This thread's open instance of a store, or null. */
    static Realm current(Store store) {
        Realm realm = INSTANCES.get().get(store.path);
        return realm != null && realm.store == store && !realm.closed ? realm : null;
    }

    boolean isClosed() {
        return closed;
    }

    /** Counts down; the last close() of this thread's instance closes it (cancelling a transaction). */
    @Override
    public void close() {
        if (closed || --references > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        Map<String, Realm> mine = INSTANCES.get();
        if (mine.get(configuration.getPath()) == this) {
            mine.remove(configuration.getPath());
        }
        store.release();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, store, ModelInfo.of(clazz), null);
    }

    // ---------------------------------------------------------------- transactions

    /** Transactions don't nest: a second begin on the same instance throws. */
    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("A write transaction is open on this instance already");
        }
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        store.commit();
    }

    /** Undoes every change of the open transaction. */
    public void cancelTransaction() {
        inTransaction = false;
        store.cancel();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Runs the transaction and commits; if it throws, the changes are cancelled and it rethrows. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    // ---------------------------------------------------------------- copies

    /** A deep copy into the realm; a primary key already stored throws. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        store.checkWrite();
        return (E) store.copy(object, false, new IdentityHashMap<>());
    }

    /**
     * A deep upsert by primary key: stored objects with the same keys (and every instance the app
     * holds of them) get the values; others are added. The argument stays unmanaged.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        store.checkWrite();
        return (E) store.copy(object, true, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        store.checkWrite();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add((E) store.copy(object, true, done));
        }
        return stored;
    }

    /** A detached deep copy (every level), for use outside a transaction or after deletion. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        synchronized (store) {
            return (E) Store.detach(realmObject, new IdentityHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        synchronized (store) {
            for (E object : realmObjects) {
                copies.add((E) Store.detach(object, done));
            }
        }
        return copies;
    }

    /**
     * Creates or updates objects from a JSON array of records (keys are field names; see the file
     * format above): the primary key finds the object, keys present overwrite, absent keys leave
     * the field as it is.
     */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, InputStream in) {
        ModelInfo info = ModelInfo.of(clazz);
        store.checkWrite();
        try (InputStream stream = in) {
            JSONArray records = new JSONArray(Store.readAll(stream));
            for (int i = 0; i < records.length(); i++) {
                store.importObject(info, records.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The JSON records can't be read", e);
        }
    }
}
