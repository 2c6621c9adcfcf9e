/*
 * Orders Event objects by descending start time: the arguments are swapped before comparison, so
 * later events sort first.
 */
package app.manager;

import app.model.Event;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class StartTimeReverseComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Long.valueOf(((Event) second).getStartTime()), Long.valueOf(((Event) first).getStartTime()));
    }
}
