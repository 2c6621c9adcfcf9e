/*
 * Orders Event objects by start time, latest first. submitSorted uses it when sortReversed is on.
 */
package app.event3;

import java.util.Comparator;

import app.model.Event;
import kotlin.comparisons.ComparisonsKt;

public final class EventStartDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Event) b).getStartTime(), ((Event) a).getStartTime());
    }
}
