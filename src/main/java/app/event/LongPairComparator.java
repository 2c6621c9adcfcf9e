package app.event;

import common.AppUtils;

import java.util.Comparator;

/**
 * Orders p9.c pairs by their first value, which must be a Long; other values fail the cast.
 */
public final class LongPairComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return AppUtils.compareValues((Long) ((p9.c) a).a, (Long) ((p9.c) b).a);
    }
}
