/*
 * Registry whose map b is guarded by the lock object a. a() copies the map's values into a new
 * LinkedHashSet while holding the lock, so callers can iterate the result without locking, and
 * later map changes do not affect it. The map's insertion order is kept, and duplicate values
 * collapse.
 */
package n;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class i_2 {
    public final LinkedHashMap b = new LinkedHashMap();
    public final Object a = new Object();
    public final HashSet c = new HashSet();

    public a0.c.a_2<Void> e;
    public e6.a_2<Void> d;

    public i_2() {
    }

    @NonNull
    public final LinkedHashSet<h_2> a() {
        Object object = this.a;
        synchronized (object) {
            Collection collection = this.b.values();
            return new LinkedHashSet<h_2>(collection);
        }
    }
}
