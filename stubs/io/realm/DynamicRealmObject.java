// Stand-in for Realm Java's io.realm.DynamicRealmObject (an in-memory store, written for this
// project). An untyped object of a DynamicRealm during a migration: field values by name.
package io.realm;

import java.util.HashMap;
import java.util.List;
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

    /** Sets a field; the value is converted to the field's type (a String "12" to an int field...). */
    public void set(String fieldName, Object value) {
        RealmObjectSchema.Field f = schema.field(fieldName);
        if (f.list) {
            if (!(value instanceof List)) {
                throw new IllegalArgumentException("Field '" + fieldName + "' is a list: " + value);
            }
            RealmList<Object> list = new RealmList<>();
            list.addAll((List<?>) value);
            values.put(fieldName, list);
        } else if (f.target != null) {
            if (value != null && (!(value instanceof DynamicRealmObject) || ((DynamicRealmObject) value).schema != f.target)) {
                throw new IllegalArgumentException("Field '" + fieldName + "' links to " + f.target.className + ": " + value);
            }
            values.put(fieldName, value);
        } else {
            if (value == null && f.required) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
            }
            values.put(fieldName, JsonFormat.convert(value, f.valueType, fieldName));
        }
    }

    public void setBoolean(String fieldName, boolean value) {
        RealmObjectSchema.Field f = schema.field(fieldName);
        if (f.list || f.target != null || (f.valueType != boolean.class && f.valueType != Boolean.class)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a boolean field.");
        }
        values.put(fieldName, value);
    }

    public String getString(String fieldName) {
        RealmObjectSchema.Field f = schema.field(fieldName);
        if (f.list || f.valueType != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field.");
        }
        return (String) values.get(fieldName);
    }

    /** A list of objects; changes to it change the object. */
    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        RealmObjectSchema.Field f = schema.field(fieldName);
        if (!f.list || f.target == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a list of objects.");
        }
        return (RealmList<DynamicRealmObject>) values.get(fieldName);
    }

    /** A list of values of the given type; changes to it change the object. */
    @SuppressWarnings("unchecked")
    public <E> RealmList<E> getList(String fieldName, Class<E> primitiveType) {
        RealmObjectSchema.Field f = schema.field(fieldName);
        if (!f.list || f.target != null || f.valueType != primitiveType) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a list of " + primitiveType + ".");
        }
        return (RealmList<E>) values.get(fieldName);
    }
}
