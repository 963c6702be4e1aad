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
        RealmObjectSchema schema = new RealmObjectSchema(this, className);
        classes.put(className, schema);
        return schema;
    }

    /** Renames a class; links to it follow, its objects keep their values. */
    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        RealmObjectSchema schema = classes.get(oldClassName);
        LinkedHashMap<String, RealmObjectSchema> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, RealmObjectSchema> e : classes.entrySet()) {
            renamed.put(e.getKey().equals(oldClassName) ? newClassName : e.getKey(), e.getValue());
        }
        classes.clear();
        classes.putAll(renamed);
        schema.className = newClassName;
        return schema;
    }

    /** Removes a class and its objects (the app first removes the fields that link to it). */
    public void remove(String className) {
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
