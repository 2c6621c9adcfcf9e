package app.manager;

import common.AppUtils;
import app.model.Task;

import java.util.Comparator;

public final class OverTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped, so tasks are ordered by descending overTime.
        return AppUtils.compareValues(((Task) second).getOverTime(), ((Task) first).getOverTime());
    }
}
