package app.manager;

import app.model.Event;
import app.util.AppUtils;

import java.util.Comparator;

/**
 * Orders events by start time, newest first, by swapping the compared arguments.
 */
public final class StartTimeReverseComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return AppUtils.compareLongs(Long.valueOf(((Event) second).getStartTime()), Long.valueOf(((Event) first).getStartTime()));
    }
}
