/*
 * Holder whose single field a takes a different type depending on the constructor: a HashMap, an
 * sc.f_2 built from a TimeUnit, a copy of a list, or nothing. a() expects the list form and b()
 * expects the nested-map form. Callers must pair each method with the matching construction, since
 * any other form fails the cast with ClassCastException.
 */
package n;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class g0_2 {
    public Object a;

    public g0_2(int n) {
        this.initFromKind(n);
    }

    public g0_2(ArrayList arrayList) {
        // Copies the given list, so later changes to the caller's list do not show here.
        this.a = new ArrayList(arrayList);
    }

    public g0_2(TimeUnit timeUnit) {
        this.initFromUnit(timeUnit);
    }

    /**
     * Example: kind 5 gives an sc.f_2 for minutes, kind 4 leaves null, and every other kind,
     * including 0, gives an empty HashMap.
     */
    private void initFromKind(int n) {
        switch (n) {
            default: {
                this.a = new HashMap();
                return;
            }
            case 5: {
                this.initFromUnit(TimeUnit.MINUTES);
                return;
            }
            // kind 4 leaves the value unset
            case 4:
        }
    }

    private void initFromUnit(TimeUnit timeUnit) {
        this.a = new sc.f_2(timeUnit);
    }

    public final f0_2 a(Class<?> cls) {
        Iterator<f0_2> iterator = ((List<f0_2>) this.a).iterator();
        while (iterator.hasNext()) {
            f0_2 entry = iterator.next();
            // Requires an exact class match, so a subclass of cls is skipped; the first match in
            // list order is returned, or null if none matches.
            if (entry.getClass() != cls) continue;
            return entry;
        }
        return null;
    }

    /**
     * Looks up owner, then key, in a map of maps holding float arrays, and returns the first
     * element; a missing owner, a missing key or an empty array each give NaN.
     */
    public final float b(String key, Object owner) {
        if (!((HashMap) this.a).containsKey(owner)) {
            return Float.NaN;
        }
        HashMap hashMap = (HashMap) ((HashMap) this.a).get(owner);
        if (!hashMap.containsKey(key)) {
            return Float.NaN;
        }
        float[] fArray = (float[]) hashMap.get(key);
        if (fArray.length > 0) {
            return fArray[0];
        }
        return Float.NaN;
    }
}
