// Part of the stand-in for Realm Java (an in-memory store, written for this project); Realm Java has
// no class of this name. Value conversions and field descriptors of the stand-in's JSON realm file
// format, which is described at the top of io.realm.Realm.
package io.realm;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Base64;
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

    /** The value types Realm stores, by the name used in field descriptors. */
    private static final Map<String, Class<?>> VALUE_TYPES = new LinkedHashMap<>();

    static {
        Class<?>[] types = {String.class, boolean.class, Boolean.class, byte.class, Byte.class, short.class,
                Short.class, int.class, Integer.class, long.class, Long.class, float.class, Float.class,
                double.class, Double.class, Date.class, byte[].class};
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
        if (type == null) {
            throw new IllegalArgumentException("No type in field descriptor: " + descriptor);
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

    /** A stored value as JSON: dates as milliseconds, byte arrays as Base64. */
    static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof byte[]) {
            return Base64.getEncoder().encodeToString((byte[]) value);
        }
        if ((value instanceof Double && !Double.isFinite((Double) value))
                || (value instanceof Float && !Float.isFinite((Float) value))) {
            return JSONObject.NULL;
        }
        return value;
    }

    /** A JSON value (or any Java value) converted to a field's type. */
    static Object convert(Object raw, Class<?> type, String name) {
        if (raw == null || raw == JSONObject.NULL) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
            }
            return null;
        }
        try {
            if (type == String.class) {
                return raw instanceof String ? raw : String.valueOf(raw);
            }
            if (type == boolean.class || type == Boolean.class) {
                if (raw instanceof Boolean) {
                    return raw;
                }
                if ("true".equalsIgnoreCase(String.valueOf(raw)) || "false".equalsIgnoreCase(String.valueOf(raw))) {
                    return Boolean.valueOf(String.valueOf(raw));
                }
                throw new IllegalArgumentException("Field '" + name + "' expects a boolean: " + raw);
            }
            if (type == Date.class) {
                return raw instanceof Date ? raw : toDate(raw);
            }
            if (type == byte[].class) {
                return raw instanceof byte[] ? raw : Base64.getDecoder().decode(String.valueOf(raw));
            }
            Number n = raw instanceof Number ? (Number) raw : new BigDecimal(String.valueOf(raw).trim());
            if (type == int.class || type == Integer.class) {
                return n.intValue();
            }
            if (type == long.class || type == Long.class) {
                return n.longValue();
            }
            if (type == short.class || type == Short.class) {
                return n.shortValue();
            }
            if (type == byte.class || type == Byte.class) {
                return n.byteValue();
            }
            if (type == double.class || type == Double.class) {
                return n.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return n.floatValue();
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Field '" + name + "' can't take the value " + raw, e);
        }
        throw new IllegalArgumentException("Field '" + name + "' has a type Realm doesn't store: " + type);
    }

    /** Milliseconds, "/Date(ms)/", or an ISO-8601 date or date-time. */
    private static Date toDate(Object raw) {
        if (raw instanceof Number) {
            return new Date(((Number) raw).longValue());
        }
        String s = String.valueOf(raw).trim();
        if (s.startsWith("/Date(") && s.endsWith(")/")) {
            s = s.substring(6, s.length() - 2);
        }
        if (s.matches("-?\\d+")) {
            return new Date(Long.parseLong(s));
        }
        try {
            return Date.from(Instant.parse(s));
        } catch (RuntimeException notInstant) {
            try {
                return Date.from(OffsetDateTime.parse(s).toInstant());
            } catch (RuntimeException notOffset) {
                return Date.from(LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC));
            }
        }
    }

    /** The value a new field gets in existing objects: zero/false/""/epoch when required, else null. */
    static Object defaultValue(Class<?> type, boolean required) {
        if (!required && !type.isPrimitive()) {
            return null;
        }
        if (type == String.class) {
            return "";
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.FALSE;
        }
        if (type == Date.class) {
            return new Date(0);
        }
        if (type == byte[].class) {
            return new byte[0];
        }
        return convert(0, type, "");
    }
}
