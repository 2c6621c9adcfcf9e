/*
 * Orders events by start time, earliest first; compareValues puts a null start time before any
 * non-null one.
 */
package app.event2;

import java.util.Comparator;

import app.model.Event;
import kotlin.comparisons.ComparisonsKt;

public final class StartTimeComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Event) a).getStartTime(), ((Event) b).getStartTime());
    }
}
