// Stand-in for Realm Java's io.realm.DynamicRealmObject (an in-memory store, written for this
// project). An untyped object of a DynamicRealm during a migration: field values by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    final RealmObjectSchema schema;
    final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
        for (Map.Entry<String, RealmObjectSchema.Field> e : schema.fields.entrySet()) {
            values.put(e.getKey(), e.getValue().newValue());
        }
    }

    /** Sets a value field (the app sets Strings to String fields). */
    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        values.put(fieldName, value);
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    /** A list of objects; changes to it change the object. */
    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return (RealmList<DynamicRealmObject>) values.get(fieldName);
    }

    /** A list of values of the given type; changes to it change the object. */
    @SuppressWarnings("unchecked")
    public <E> RealmList<E> getList(String fieldName, Class<E> primitiveType) {
        return (RealmList<E>) values.get(fieldName);
    }
}
