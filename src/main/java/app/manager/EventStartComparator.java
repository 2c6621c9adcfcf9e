/*
 * Orders events ascending by start time; reloadEvent uses it so finishedEvents runs from earliest
 * to latest start.
 */
package app.manager;

import app.model.Event;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class EventStartComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Event) first).getStartTime(), ((Event) second).getStartTime());
    }
}
