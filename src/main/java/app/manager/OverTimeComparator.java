/*
 * Orders tasks descending by over time, since it compares the second argument against the first;
 * reloadProject applies it to archived projects.
 */
package app.manager;

import app.model.Task;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class OverTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Task) second).getOverTime(), ((Task) first).getOverTime());
    }
}
