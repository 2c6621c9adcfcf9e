/*
 * Orders triples by their first value, a Long, ascending; for example a first value of 5 sorts
 * before 12.
 */
package app.event;

import java.util.Comparator;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

public final class StartTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues((Long) ((Triple) left).getFirst(), (Long) ((Triple) right).getFirst());
    }
}
