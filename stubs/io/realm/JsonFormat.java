// Part of the stand-in for Realm Java (an in-memory store, written for this project); Realm Java has
// no class of this name. Value conversions and field descriptors of the stand-in's JSON realm file
// format, which is described at the top of io.realm.Realm.
package io.realm;

import org.json.JSONObject;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class JsonFormat {

    static final String VERSION = "$version";
    static final String CLASSES = "$classes";
    static final String SCHEMA = "$schema";

    private static final String PRIMARY_KEY = "@PrimaryKey";
    private static final String REQUIRED = "@Required";
    private static final String LIST_PREFIX = "RealmList<";

    /** The value types the app's models store, by the name used in field descriptors. */
    private static final Map<String, Class<?>> VALUE_TYPES = new LinkedHashMap<>();

    static {
        Class<?>[] types = {String.class, boolean.class, int.class, double.class, Date.class};
        for (Class<?> t : types) {
            VALUE_TYPES.put(t.getSimpleName(), t);
        }
    }

    private JsonFormat() {
    }

    static boolean isValueType(Class<?> type) {
        return VALUE_TYPES.containsValue(type);
    }

    /** A field descriptor such as "@PrimaryKey String", "@Required RealmList<String>" or "RealmList<Rule>". */
    static String describe(String typeName, boolean list, boolean primaryKey, boolean required, boolean primitive) {
        StringBuilder b = new StringBuilder();
        if (primaryKey) {
            b.append(PRIMARY_KEY).append(' ');
        }
        if (required && !primitive) {
            b.append(REQUIRED).append(' ');
        }
        return b.append(list ? LIST_PREFIX + typeName + ">" : typeName).toString();
    }

    static String describe(ModelInfo.FieldInfo f) {
        String typeName = f.isObject() ? ModelInfo.of(f.type).name : f.type.getSimpleName();
        return describe(typeName, f.isList(), f.primaryKey, f.required, f.type.isPrimitive() && !f.isList());
    }

    /** A parsed field descriptor: a value type, or the name of a linked class. */
    static final class Descriptor {
        Class<?> valueType;
        String className;
        boolean list;
        boolean primaryKey;
        boolean required;
    }

    static Descriptor parse(String descriptor) {
        Descriptor d = new Descriptor();
        String type = null;
        for (String token : descriptor.trim().split("\\s+")) {
            if (token.equals(PRIMARY_KEY)) {
                d.primaryKey = true;
            } else if (token.equals(REQUIRED)) {
                d.required = true;
            } else {
                type = token;
            }
        }
        if (type.startsWith(LIST_PREFIX) && type.endsWith(">")) {
            d.list = true;
            type = type.substring(LIST_PREFIX.length(), type.length() - 1);
        }
        d.valueType = VALUE_TYPES.get(type);
        if (d.valueType == null) {
            d.className = type;
        } else if (d.valueType.isPrimitive()) {
            d.required = true;
        }
        return d;
    }

    /** A stored value as JSON: dates as milliseconds. */
    static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        return value instanceof Date ? ((Date) value).getTime() : value;
    }

    /** A JSON value (or a value the app sets in a migration) converted to a field's type. */
    static Object convert(Object raw, Class<?> type) {
        if (raw == JSONObject.NULL) {
            return null;
        }
        if (type == int.class) {
            return ((Number) raw).intValue();
        }
        if (type == double.class) {
            return ((Number) raw).doubleValue();
        }
        return type == Date.class ? new Date(((Number) raw).longValue()) : raw;
    }

    /** The value a new field gets in existing objects: zero/false/""/epoch when required, else null. */
    static Object defaultValue(Class<?> type, boolean required) {
        if (!required && !type.isPrimitive()) {
            return null;
        }
        if (type == String.class) {
            return "";
        }
        if (type == Date.class) {
            return new Date(0);
        }
        return type == boolean.class ? Boolean.FALSE : convert(0, type);
    }
}
