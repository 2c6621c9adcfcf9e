package app.sort;

import java.util.Comparator;

import app.common.AppUtils;
import app.model.Task;

/**
 * Orders tasks by update time, oldest first.
 */
public final class UpdateTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return AppUtils.compare(((Task)a).getUpdateTime(), ((Task)b).getUpdateTime());
    }
}
