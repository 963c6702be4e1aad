// Stand-in for Realm Java's io.realm.RealmObjectSchema (an in-memory store, written for this
// project). One class of a DynamicRealm during a migration: its fields and its untyped objects.
// Adding a field gives every object the field's default (null, or zero/false/"" when required),
// removing or renaming a field does the same to every object.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** A field: a value (valueType), a link (target) or a list of either. */
    static final class Field {
        final Class<?> valueType;
        final RealmObjectSchema target;
        final boolean list;
        boolean primaryKey;
        boolean required;

        Field(Class<?> valueType, RealmObjectSchema target, boolean list) {
            this.valueType = valueType;
            this.target = target;
            this.list = list;
        }

        Object newValue() {
            return list ? new RealmList<>() : target != null ? null : JsonFormat.defaultValue(valueType, required);
        }
    }

    final RealmSchema schema;
    String className;
    final LinkedHashMap<String, Field> fields = new LinkedHashMap<>();
    final List<DynamicRealmObject> objects = new ArrayList<>();

    RealmObjectSchema(RealmSchema schema, String className) {
        this.schema = schema;
        this.className = className;
    }

    Field field(String fieldName) {
        Field f = fields.get(fieldName);
        if (f == null) {
            throw new IllegalArgumentException("Class " + className + " has no stored field " + fieldName);
        }
        return f;
    }

    String primaryKeyName() {
        for (Map.Entry<String, Field> e : fields.entrySet()) {
            if (e.getValue().primaryKey) {
                return e.getKey();
            }
        }
        return null;
    }

    Field put(String fieldName, Field f) {
        fields.put(fieldName, f);
        for (DynamicRealmObject o : objects) {
            o.values.put(fieldName, f.newValue());
        }
        return f;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        Field f = new Field(fieldType, null, false);
        f.required = fieldType.isPrimitive();
        for (FieldAttribute a : attributes) {
            if (a == FieldAttribute.REQUIRED) {
                f.required = true;
            } else {
                f.primaryKey = true;
            }
        }
        put(fieldName, f);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        put(fieldName, new Field(null, objectSchema, false));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        put(fieldName, new Field(null, objectSchema, true));
        return this;
    }

    /** A list of values such as String; its elements may be null unless made required. */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        Field f = new Field(primitiveType, null, true);
        f.required = primitiveType.isPrimitive();
        put(fieldName, f);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        for (DynamicRealmObject o : objects) {
            o.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        LinkedHashMap<String, Field> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, Field> e : fields.entrySet()) {
            renamed.put(e.getKey().equals(currentFieldName) ? newFieldName : e.getKey(), e.getValue());
        }
        fields.clear();
        fields.putAll(renamed);
        for (DynamicRealmObject o : objects) {
            o.values.put(newFieldName, o.values.remove(currentFieldName));
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public boolean isRequired(String fieldName) {
        return field(fieldName).required;
    }

    /**
     * For a value field, null values become the field's default when it turns required; for a
     * list of values the same applies to its elements.
     */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        Field f = field(fieldName);
        f.required = required;
        if (required) {
            Object fallback = JsonFormat.defaultValue(f.valueType, true);
            for (DynamicRealmObject o : objects) {
                Object value = o.values.get(fieldName);
                if (f.list) {
                    @SuppressWarnings("unchecked")
                    List<Object> items = (List<Object>) value;
                    items.replaceAll(e -> e == null ? fallback : e);
                } else if (value == null) {
                    o.values.put(fieldName, fallback);
                }
            }
        }
        return this;
    }

    /** Runs the function on every object of the class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject o : new ArrayList<>(objects)) {
            function.apply(o);
        }
        return this;
    }
}
