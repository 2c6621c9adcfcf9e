/*
 * Option configuration stored in a TreeMap ordered by option id, where each option maps its
 * priorities to values. Lookups without a priority return the value under the smallest priority
 * key, found with Collections.min, so priority keys must be mutually comparable. A missing option
 * raises IllegalArgumentException, which a() turns into a caller-supplied default. o() builds an
 * instance from any z_2 by copying every option and priority.
 */
package n;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class d0_2 implements n_2 {
    /**
     * Orders options by string id only, so two options with the same id share one TreeMap entry
     * even if their value classes differ.
     */
    public static final c0_2 p = new c0_2(0);
    public final TreeMap<n_2.a_2<?>, Map<n_2.b_2, Object>> o;

    static {
        new TreeMap(p);
    }

    public d0_2(@NonNull TreeMap<n_2.a_2<?>, Map<n_2.b_2, Object>> treeMap) {
        this.o = treeMap;
    }

    @NonNull
    public static d0_2 o(@NonNull z_2 source) {
        // Only an object whose class is exactly d0_2 is returned as is; subclasses and other types
        // are copied.
        if (d0_2.class.equals(source.getClass())) {
            return (d0_2) source;
        }
        TreeMap treeMap = new TreeMap(p);
        for (n_2.a_2 option : source.c()) {
            Set<n_2.b_2> priorities = source.j(option);
            // Each option gets its own ArrayMap, holding every priority's value as read through
            // source.e.
            ArrayMap arrayMap = new ArrayMap();
            for (n_2.b_2 priority : priorities) {
                arrayMap.put(priority, source.e(option, priority));
            }
            treeMap.put(option, arrayMap);
        }
        return new d0_2(treeMap);
    }

    @Override
    public final Object a(@NonNull n.a_2 option, @Nullable Object obj) {
        // Only IllegalArgumentException, raised by d for a missing option, falls back to obj;
        // other exceptions pass through.
        try {
            return d(option);
        } catch (IllegalArgumentException e) {
            return obj;
        }
    }

    @Override
    @NonNull
    public final n_2.b_2 b(@NonNull n_2.a_2<?> option) {
        Map<n_2.b_2, Object> map = this.o.get(option);
        if (map != null) {
            // Picks the smallest key by natural ordering; a present option with no priorities
            // makes Collections.min throw NoSuchElementException.
            return (n_2.b_2) Collections.min(map.keySet());
        }
        throw new IllegalArgumentException("Option does not exist: " + option);
    }

    @Override
    @NonNull
    public final Set<n_2.a_2<?>> c() {
        // Read-only view in comparator order that reflects later changes to the backing map.
        return Collections.unmodifiableSet(this.o.keySet());
    }

    @Override
    @Nullable
    public final <ValueT> ValueT d(@NonNull n_2.a_2<ValueT> option) {
        Map<n_2.b_2, Object> map = this.o.get(option);
        if (map != null) {
            return (ValueT) map.get((n_2.b_2) Collections.min(map.keySet()));
        }
        throw new IllegalArgumentException("Option does not exist: " + option);
    }

    @Override
    @Nullable
    public final <ValueT> ValueT e(@NonNull n_2.a_2<ValueT> option, @NonNull n_2.b_2 priority) {
        Map<n_2.b_2, Object> map = this.o.get(option);
        if (map != null) {
            // Unlike d, there is no fallback to another priority: a missing priority throws even
            // when the option exists.
            if (map.containsKey(priority)) {
                return (ValueT) map.get(priority);
            }
            throw new IllegalArgumentException("Option does not exist: " + option + " with priority=" + priority);
        }
        throw new IllegalArgumentException("Option does not exist: " + option);
    }

    @Override
    @NonNull
    public final Set<n_2.b_2> j(@NonNull n_2.a_2<?> option) {
        Map<n_2.b_2, Object> map = this.o.get(option);
        // A missing option gives an empty set rather than an exception.
        return map == null ? Collections.emptySet() : Collections.unmodifiableSet(map.keySet());
    }

    public final boolean n(@NonNull n_2.a_2<?> option) {
        return this.o.containsKey(option);
    }
}
