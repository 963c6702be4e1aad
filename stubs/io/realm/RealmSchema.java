// Stand-in for Realm Java's io.realm.RealmSchema (an in-memory store, written for this project).
// The classes of a DynamicRealm during a migration.
package io.realm;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmSchema {

    final DynamicRealm realm;
    final LinkedHashMap<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    /** The class, or null if the schema has none of that name. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(this, className);
        classes.put(className, schema);
        return schema;
    }

    /** Renames a class; links to it follow, its objects keep their values. */
    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        RealmObjectSchema schema = classes.get(oldClassName);
        if (schema == null) {
            throw new IllegalArgumentException("Cannot rename class because it doesn't exist in this Realm: " + oldClassName);
        }
        if (classes.containsKey(newClassName)) {
            throw new IllegalArgumentException(oldClassName + " cannot be renamed because the new class already exists: " + newClassName);
        }
        LinkedHashMap<String, RealmObjectSchema> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, RealmObjectSchema> e : classes.entrySet()) {
            renamed.put(e.getKey().equals(oldClassName) ? newClassName : e.getKey(), e.getValue());
        }
        classes.clear();
        classes.putAll(renamed);
        schema.className = newClassName;
        return schema;
    }

    /** Removes a class and its objects; no other class may still link to it. */
    public void remove(String className) {
        RealmObjectSchema schema = classes.get(className);
        if (schema == null) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        for (RealmObjectSchema other : classes.values()) {
            for (Map.Entry<String, RealmObjectSchema.Field> f : other.fields.entrySet()) {
                if (other != schema && f.getValue().target == schema) {
                    throw new IllegalStateException("Class " + className + " can't be removed: "
                            + other.className + "." + f.getKey() + " links to it.");
                }
            }
        }
        classes.remove(className);
    }

    /** Links to these objects become null and lists drop them. */
    void unlink(Collection<DynamicRealmObject> gone) {
        for (RealmObjectSchema s : classes.values()) {
            for (Map.Entry<String, RealmObjectSchema.Field> f : s.fields.entrySet()) {
                if (f.getValue().target == null) {
                    continue;
                }
                for (DynamicRealmObject o : s.objects) {
                    Object value = o.values.get(f.getKey());
                    if (f.getValue().list) {
                        ((List<?>) value).removeIf(gone::contains);
                    } else if (value != null && gone.contains(value)) {
                        o.values.put(f.getKey(), null);
                    }
                }
            }
        }
    }
}
