package app.sort;

import java.util.Comparator;

import app.common.AppUtils;
import app.model.Task;

/**
 * Orders tasks by their sort value, ascending.
 */
public final class SortComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return AppUtils.compare(((Task)a).getSort(), ((Task)b).getSort());
    }
}
