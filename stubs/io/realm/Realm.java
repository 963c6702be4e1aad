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
//   these; lists of values are arrays of values. Dates are milliseconds (ISO-8601 strings are also
//   read), byte arrays Base64.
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
//   written back at the new version. Without a migration that throws RealmMigrationNeededException;
//   a newer file version throws IllegalArgumentException. A file without "$version" counts as
//   being at the configuration's version.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;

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
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultDirectory = applicationContext.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** This thread's instance of the configuration's path, opening it (and its store) if needed. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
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

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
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
        checkIfValid();
        return new RealmQuery<>(this, store, ModelInfo.of(clazz), null);
    }

    // ---------------------------------------------------------------- transactions

    /** Transactions don't nest: a second begin on the same instance throws. */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        if (configuration.isReadOnly()) {
            throw new IllegalStateException("Write transactions cannot be used when a Realm is marked as read-only.");
        }
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        store.commit();
    }

    /** Undoes every change of the transaction. */
    public void cancelTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        store.cancel();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Runs the transaction and commits; if it throws, the changes are cancelled and it rethrows. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    // ---------------------------------------------------------------- copies

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Object object) {
        if (ModelInfo.of(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }

    /** A deep copy into the realm; a primary key already stored throws. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        checkNotNull(object);
        store.checkWrite();
        return (E) store.copy(object, false, new IdentityHashMap<>());
    }

    /**
     * A deep upsert by primary key: stored objects with the same keys (and every instance the app
     * holds of them) get the values; others are added. The argument stays unmanaged.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        checkNotNull(object);
        checkHasPrimaryKey(object);
        store.checkWrite();
        return (E) store.copy(object, true, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkIfValid();
        if (objects == null) {
            return new ArrayList<>();
        }
        store.checkWrite();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            checkNotNull(object);
            checkHasPrimaryKey(object);
            stored.add((E) store.copy(object, true, done));
        }
        return stored;
    }

    private static void checkValidObject(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        Store.ObjState st = Store.state(object);
        if (st == null || st.deleted || st.pendingLoads > 0) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    /** A detached deep copy (every level), for use outside a transaction or after deletion. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        checkValidObject(realmObject);
        synchronized (store) {
            return (E) Store.detach(realmObject, new IdentityHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        synchronized (store) {
            for (E object : realmObjects) {
                checkValidObject(object);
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
        checkIfValid();
        if (clazz == null || in == null) {
            return;
        }
        ModelInfo info = ModelInfo.of(clazz);
        if (info.primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        store.checkWrite();
        try {
            JSONArray records = new JSONArray(Store.readAll(in));
            for (int i = 0; i < records.length(); i++) {
                store.importObject(info, records.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            throw new RealmException("Failed to read JSON", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // Realm closes the stream as well and ignores a failure to close it.
            }
        }
    }
}
