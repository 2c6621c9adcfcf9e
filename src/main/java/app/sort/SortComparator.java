/*
 * Orders Task objects by ascending sort value with Kotlin's compareValues; ReversedSortComparator
 * swaps the same arguments.
 */
package app.sort;

import java.util.Comparator;

import app.model.Task;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Task)a).getSort(), ((Task)b).getSort());
    }
}
