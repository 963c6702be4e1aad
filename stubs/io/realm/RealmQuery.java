// Stand-in for Realm Java's io.realm.RealmQuery (an in-memory store, written for this project).
// Conditions name stored fields (the Java field names), with dotted paths through links and lists
// of objects ("unitWarscroll.id", "requiredProducts.value": through a list, any element may match;
// a null link matches nothing). Conditions are ANDed; or() starts a new alternative that later
// conditions join (a.or().b.c is a OR (b AND c)); not() negates the next condition or group. The
// builder changes itself and returns this.
package io.realm;

import io.realm.ModelInfo.FieldInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {

    /** Conditions in groups: alternatives (ORed) of conditions (ANDed). */
    static final class Group implements Predicate<Object> {
        final boolean negated;
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        Group copy() {
            Group g = new Group(negated);
            g.alternatives.clear();
            for (List<Predicate<Object>> a : alternatives) {
                g.alternatives.add(new ArrayList<>(a));
            }
            return g;
        }

        @Override
        public boolean test(Object row) {
            boolean any = false;
            boolean result = false;
            for (List<Predicate<Object>> alternative : alternatives) {
                if (alternative.isEmpty()) {
                    continue;
                }
                any = true;
                boolean all = true;
                for (Predicate<Object> p : alternative) {
                    if (!p.test(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    result = true;
                    break;
                }
            }
            return negated != (result || !any);
        }
    }

    private final Realm realm;
    private final Store store;
    private final ModelInfo info;
    /** The rows queried: null for every object of the class, else a list's elements or results' rows. */
    private final Supplier<List<Object>> base;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean not;
    private Comparator<Object> order;

    RealmQuery(Realm realm, Store store, ModelInfo info, Supplier<List<Object>> base) {
        this.realm = realm;
        this.store = store;
        this.info = info;
        this.base = base;
        groups.push(new Group(false));
        store.table(info);
    }

    // ---------------------------------------------------------------- conditions

    private RealmQuery<E> add(Predicate<Object> condition) {
        if (not) {
            condition = condition.negate();
            not = false;
        }
        List<List<Predicate<Object>>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    /** A condition on the values at the end of a field path, true when any of them passes. */
    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        FieldInfo[] chain = info.path(fieldName);
        return add(row -> any(row, chain, 0, test));
    }

    private static boolean any(Object object, FieldInfo[] chain, int i, Predicate<Object> test) {
        FieldInfo f = chain[i];
        Object value = f.get(object);
        if (i == chain.length - 1) {
            return test.test(value);
        }
        if (value == null) {
            return false;
        }
        if (f.kind == ModelInfo.Kind.LINK) {
            return any(value, chain, i + 1, test);
        }
        for (Object e : (List<?>) value) {
            if (e != null && any(e, chain, i + 1, test)) {
                return true;
            }
        }
        return false;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    /** Ignores case (INSENSITIVE is the only Case). */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v == null || value == null ? v == value : ((String) v).equalsIgnoreCase(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !Objects.equals(v, value));
    }

    /** A substring test. */
    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, v -> v != null && ((String) v).contains(value));
    }

    /** A substring test that ignores case (INSENSITIVE is the only Case). */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        String lowered = value.toLowerCase(Locale.ROOT);
        return add(fieldName, v -> v != null && ((String) v).toLowerCase(Locale.ROOT).contains(lowered));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, Objects::nonNull);
    }

    /** Any of the values; none at all matches nothing (so not().in(f, {}) matches everything). */
    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> copy = Arrays.asList(values.clone());
        return values.length == 0 ? add(row -> false) : add(fieldName, copy::contains);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(not));
        not = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(groups.pop());
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        not = true;
        return this;
    }

    // ---------------------------------------------------------------- sorting

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    /** Sorts by the fields in turn. Null sorts first ascending; strings as Realm does, "A" < "a" < "B". */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        Comparator<Object> comparator = null;
        for (int i = 0; i < fieldNames.length; i++) {
            FieldInfo[] chain = info.path(fieldNames[i]);
            Comparator<Object> c = (a, b) -> compareValues(valueAt(a, chain), valueAt(b, chain));
            if (sortOrders[i] == Sort.DESCENDING) {
                c = c.reversed();
            }
            comparator = comparator == null ? c : comparator.thenComparing(c);
        }
        order = comparator;
        return this;
    }

    private static Object valueAt(Object row, FieldInfo[] chain) {
        Object value = row;
        for (FieldInfo f : chain) {
            if (value == null) {
                return null;
            }
            value = f.get(value);
        }
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof String) {
            return collate((String) a, (String) b);
        }
        if (a instanceof Number && !(a instanceof Double || a instanceof Float)) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    /** Letters alphabetically, an upper case letter just before its lower case one. */
    private static int collate(String a, String b) {
        int n = Math.min(a.length(), b.length());
        for (int i = 0; i < n; i++) {
            char x = a.charAt(i);
            char y = b.charAt(i);
            if (x == y) {
                continue;
            }
            char lx = Character.toLowerCase(x);
            char ly = Character.toLowerCase(y);
            if (lx != ly) {
                return lx < ly ? -1 : 1;
            }
            return Character.isUpperCase(x) ? -1 : 1;
        }
        return Integer.compare(a.length(), b.length());
    }

    // ---------------------------------------------------------------- results

    /** The query's rows now: base rows that pass the conditions, in base order or sorted (stable). */
    static List<Object> evaluate(Store store, ModelInfo info, Supplier<List<Object>> base,
                                 Predicate<Object> filter, Comparator<Object> order) {
        List<Object> rows = base == null ? store.rows(info) : base.get();
        List<Object> result = new ArrayList<>(rows.size());
        synchronized (store) {
            for (Object row : rows) {
                if (filter == null || filter.test(row)) {
                    result.add(row);
                }
            }
            if (order != null) {
                result.sort(order);
            }
        }
        return result;
    }

    private Group filter() {
        return groups.peekLast().copy();
    }

    /** Live results: they re-read the realm after every change. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, store, info, base, filter(), order, true);
    }

    /** Results that load on this thread's Looper; until then isLoaded() is false and they are empty. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(realm, store, info, base, filter(), order, false);
        store.postLoad(realm, results);
        return results;
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        List<Object> rows = evaluate(store, info, base, filter(), order);
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    /**
     * The first match, loading on this thread's Looper: until then isLoaded() and isValid() are
     * false; then its listeners are called once. With no match it is a managed object that never
     * becomes valid.
     */
    @SuppressWarnings("unchecked")
    public E findFirstAsync() {
        E found = findFirst();
        Object target = found != null ? found : store.placeholder(info);
        store.postLoad(realm, target);
        synchronized (store) {
            Store.state(target).pendingLoads++;
        }
        return (E) target;
    }

    public long count() {
        return evaluate(store, info, base, filter(), order).size();
    }
}
