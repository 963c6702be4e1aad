// Part of the stand-in for Realm Java (an in-memory store, written for this project); Realm Java has
// no class of this name. One Store holds the objects of one realm file (one RealmConfiguration
// path) and is shared by every Realm instance of that path on every thread. Stored objects are
// the app's own model instances: a managed object IS the stored instance, so reads and writes go
// straight to its fields. A write transaction takes a snapshot of every stored object's field
// values; commit compares against it to find what changed (that drives listeners and the write
// of the realm file), cancel restores it.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.ModelInfo.FieldInfo;
import io.realm.ModelInfo.Kind;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Stream;

/**
 * Keeps one table per model class with its rows and primary-key index, and runs the steps behind a
 * Realm instance. open loads the JSON realm file, copying the asset or running the migration first
 * when needed. begin snapshots field values; commit normalizes links and lists, compares them with
 * the snapshot, rewrites the file and posts listener deliveries; cancel restores the snapshot.
 * Nothing here checks which thread touches a stored object, a list or the store. Realm Java
 * instead throws an IllegalStateException when an object or instance is used from a thread other
 * than the one that opened its Realm.
 */
final class Store {

    /** What the store knows about one managed object. */
    static final class ObjState {
        final Store store;
        /** Deleted, or the empty result of findFirstAsync: isValid() is false. */
        boolean deleted;
        /** findFirstAsync calls that have not loaded yet: isLoaded() is false. */
        int pendingLoads;
        /** The managed list of each list field, by field index. */
        RealmList<Object>[] lists;

        ObjState(Store store) {
            this.store = store;
        }
    }

    static final class Table {
        final ModelInfo info;
        final ArrayList<Object> rows = new ArrayList<>();
        final HashMap<Object, Object> byKey = new HashMap<>();

        Table(ModelInfo info) {
            this.info = info;
        }
    }

    /** A change listener on a RealmResults, a managed RealmList or a managed object. */
    static final class Observer {
        final Realm realm;
        final Handler handler;
        final Object target;
        final RealmChangeListener<Object> listener;
        List<Object> last;
        volatile boolean removed;

        Observer(Realm realm, Handler handler, Object target, RealmChangeListener<Object> listener) {
            this.realm = realm;
            this.handler = handler;
            this.target = target;
            this.listener = listener;
        }
    }

    private static final class Snapshot {
        final Map<Table, List<Object>> rows = new HashMap<>();
        final Map<Table, Map<Object, Object>> keys = new HashMap<>();
        final IdentityHashMap<Object, Object[]> values = new IdentityHashMap<>();
    }

    /** How deep listeners look through links for changed objects. */
    private static final int NOTIFY_DEPTH = 4;

    static final Map<String, Store> STORES = new HashMap<>();
    static final Map<Object, ObjState> OTHER_STATES = new IdentityHashMap<>();
    private static final Map<Looper, Handler> HANDLERS = new HashMap<>();

    final RealmConfiguration config;
    final String path;
    private final File file;
    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private final Map<Handler, Set<Object>> pending = new HashMap<>();
    /** Simple name to class name, as read from the realm file. */
    private JSONObject fileClasses;
    private Snapshot snapshot;
    private int openCount;
    /** Set when the process that held this store ended (tests): it writes its file no more. */
    volatile boolean ended;
    /** Bumped by every commit that changed something and every cancel; results re-read on change. */
    long version;

    private Store(RealmConfiguration config) {
        this.config = config;
        this.path = config.getPath();
        this.file = new File(path);
    }

    // ---------------------------------------------------------------- object state

    static ObjState state(Object object) {
        if (object instanceof RealmObject) {
            return ((RealmObject) object).realmState;
        }
        synchronized (OTHER_STATES) {
            return OTHER_STATES.get(object);
        }
    }

