/*
 * Orders Event objects by start time, earliest first. submitSorted uses it when sortReversed is
 * off.
 */
package app.event3;

import java.util.Comparator;

import app.model.Event;
import kotlin.comparisons.ComparisonsKt;

public final class EventStartAscComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Event) a).getStartTime(), ((Event) b).getStartTime());
    }
}
