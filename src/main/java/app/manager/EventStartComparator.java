package app.manager;

import common.AppUtils;
import app.model.Event;

import java.util.Comparator;

public final class EventStartComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Orders by ascending start time.
        return AppUtils.compareValues(((Event) first).getStartTime(), ((Event) second).getStartTime());
    }
}
