/*
 * Orders Event objects by ascending start time as boxed longs; an element that is not an Event
 * fails the cast inside compare.
 */
package app.export;

import app.model.Event;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class StartTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Long.valueOf(((Event) first).getStartTime()), Long.valueOf(((Event) second).getStartTime()));
    }
}
