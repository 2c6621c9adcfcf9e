package app.export;

import app.model.Event;
import app.util.AppUtils;

import java.util.Comparator;

/**
 * Orders events by start time, ascending. Every element must be an Event or the cast throws.
 */
public final class StartTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return AppUtils.compareLongs(Long.valueOf(((Event) first).getStartTime()), Long.valueOf(((Event) second).getStartTime()));
    }
}
