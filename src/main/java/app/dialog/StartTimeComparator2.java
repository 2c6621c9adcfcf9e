package app.dialog;

import java.util.Comparator;

import common.AppUtils;
import app.model.Task;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders tasks by start time through compareValues. It assumes every element is a Task.
 */
public final class StartTimeComparator2<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Task) obj).getStartTime(), ((Task) obj2).getStartTime());
    }
}
