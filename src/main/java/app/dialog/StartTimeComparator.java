/*
 * Comparator that orders Task objects by start time through compareValues, which puts a null start
 * time before any non-null one; elements that are not Task throw ClassCastException.
 */
package app.dialog;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class StartTimeComparator<T> implements Comparator {

    @Override // java.util.Comparator 
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((app.model.Task) first).getStartTime(), ((app.model.Task) second).getStartTime());
    }
}
