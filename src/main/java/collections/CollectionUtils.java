package collections;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collection helpers that the Kotlin standard library has no Java-friendly form of.
 */
public final class CollectionUtils {
    /** A new ArrayList holding the items, so the caller may change it freely. */
    public static final <T> ArrayList<T> toArrayList(Iterable<? extends T> items) {
        // A Collection is copied in one step; other iterables are walked item by item.
        if (items instanceof Collection) {
            return new ArrayList<>((Collection<? extends T>) items);
        }
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
