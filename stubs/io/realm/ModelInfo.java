// Part of the stand-in for Realm Java (an in-memory store, written for this project); Realm Java has
// no class of this name. The schema of one model class, read by reflection: the stored fields are
// the declared fields of the class and its superclasses below RealmObject, private ones included,
// except static, transient, synthetic and @Ignore fields and fields of types the stand-in doesn't
// store (see JsonFormat).
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ModelInfo {

    enum Kind { VALUE, LINK, OBJECT_LIST, VALUE_LIST }

    static final class FieldInfo {
        final Field field;
        final String name;
        final int index;
        final Kind kind;
        /** The field's type; for lists the element type. */
        final Class<?> type;
        final boolean primaryKey;
        /** Can't hold null (for value lists: the elements can't). */
        final boolean required;

        FieldInfo(Field field, int index, Kind kind, Class<?> type) {
            this.field = field;
            this.name = field.getName();
            this.index = index;
            this.kind = kind;
            this.type = type;
            this.primaryKey = field.isAnnotationPresent(PrimaryKey.class);
            this.required = type.isPrimitive() || field.isAnnotationPresent(Required.class);
        }

        boolean isObject() {
            return kind == Kind.LINK || kind == Kind.OBJECT_LIST;
        }

        boolean isList() {
            return kind == Kind.OBJECT_LIST || kind == Kind.VALUE_LIST;
        }

        Object get(Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static final Map<Class<?>, ModelInfo> CACHE = new ConcurrentHashMap<>();
    /** Every model class seen so far, by simple name (resolves class names in realm files). */
    static final Map<String, Class<?>> KNOWN = new ConcurrentHashMap<>();

    final Class<?> type;
    final String name;
    final List<FieldInfo> fields;
    final Map<String, FieldInfo> byName;
    final FieldInfo primaryKey;
    private Constructor<?> constructor;

    static ModelInfo of(Class<?> type) {
        ModelInfo info = CACHE.get(type);
        if (info == null) {
            info = new ModelInfo(type);
            ModelInfo earlier = CACHE.putIfAbsent(type, info);
            if (earlier != null) {
                return earlier;
            }
            KNOWN.put(info.name, type);
            for (FieldInfo f : info.fields) {
                if (f.isObject()) {
                    of(f.type);
                }
            }
        }
        return info;
    }

    private ModelInfo(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<FieldInfo> list = new ArrayList<>();
        Map<String, FieldInfo> names = new HashMap<>();
        FieldInfo key = null;
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int mods = field.getModifiers();
                if (Modifier.isStatic(mods) || Modifier.isTransient(mods) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                Class<?> t = field.getType();
                Kind kind;
                Class<?> elementType = t;
                if (t == RealmList.class) {
                    elementType = elementType(field.getGenericType());
                    if (elementType == null) {
                        continue;
                    }
                    kind = RealmModel.class.isAssignableFrom(elementType) ? Kind.OBJECT_LIST : Kind.VALUE_LIST;
                } else if (RealmModel.class.isAssignableFrom(t)) {
                    kind = Kind.LINK;
                } else if (JsonFormat.isValueType(t)) {
                    kind = Kind.VALUE;
                } else {
                    continue;
                }
                field.setAccessible(true);
                FieldInfo info = new FieldInfo(field, list.size(), kind, elementType);
                list.add(info);
                names.put(info.name, info);
                if (info.primaryKey) {
                    key = info;
                }
            }
        }
        this.fields = Collections.unmodifiableList(list);
        this.byName = names;
        this.primaryKey = key;
    }

    private static Class<?> elementType(Type generic) {
        if (!(generic instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
        if (arg instanceof WildcardType) {
            arg = ((WildcardType) arg).getUpperBounds()[0];
        }
        return arg instanceof Class ? (Class<?>) arg : null;
    }

    /** A new instance made by the class's no-argument constructor (its field defaults run). */
    Object newInstance() {
        try {
            if (constructor == null) {
                Constructor<?> c = type.getDeclaredConstructor();
                c.setAccessible(true);
                constructor = c;
            }
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The fields along a dotted path such as "warscroll.rosterProfile.specialRules.value"; every
     * field but the last is a link or a list of objects. An unknown field throws.
     */
    FieldInfo[] path(String path) {
        String[] names = path.split("\\.", -1);
        FieldInfo[] chain = new FieldInfo[names.length];
        ModelInfo current = this;
        for (int i = 0; i < names.length; i++) {
            FieldInfo f = current.byName.get(names[i]);
            if (f == null) {
                throw new IllegalArgumentException("Class " + current.name + " has no stored field " + names[i]);
            }
            chain[i] = f;
            if (i < names.length - 1) {
                current = of(f.type);
            }
        }
        return chain;
    }
}
