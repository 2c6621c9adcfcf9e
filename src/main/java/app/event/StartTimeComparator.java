package app.event;

import java.util.Comparator;

import app.error.Triple;
import common.AppUtils;

/**
 * Orders triples by their first element, the start offset, using the shared time comparison.
 */
public final class StartTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return AppUtils.compareTimes((Long) ((Triple) left).first, (Long) ((Triple) right).first);
    }
}