    private static void setState(Object object, ObjState state) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realmState = state;
        } else {
            synchronized (OTHER_STATES) {
                OTHER_STATES.put(object, state);
            }
        }
    }

    static <T> Set<T> identitySet() {
        return Collections.newSetFromMap(new IdentityHashMap<>());
    }

    // ---------------------------------------------------------------- open / close

    /**
     * The store of a configuration's path. A store stays in memory while its file exists; a store
     * with no open instance whose file was deleted is read again (from the asset file, if any).
     */
    static Store open(RealmConfiguration config) {
        synchronized (STORES) {
            Store store = STORES.get(config.getPath());
            if (store == null || (store.openCount == 0 && !store.file.exists())) {
                store = new Store(config);
                store.load();
                STORES.put(config.getPath(), store);
            }
            store.openCount++;
            return store;
        }
    }


    void release() {
        synchronized (STORES) {
            openCount--;
        }
    }

    private synchronized void load() {
        try {
            if (!file.exists() && config.getAssetFilePath() != null) {
                copyAsset();
            }
            if (file.exists()) {
                JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                fileClasses = root.optJSONObject(JsonFormat.CLASSES);
                // A file whose schema version is higher than the configuration's is imported here
                // as it stands, whereas Realm Java refuses to open a realm with a schema version
                // lower than the one already in the file.
                long fileVersion = root.optLong(JsonFormat.VERSION, config.getSchemaVersion());
                long newVersion = config.getSchemaVersion();
                if (fileVersion < newVersion) {
                    if (config.getMigration() == null) {
                        // Realm Java signals a missing migration with a
                        // RealmMigrationNeededException; this stub throws a plain
                        // IllegalStateException instead.
                        throw new IllegalStateException("The realm file " + path + " is at version " + fileVersion
                                + " and there is no migration to version " + newVersion);
                    }
                    DynamicRealm dynamicRealm = DynamicRealm.fromJson(root, this);
                    config.getMigration().migrate(dynamicRealm, fileVersion, newVersion);
                    root = dynamicRealm.toJson(newVersion, fileClasses);
                }
                importAll(root);
            }
            for (Class<?> c : config.getModuleClasses()) {
                table(ModelInfo.of(c));
            }
            if (!config.isReadOnly()) {
                persist();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The realm file " + path + " can't be read", e);
        }
    }

    /** Realm copies the asset file to the realm's path when the file is missing. */
    private void copyAsset() throws IOException {
        Context context = Realm.applicationContext;
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = context.getAssets().open(config.getAssetFilePath());
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** The class of a simple class name found in a realm file, or null if none is known. */
    Class<?> resolve(String name) {
        for (Class<?> c : config.getModuleClasses()) {
            if (c.getSimpleName().equals(name)) {
                return c;
            }
        }
        Set<String> packages = new HashSet<>();
        for (Class<?> c : config.getModuleClasses()) {
            packages.add(c.getPackage() == null ? "" : c.getPackage().getName());
        }
        if (fileClasses != null) {
            String className = fileClasses.optString(name, null);
            Class<?> c = load(className);
            if (c != null) {
                return c;
            }
            for (Iterator<String> it = fileClasses.keys(); it.hasNext(); ) {
                String other = fileClasses.optString(it.next(), "");
                packages.add(other.contains(".") ? other.substring(0, other.lastIndexOf('.')) : "");
            }
        }
        Class<?> known = ModelInfo.KNOWN.get(name);
        if (known != null) {
            return known;
        }
        for (Class<?> c : ModelInfo.KNOWN.values()) {
            packages.add(c.getPackage() == null ? "" : c.getPackage().getName());
        }
        if (config.getModuleClasses().isEmpty()) {
            packages.addAll(appPackages());
        }
        for (String p : packages) {
            Class<?> c = load(p.isEmpty() ? name : p + "." + name);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /**
     * The packages under the application's package on the class path, where the default module
     * (every model class of the app) is found by a realm without modules.
     */
    private static Set<String> appPackages() {
        Set<String> packages = new HashSet<>();
        Context context = Realm.applicationContext;
        if (context == null) {
            return packages;
        }
        String root = context.getPackageName().replace('.', '/');
        try {
            for (Enumeration<URL> urls = Store.class.getClassLoader().getResources(root); urls.hasMoreElements(); ) {
                URL url = urls.nextElement();
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                Path base = Paths.get(url.toURI());
                try (Stream<Path> dirs = Files.walk(base)) {
                    dirs.filter(Files::isDirectory).forEach(d ->
                            packages.add((root + "/" + base.relativize(d)).replaceAll("/+$", "").replace('/', '.')));
                }
            }
        } catch (IOException | URISyntaxException e) {
            // Classes that can't be listed are found through "$classes" and the classes seen.
        }
        return packages;
    }

    private static Class<?> load(String className) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> c = Class.forName(className, false, Store.class.getClassLoader());
            return RealmModel.class.isAssignableFrom(c) ? c : null;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- tables and rows

    synchronized Table table(ModelInfo info) {
        Table t = tables.get(info.type);
        if (t == null) {
            t = new Table(info);
            tables.put(info.type, t);
            for (FieldInfo f : info.fields) {
                if (f.isObject()) {
                    table(ModelInfo.of(f.type));
                }
            }
        }
        return t;
    }

    synchronized List<Object> rows(ModelInfo info) {
        return new ArrayList<>(table(info).rows);
    }

    boolean inWrite() {
        return snapshot != null;
    }

    void checkWrite() {
        if (snapshot == null || !writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changes to stored objects need a write transaction on this thread");
        }
    }

    /** Makes a new instance of a class a stored object, with a managed list in each list field. */
    @SuppressWarnings("unchecked")
    private Object attach(ModelInfo info, Object object, Object key) {
        ObjState st = new ObjState(this);
        st.lists = new RealmList[info.fields.size()];
        for (FieldInfo f : info.fields) {
            if (f.isList()) {
                RealmList<Object> list = new RealmList<>();
                list.bind(this, object, f);
                st.lists[f.index] = list;
                f.set(object, list);
            }
        }
        if (info.primaryKey != null) {
            info.primaryKey.set(object, key);
        }
        setState(object, st);
        Table t = table(info);
        t.rows.add(object);
        if (info.primaryKey != null) {
            t.byKey.put(key, object);
        }
        return object;
    }

    private Object create(ModelInfo info, Object key) {
        return attach(info, info.newInstance(), key);
    }

    /**
     * Deep copy of an object into this store (copyToRealm / copyToRealmOrUpdate): objects already
     * stored here are kept as they are; others are matched by primary key (updated in place when
     * update is true, else a taken key throws) or added. Lists get the copied elements.
     */
    synchronized Object copy(Object source, boolean update, IdentityHashMap<Object, Object> done) {
        if (source == null) {
            return null;
        }
        ObjState st = state(source);
        if (st != null && st.store == this) {
            return source;
        }
        Object target = done.get(source);
        if (target != null) {
            return target;
        }
        ModelInfo info = ModelInfo.of(source.getClass());
        FieldInfo pk = info.primaryKey;
        Object key = pk == null ? null : pk.get(source);
        target = pk == null ? null : table(info).byKey.get(key);
        if (target != null && !update) {
            throw new IllegalArgumentException("An object with the key " + key + " is stored already");
        }
        if (target == null) {
            target = create(info, key);
        }
        done.put(source, target);
        ObjState targetState = state(target);
        for (FieldInfo f : info.fields) {
            if (f == pk) {
                continue;
            }
            Object value = f.get(source);
            switch (f.kind) {
                case VALUE:
                    f.set(target, value);
                    break;
                case LINK:
                    f.set(target, value == null ? null : copy(value, update, done));
                    break;
                default:
                    List<Object> items = new ArrayList<>();
                    if (value != null) {
                        for (Object e : (List<?>) value) {
                            items.add(f.kind == Kind.OBJECT_LIST ? copy(e, update, done) : e);
                        }
                    }
                    RealmList<Object> managed = targetState.lists[f.index];
                    managed.items.clear();
                    managed.items.addAll(items);
                    f.set(target, managed);
                    break;
            }
        }
        return target;
    }

    /** The stored object for an element put into a managed list or link. */
    synchronized Object adopt(Object value, IdentityHashMap<Object, Object> done) {
        ObjState st = state(value);
        if (st != null && st.store == this) {
            return st.deleted ? null : value;
        }
        return copy(value, ModelInfo.of(value.getClass()).primaryKey != null, done);
    }

    /** A detached deep copy (copyFromRealm): shared objects stay shared in the copy. */
    static Object detach(Object object, IdentityHashMap<Object, Object> done) {
        Object copy = done.get(object);
        if (copy != null) {
            return copy;
        }
        ModelInfo info = ModelInfo.of(object.getClass());
        copy = info.newInstance();
        done.put(object, copy);
        for (FieldInfo f : info.fields) {
            Object value = f.get(object);
            switch (f.kind) {
                case VALUE:
                    f.set(copy, value);
                    break;
                case LINK:
                    f.set(copy, value == null ? null : detach(value, done));
                    break;
                default:
                    RealmList<Object> list = new RealmList<>();
                    if (value != null) {
                        for (Object e : (List<?>) value) {
                            list.items.add(f.kind == Kind.OBJECT_LIST && e != null ? detach(e, done) : e);
                        }
                    }
                    f.set(copy, list);
                    break;
            }
        }
        return copy;
    }

    /** Deletes objects; every link to them becomes null and every list drops them. */
    synchronized void delete(Collection<?> objects) {
        checkWrite();
        Set<Object> gone = identitySet();
        Set<Class<?>> classes = new HashSet<>();
        for (Object o : objects) {
            ObjState st = state(o);
            if (st == null || st.store != this || st.deleted) {
                continue;
            }
            st.deleted = true;
            gone.add(o);
            classes.add(o.getClass());
            ModelInfo info = ModelInfo.of(o.getClass());
            if (info.primaryKey != null) {
                Table t = table(info);
                Object key = info.primaryKey.get(o);
                if (t.byKey.get(key) == o) {
                    t.byKey.remove(key);
                }
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (Table t : tables.values()) {
            if (classes.contains(t.info.type)) {
                t.rows.removeIf(gone::contains);
            }
        }
        for (Table t : tables.values()) {
            for (FieldInfo f : t.info.fields) {
                if (!f.isObject() || !classes.contains(f.type)) {
                    continue;
                }
                for (Object row : t.rows) {
                    Object value = f.get(row);
                    if (f.kind == Kind.LINK) {
                        if (value != null && gone.contains(value)) {
                            f.set(row, null);
                        }
                    } else {
                        state(row).lists[f.index].items.removeIf(gone::contains);
                        if (value instanceof List && value != state(row).lists[f.index]) {
                            ((List<?>) value).removeIf(gone::contains);
                        }
                    }
                }
            }
        }
    }

    /** The empty object findFirstAsync returns when nothing matches: managed, never valid. */
    @SuppressWarnings("unchecked")
    synchronized Object placeholder(ModelInfo info) {
        Object object = info.newInstance();
        ObjState st = new ObjState(this);
        st.deleted = true;
        st.lists = new RealmList[info.fields.size()];
        setState(object, st);
        return object;
    }

    // ---------------------------------------------------------------- transactions

    void begin() {
        // No read-only check is made here, so a transaction can begin on a read-only configuration
        // and only the file write at commit is skipped; Realm Java throws an IllegalStateException
        // on beginTransaction for a read-only realm.
        writeLock.lock();
        synchronized (this) {
            Snapshot s = new Snapshot();
            for (Table t : tables.values()) {
                s.rows.put(t, new ArrayList<>(t.rows));
                s.keys.put(t, new HashMap<>(t.byKey));
                for (Object row : t.rows) {
                    s.values.put(row, capture(t.info, row));
                }
            }
            snapshot = s;
        }
    }

    private static Object[] capture(ModelInfo info, Object row) {
        ObjState st = state(row);
        Object[] values = new Object[info.fields.size()];
        for (FieldInfo f : info.fields) {
            values[f.index] = f.isList() ? new ArrayList<>(st.lists[f.index].items) : f.get(row);
        }
        return values;
    }

    void commit() {
        try {
            synchronized (this) {
                normalize();
                Set<Object> changed = changes();
                snapshot = null;
                if (!changed.isEmpty()) {
                    version++;
                    // The file is rewritten only when the commit changed something, and never for
                    // a read-only configuration or a store whose process has ended.
                    if (!config.isReadOnly() && !ended) {
                        persist();
                    }
                    schedule(changed);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The realm file " + path + " can't be written", e);
        } finally {
            snapshot = null;
            writeLock.unlock();
        }
    }

    void cancel() {
        try {
            synchronized (this) {
                Snapshot s = snapshot;
                for (Table t : tables.values()) {
                    for (Object row : t.rows) {
                        if (!s.values.containsKey(row)) {
                            state(row).deleted = true;
                        }
                    }
                    t.rows.clear();
                    t.byKey.clear();
                    if (s.rows.containsKey(t)) {
                        t.rows.addAll(s.rows.get(t));
                        t.byKey.putAll(s.keys.get(t));
                    }
                }
                for (Map.Entry<Object, Object[]> e : s.values.entrySet()) {
                    Object row = e.getKey();
                    ObjState st = state(row);
                    st.deleted = false;
                    for (FieldInfo f : ModelInfo.of(row.getClass()).fields) {
                        if (f.isList()) {
                            RealmList<Object> list = st.lists[f.index];
                            list.items.clear();
                            list.items.addAll((List<?>) e.getValue()[f.index]);
                            f.set(row, list);
                        } else {
                            f.set(row, e.getValue()[f.index]);
                        }
                    }
                }
                snapshot = null;
                // Unlike commit, cancel bumps the version even when nothing was changed, so every
                // live RealmResults evaluates its rows again on its next read.
                version++;
            }
        } finally {
            snapshot = null;
            writeLock.unlock();
        }
    }

    /**
     * What a Realm setter would have done at once, done at commit: an unmanaged object put in a
     * link or list is copied in, and a new list assigned to a list field becomes the contents of
     * that field's managed list.
     */
    private void normalize() {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (Table t : new ArrayList<>(tables.values())) {
            for (Object row : new ArrayList<>(t.rows)) {
                ObjState st = state(row);
                for (FieldInfo f : t.info.fields) {
                    if (f.kind == Kind.VALUE) {
                        continue;
                    }
                    Object value = f.get(row);
                    if (f.kind == Kind.LINK) {
                        if (value != null) {
                            Object stored = adopt(value, done);
                            if (stored != value) {
                                f.set(row, stored);
                            }
                        }
                        continue;
                    }
                    RealmList<Object> managed = st.lists[f.index];
                    if (value != managed) {
                        List<Object> items = value == null ? new ArrayList<>() : new ArrayList<>((List<?>) value);
                        managed.items.clear();
                        managed.items.addAll(items);
                        f.set(row, managed);
                    }
                    if (f.kind == Kind.OBJECT_LIST) {
                        for (int i = managed.items.size() - 1; i >= 0; i--) {
                            Object e = managed.items.get(i);
                            Object stored = e == null ? null : adopt(e, done);
                            if (stored == null) {
                                managed.items.remove(i);
                            } else if (stored != e) {
                                managed.items.set(i, stored);
                            }
                        }
                    }
                }
            }
        }
    }

    /** Objects added, deleted or changed since the snapshot. */
    private Set<Object> changes() {
        Set<Object> changed = identitySet();
        for (Table t : tables.values()) {
            for (Object row : t.rows) {
                Object[] before = snapshot.values.get(row);
                if (before == null || !same(t.info, before, capture(t.info, row))) {
                    changed.add(row);
                }
            }
        }
        for (Object row : snapshot.values.keySet()) {
            if (state(row).deleted) {
                changed.add(row);
            }
        }
        return changed;
    }

    private static boolean same(ModelInfo info, Object[] a, Object[] b) {
        for (FieldInfo f : info.fields) {
            Object x = a[f.index];
            Object y = b[f.index];
            if (f.kind == Kind.LINK ? x != y : f.isList() ? !sameItems((List<?>) x, (List<?>) y) : !Objects.deepEquals(x, y)) {
                return false;
            }
        }
        return true;
    }

    /** Same elements in the same order: model objects by identity, values by equals. */
    private static boolean sameItems(List<?> a, List<?> b) {
        if (a == null || b == null || a.size() != b.size()) {
            return a == b;
        }
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            if (x != y && (x instanceof RealmModel || !Objects.equals(x, y))) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- JSON import

    private void importAll(JSONObject root) throws JSONException {
        for (Iterator<String> it = root.keys(); it.hasNext(); ) {
            String name = it.next();
            if (name.startsWith("$")) {
                continue;
            }
            JSONArray records = root.getJSONArray(name);
            Class<?> type = resolve(name);
            if (type == null) {
                if (records.length() == 0) {
                    continue;
                }
                throw new IllegalArgumentException("No model class '" + name + "' for the records in " + path);
            }
            ModelInfo info = ModelInfo.of(type);
            table(info);
            for (int i = 0; i < records.length(); i++) {
                importElement(info, records.get(i));
            }
        }
    }

    /**
     * createOrUpdate of one JSON record: the primary key finds an existing object or makes a new
     * one; keys present overwrite fields, absent keys leave them, unknown keys are ignored.
     */
    synchronized Object importObject(ModelInfo info, JSONObject json) throws JSONException {
        FieldInfo pk = info.primaryKey;
        Object row;
        if (pk != null) {
            Object key = JsonFormat.convert(json.get(pk.name), pk.type);
            row = table(info).byKey.get(key);
            if (row == null) {
                row = create(info, key);
            }
        } else {
            row = create(info, null);
        }
        ObjState st = state(row);
        for (FieldInfo f : info.fields) {
            if (f == pk || !json.has(f.name)) {
                continue;
            }
            Object raw = json.get(f.name);
            switch (f.kind) {
                case VALUE:
                    f.set(row, JsonFormat.convert(raw, f.type));
                    break;
                case LINK:
                    f.set(row, importElement(ModelInfo.of(f.type), raw));
                    break;
                default:
                    List<Object> items = new ArrayList<>();
                    if (raw instanceof JSONArray) {
                        JSONArray array = (JSONArray) raw;
                        for (int i = 0; i < array.length(); i++) {
                            Object e = f.kind == Kind.OBJECT_LIST ? importElement(ModelInfo.of(f.type), array.get(i))
                                    : JsonFormat.convert(array.get(i), f.type);
                            if (e != null || f.kind == Kind.VALUE_LIST) {
                                items.add(e);
                            }
                        }
                    }
                    RealmList<Object> managed = st.lists[f.index];
                    managed.items.clear();
                    managed.items.addAll(items);
                    f.set(row, managed);
                    break;
            }
        }
        return row;
    }

    /**
     * A linked object from JSON: a nested record; or, for a class with a primary key, the key
     * alone; or, for a class with a single field (such as RealmString), that field's value.
     */
    private Object importElement(ModelInfo info, Object raw) throws JSONException {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        if (raw instanceof JSONObject) {
            return importObject(info, (JSONObject) raw);
        }
        if (info.primaryKey != null) {
            Object key = JsonFormat.convert(raw, info.primaryKey.type);
            Object row = table(info).byKey.get(key);
            return row != null ? row : create(info, key);
        }
        if (info.fields.size() == 1 && info.fields.get(0).kind == Kind.VALUE) {
            Object row = create(info, null);
            FieldInfo only = info.fields.get(0);
            only.set(row, JsonFormat.convert(raw, only.type));
            return row;
        }
        throw new IllegalArgumentException("Expected a JSON object for class " + info.name + ": " + raw);
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- the realm file

    /** Writes every stored object to the realm file (see the format at the top of Realm.java). */
    private void persist() throws IOException, JSONException {
        // The realm file is plain JSON text holding every table, written whole on each change; a
        // real Realm file is a binary format that Realm Java updates in place.
        JSONObject root = new JSONObject();
        JSONObject classes = new JSONObject();
        JSONObject schema = new JSONObject();
        root.put(JsonFormat.VERSION, config.getSchemaVersion());
        root.put(JsonFormat.CLASSES, classes);
        root.put(JsonFormat.SCHEMA, schema);
        Set<Object> held = identitySet();
        for (Table t : tables.values()) {
            for (FieldInfo f : t.info.fields) {
                if (f.isObject() && ModelInfo.of(f.type).primaryKey == null) {
                    for (Object row : t.rows) {
                        Object value = f.get(row);
                        if (f.kind == Kind.LINK) {
                            if (value != null) {
                                held.add(value);
                            }
                        } else if (value != null) {
                            held.addAll((List<?>) value);
                        }
                    }
                }
            }
        }
        for (Table t : tables.values()) {
            classes.put(t.info.name, t.info.type.getName());
            JSONObject fields = new JSONObject();
            for (FieldInfo f : t.info.fields) {
                fields.put(f.name, JsonFormat.describe(f));
            }
            schema.put(t.info.name, fields);
            JSONArray records = new JSONArray();
            for (Object row : t.rows) {
                if (t.info.primaryKey != null || !held.contains(row)) {
                    records.put(record(t.info, row, identitySet()));
                }
            }
            root.put(t.info.name, records);
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        // The text goes to a temporary file that is then renamed over the realm file; when the
        // rename fails the file is written directly and the temporary file is removed.
        File temp = new File(path + ".tmp");
        Files.write(temp.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        if (!temp.renameTo(file)) {
            Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
            temp.delete();
        }
    }

    private static JSONObject record(ModelInfo info, Object row, Set<Object> path) throws JSONException {
        JSONObject json = new JSONObject();
        for (FieldInfo f : info.fields) {
            Object value = f.get(row);
            if (f.kind == Kind.VALUE) {
                json.put(f.name, JsonFormat.toJson(value));
            } else if (f.kind == Kind.LINK) {
                json.put(f.name, value == null ? JSONObject.NULL : reference(value, path));
            } else {
                JSONArray array = new JSONArray();
                if (value != null) {
                    for (Object e : (List<?>) value) {
                        array.put(f.kind == Kind.VALUE_LIST || e == null ? JsonFormat.toJson(e) : reference(e, path));
                    }
                }
                json.put(f.name, array);
            }
        }
        return json;
    }

    /** A link in the file: {key} for a class with a primary key, else the whole nested record. */
    private static Object reference(Object object, Set<Object> path) throws JSONException {
        ModelInfo info = ModelInfo.of(object.getClass());
        if (info.primaryKey != null) {
            return new JSONObject().put(info.primaryKey.name, JsonFormat.toJson(info.primaryKey.get(object)));
        }
        if (!path.add(object)) {
            return JSONObject.NULL;
        }
        JSONObject json = record(info, object, path);
        path.remove(object);
        return json;
    }

    /** The schema of the stored classes, for a migration of a file without "$schema". */
    synchronized List<ModelInfo> models() {
        List<ModelInfo> list = new ArrayList<>();
        for (Table t : tables.values()) {
            list.add(t.info);
        }
        return list;
    }

    // ---------------------------------------------------------------- listeners

    private static Handler handler() {
        // The handler is keyed by the calling thread's Looper, so a thread without one hands a
        // null Looper to the Handler constructor. Realm Java throws an IllegalStateException when
        // listeners or async queries are used on a thread without a Looper.
        Looper looper = Looper.myLooper();
        synchronized (HANDLERS) {
            Handler h = HANDLERS.get(looper);
            if (h == null) {
                h = new Handler(looper);
                HANDLERS.put(looper, h);
            }
            return h;
        }
    }

    @SuppressWarnings("unchecked")
    void addObserver(Realm realm, Object target, RealmChangeListener<?> listener) {
        Handler h = handler();
        for (Observer o : observers) {
            if (o.target == target && o.listener.equals(listener)) {
                return;
            }
        }
        Observer o = new Observer(realm, h, target, (RealmChangeListener<Object>) listener);
        synchronized (this) {
            o.last = current(target);
        }
        observers.add(o);
    }

    void removeObserver(Object target, RealmChangeListener<?> listener) {
        for (Observer o : observers) {
            if (o.target == target && (listener == null || o.listener.equals(listener))) {
                o.removed = true;
                observers.remove(o);
            }
        }
    }

    /** What a results or list observer compares against after the next change. */
    private List<Object> current(Object target) {
        if (target instanceof RealmResults) {
            RealmResults<?> results = (RealmResults<?>) target;
            return results.isLoaded() ? new ArrayList<>(results.rows()) : null;
        }
        if (target instanceof RealmList) {
            return new ArrayList<>(((RealmList<?>) target).items);
        }
        return null;
    }

    /** After a commit that changed something: one delivery per Looper that has listeners. */
    private void schedule(Set<Object> changed) {
        for (Observer o : observers) {
            Set<Object> p = pending.get(o.handler);
            if (p == null) {
                p = identitySet();
                pending.put(o.handler, p);
                final Handler h = o.handler;
                h.post(() -> deliver(h));
            }
            p.addAll(changed);
        }
    }

    private void deliver(Handler h) {
        Set<Object> changed;
        synchronized (this) {
            changed = pending.remove(h);
        }
        if (changed == null) {
            return;
        }
        for (Observer o : observers) {
            if (o.handler != h || o.removed || (o.realm != null && o.realm.isClosed())) {
                continue;
            }
            boolean fire;
            synchronized (this) {
                if (o.target instanceof RealmResults || o.target instanceof RealmList) {
                    if (o.target instanceof RealmResults ? !((RealmResults<?>) o.target).isLoaded()
                            : state(((RealmList<?>) o.target).owner()).deleted) {
                        continue;
                    }
                    List<Object> now = current(o.target);
                    fire = !sameItems(now, o.last) || touches(now, changed);
                    o.last = now;
                } else {
                    ObjState st = state(o.target);
                    if (st == null || st.pendingLoads > 0) {
                        continue;
                    }
                    fire = changed.contains(o.target) || (!st.deleted && touches(Collections.singletonList(o.target), changed));
                }
            }
            if (fire && !o.removed) {
                o.listener.onChange(o.target);
            }
        }
    }

    /** Whether any changed object is among the roots or reachable from them through links. */
    private static boolean touches(List<?> roots, Set<Object> changed) {
        if (roots == null || changed.isEmpty()) {
            return false;
        }
        Set<Object> seen = identitySet();
        ArrayDeque<Object> level = new ArrayDeque<>();
        for (Object r : roots) {
            if (r instanceof RealmModel) {
                level.add(r);
            }
        }
        for (int depth = 0; depth <= NOTIFY_DEPTH && !level.isEmpty(); depth++) {
            ArrayDeque<Object> next = new ArrayDeque<>();
            for (Object o : level) {
                if (!seen.add(o)) {
                    continue;
                }
                if (changed.contains(o)) {
                    return true;
                }
                if (depth == NOTIFY_DEPTH) {
                    continue;
                }
                for (FieldInfo f : ModelInfo.of(o.getClass()).fields) {
                    Object value = f.get(o);
                    if (value == null) {
                        continue;
                    }
                    if (f.kind == Kind.LINK) {
                        next.add(value);
                    } else if (f.kind == Kind.OBJECT_LIST) {
                        for (Object e : (List<?>) value) {
                            if (e != null) {
                                next.add(e);
                            }
                        }
                    }
                }
            }
            level = next;
        }
        return false;
    }

    /**
     * Async query results load on the calling thread's Looper: a RealmResults becomes loaded, an
     * object from findFirstAsync stops pending, and the target's listeners are called once.
     */
    void postLoad(final Realm realm, final Object target) {
        handler().post(() -> {
            if (realm != null && realm.isClosed()) {
                return;
            }
            synchronized (this) {
                if (target instanceof RealmResults) {
                    ((RealmResults<?>) target).loaded = true;
                } else {
                    state(target).pendingLoads--;
                }
            }
            for (Observer o : observers) {
                if (o.target == target && !o.removed) {
                    synchronized (this) {
                        o.last = current(target);
                    }
                    o.listener.onChange(target);
                }
            }
        });
    }
}
