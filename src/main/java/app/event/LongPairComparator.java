package app.event;


import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

/**
 * Orders Pair pairs by their first value, which must be a Long; other values fail the cast.
 */
public final class LongPairComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Long) ((Pair) a).getFirst(), (Long) ((Pair) b).getFirst());
    }
}
