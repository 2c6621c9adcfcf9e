package app.event3;

import java.util.Comparator;

import app.model.Event;
import core.AppUtils;

/**
 * Orders events by start time, earliest first.
 */
public final class EventStartAscComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return AppUtils.compareLong(((Event) a).getStartTime(), ((Event) b).getStartTime());
    }
}
