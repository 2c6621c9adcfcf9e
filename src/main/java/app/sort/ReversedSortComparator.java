/*
 * Orders Task objects by sort value, largest first, by passing b's value before a's to Kotlin's
 * compareValues.
 */
package app.sort;

import java.util.Comparator;

import app.model.Task;
import kotlin.comparisons.ComparisonsKt;

public final class ReversedSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Task)b).getSort(), ((Task)a).getSort());
    }
}
