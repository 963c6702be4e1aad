// Stand-in for Realm Java's io.realm.DynamicRealm (an in-memory store, written for this project).
// What a RealmMigration works on: the records of a realm file as untyped DynamicRealmObjects under
// a RealmSchema read from the file's "$schema" (or, without one, from the model classes). After
// the migration the records are written back in the file format (see io.realm.Realm) and loaded
// into the typed store.
package io.realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * fromJson builds the schema first, from the file's "$schema" or from the models, and then imports
 * every record through importElement. One index of keyed objects per class is shared across all
 * these imports, so a bare key reference and the full record become the same object. toJson writes
 * the objects back out: each keyed object once at top level, referenced elsewhere by its key.
 * Objects of unkeyed classes that something links to are nested inside each record that links
 * them.
 */
public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema(this);

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }

    /** Deletes every object of a class; links to them become null, lists drop them. */
    public void delete(String className) {
        RealmObjectSchema s = schema.get(className);
        // Copied before clearing so that unlink still gets the deleted objects.
        List<DynamicRealmObject> gone = new ArrayList<>(s.objects);
        s.objects.clear();
        schema.unlink(gone);
    }

    // ---------------------------------------------------------------- from and to the file format

    static DynamicRealm fromJson(JSONObject root, Store store) throws JSONException {
        DynamicRealm realm = new DynamicRealm();
        JSONObject fileSchema = root.optJSONObject(JsonFormat.SCHEMA);
        // Every class is created before any field is added, because addField throws when a link
        // names a class not yet in the schema.
        if (fileSchema != null) {
            for (Iterator<String> it = fileSchema.keys(); it.hasNext(); ) {
                realm.schema.create(it.next());
            }
            for (Iterator<String> it = fileSchema.keys(); it.hasNext(); ) {
                String className = it.next();
                JSONObject fields = fileSchema.getJSONObject(className);
                for (Iterator<String> f = fields.keys(); f.hasNext(); ) {
                    String fieldName = f.next();
                    realm.addField(realm.schema.get(className), fieldName, JsonFormat.parse(fields.getString(fieldName)));
                }
            }
        } else {
            // Without a "$schema", the store's models give the classes, plus any record class the
            // store can resolve; fromModel skips classes already built.
            for (ModelInfo info : store.models()) {
                realm.fromModel(info);
            }
            for (Iterator<String> it = root.keys(); it.hasNext(); ) {
                String className = it.next();
                // Keys starting with "$" are format metadata such as "$version", not record
                // classes.
                Class<?> type = className.startsWith("$") ? null : store.resolve(className);
                if (type != null) {
                    realm.fromModel(ModelInfo.of(type));
                }
            }
        }
        // Shared by all imports below, so that an object referenced by key from another record and
        // its own record, in either order, end up as one object.
        Map<RealmObjectSchema, Map<Object, DynamicRealmObject>> keys = new HashMap<>();
        for (Iterator<String> it = root.keys(); it.hasNext(); ) {
            String className = it.next();
            if (className.startsWith("$")) {
                continue;
            }
            RealmObjectSchema s = realm.schema.get(className);
            JSONArray records = root.getJSONArray(className);
            // A class with no schema is let through only when it has no records.
            if (s == null) {
                if (records.length() == 0) {
                    continue;
                }
                throw new IllegalArgumentException("No schema for the records of class '" + className + "'.");
            }
            for (int i = 0; i < records.length(); i++) {
                realm.importElement(s, records.get(i), keys);
            }
        }
        return realm;
    }

    private void addField(RealmObjectSchema s, String fieldName, JsonFormat.Descriptor d) {
        // d.className is set only for types that are not value types, and that class must already
        // be in the schema.
        RealmObjectSchema target = null;
        if (d.className != null) {
            target = schema.get(d.className);
            if (target == null) {
                throw new IllegalArgumentException("Field " + s.className + "." + fieldName + " links to an unknown class " + d.className);
            }
        }
        RealmObjectSchema.Field f = new RealmObjectSchema.Field(d.valueType, target, d.list);
        f.primaryKey = d.primaryKey;
        f.required = d.required;
        s.put(fieldName, f);
    }

    private RealmObjectSchema fromModel(ModelInfo info) {
        RealmObjectSchema s = schema.get(info.name);
        if (s != null) {
            return s;
        }
        // The class is created before its fields are walked, so a link back to it, directly or
        // through another model, hits the check above instead of recursing forever.
        s = schema.create(info.name);
        for (ModelInfo.FieldInfo f : info.fields) {
            RealmObjectSchema target = f.isObject() ? fromModel(ModelInfo.of(f.type)) : null;
            RealmObjectSchema.Field field = new RealmObjectSchema.Field(f.isObject() ? null : f.type, target, f.isList());
            field.primaryKey = f.primaryKey;
            field.required = f.required;
            s.put(f.name, field);
        }
        return s;
    }

    private DynamicRealmObject importElement(RealmObjectSchema s, Object raw,
                                             Map<RealmObjectSchema, Map<Object, DynamicRealmObject>> keys) throws JSONException {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        String pk = s.primaryKeyName();
        JSONObject json = raw instanceof JSONObject ? (JSONObject) raw : null;
        DynamicRealmObject row = null;
        // With a primary key, raw is either a record or a bare key standing for a link, e.g.
        // {"id": "a"} or "a" for a class keyed on id. Both look up the same row, and a row first
        // made from a reference is filled in when its full record arrives.
        if (pk != null && (json == null || json.has(pk))) {
            Object key = JsonFormat.convert(json == null ? raw : json.get(pk), s.field(pk).valueType);
            Map<Object, DynamicRealmObject> index = keys.computeIfAbsent(s, k -> new HashMap<>());
            row = index.get(key);
            if (row == null) {
                row = newObject(s);
                row.values.put(pk, key);
                index.put(key, row);
            }
        } else if (json == null) {
            if (s.fields.size() != 1) {
                throw new IllegalArgumentException("Expected a JSON object for class " + s.className + ": " + raw);
            }
            row = newObject(s);
            String only = s.fields.keySet().iterator().next();
            row.values.put(only, JsonFormat.convert(raw, s.field(only).valueType));
            return row;
        }
        // Unkeyed records, and keyed records lacking their key field, always make a new object.
        if (row == null) {
            row = newObject(s);
        }
        // Only keyed bare references reach here without JSON; they carry nothing beyond the key.
        if (json == null) {
            return row;
        }
        for (Map.Entry<String, RealmObjectSchema.Field> e : s.fields.entrySet()) {
            String name = e.getKey();
            RealmObjectSchema.Field f = e.getValue();
            // Fields missing from the record keep the defaults the DynamicRealmObject constructor
            // set, so a later full record overwrites only what it holds.
            if (name.equals(pk) || !json.has(name)) {
                continue;
            }
            Object value = json.get(name);
            // A value that is not an array gives an empty list; null links are dropped from object
            // lists, while value lists keep their nulls.
            if (f.list) {
                RealmList<Object> list = new RealmList<>();
                if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    for (int i = 0; i < array.length(); i++) {
                        Object item = f.target != null ? importElement(f.target, array.get(i), keys)
                                : JsonFormat.convert(array.get(i), f.valueType);
                        if (item != null || f.target == null) {
                            list.add(item);
                        }
                    }
                }
                row.values.put(name, list);
            } else if (f.target != null) {
                row.values.put(name, importElement(f.target, value, keys));
            } else {
                // A JSON null in a required value field becomes the type's default, e.g. "" for a
                // String or 0 for an int.
                Object converted = value == JSONObject.NULL && f.required
                        ? JsonFormat.defaultValue(f.valueType, true) : JsonFormat.convert(value, f.valueType);
                row.values.put(name, converted);
            }
        }
        return row;
    }

    /**
     * Adding the object to its class is what lets delete and toJson see it.
     */
    private static DynamicRealmObject newObject(RealmObjectSchema s) {
        DynamicRealmObject o = new DynamicRealmObject(s);
        s.objects.add(o);
        return o;
    }

    /** The records in the file format at a schema version; classNames is the old "$classes", if any. */
    JSONObject toJson(long version, JSONObject classNames) throws JSONException {
        JSONObject root = new JSONObject();
        root.put(JsonFormat.VERSION, version);
        if (classNames != null) {
            root.put(JsonFormat.CLASSES, classNames);
        }
        JSONObject fileSchema = new JSONObject();
        root.put(JsonFormat.SCHEMA, fileSchema);
        // held gathers objects of unkeyed classes that some field links to; they are written
        // nested in their referrers, so they are left out of their own class's array to avoid
        // appearing twice.
        Set<Object> held = Store.identitySet();
        for (RealmObjectSchema s : schema.classes.values()) {
            for (Map.Entry<String, RealmObjectSchema.Field> e : s.fields.entrySet()) {
                RealmObjectSchema.Field f = e.getValue();
                if (f.target != null && f.target.primaryKeyName() == null) {
                    for (DynamicRealmObject o : s.objects) {
                        Object value = o.values.get(e.getKey());
                        if (f.list) {
                            held.addAll((List<?>) value);
                        } else if (value != null) {
                            held.add(value);
                        }
                    }
                }
            }
        }
        for (RealmObjectSchema s : schema.classes.values()) {
            JSONObject fields = new JSONObject();
            for (Map.Entry<String, RealmObjectSchema.Field> e : s.fields.entrySet()) {
                RealmObjectSchema.Field f = e.getValue();
                // Links are named by target class, value fields by the Java simple name; the last
                // argument keeps @Required off non-list primitives, which parse treats as required
                // anyway.
                String typeName = f.target != null ? f.target.className : f.valueType.getSimpleName();
                fields.put(e.getKey(), JsonFormat.describe(typeName, f.list, f.primaryKey, f.required,
                        f.target == null && !f.list && f.valueType.isPrimitive()));
            }
            fileSchema.put(s.className, fields);
            JSONArray records = new JSONArray();
            for (DynamicRealmObject o : s.objects) {
                // Keyed objects are always top-level records; unkeyed ones only when nothing links
                // to them.
                if (s.primaryKeyName() != null || !held.contains(o)) {
                    records.put(record(o, Store.identitySet()));
                }
            }
            root.put(s.className, records);
        }
        return root;
    }

    private static JSONObject record(DynamicRealmObject o, Set<Object> path) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, RealmObjectSchema.Field> e : o.schema.fields.entrySet()) {
            RealmObjectSchema.Field f = e.getValue();
            Object value = o.values.get(e.getKey());
            if (f.list) {
                JSONArray array = new JSONArray();
                for (Object item : (List<?>) value) {
                    // Null links and value items go through JsonFormat.toJson, so a null link
                    // becomes JSON null and a date becomes milliseconds.
                    array.put(f.target != null && item != null ? reference((DynamicRealmObject) item, path) : JsonFormat.toJson(item));
                }
                json.put(e.getKey(), array);
            } else if (f.target != null) {
                json.put(e.getKey(), value == null ? JSONObject.NULL : reference((DynamicRealmObject) value, path));
            } else {
                json.put(e.getKey(), JsonFormat.toJson(value));
            }
        }
        return json;
    }

    private static Object reference(DynamicRealmObject o, Set<Object> path) throws JSONException {
        String pk = o.schema.primaryKeyName();
        // A keyed object is written as its key alone, e.g. {"id": "a"}, which importElement
        // resolves back to the same row.
        if (pk != null) {
            return new JSONObject().put(pk, JsonFormat.toJson(o.values.get(pk)));
        }
        // path holds the unkeyed objects being nested above this one; a link back into that chain,
        // as in A to B to A, is written as null instead of recursing forever.
        if (!path.add(o)) {
            return JSONObject.NULL;
        }
        JSONObject json = record(o, path);
        // Removed after nesting, so an object shared by two sibling fields is written in full
        // under each.
        path.remove(o);
        return json;
    }
}
