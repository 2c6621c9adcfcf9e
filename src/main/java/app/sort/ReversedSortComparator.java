package app.sort;

import java.util.Comparator;

import app.common.AppUtils;
import app.model.Task;

/**
 * Orders tasks by sort value, descending.
 */
public final class ReversedSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Swapping b and a reverses the order.
        return AppUtils.compare(((Task)b).getSort(), ((Task)a).getSort());
    }
}
