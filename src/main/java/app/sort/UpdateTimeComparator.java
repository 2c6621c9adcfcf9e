/*
 * Orders Task objects by update time, oldest first, using Kotlin's compareValues on a's value and
 * then b's.
 */
package app.sort;

import java.util.Comparator;

import app.model.Task;
import kotlin.comparisons.ComparisonsKt;

public final class UpdateTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Task)a).getUpdateTime(), ((Task)b).getUpdateTime());
    }
}
