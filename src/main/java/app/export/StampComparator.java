package app.export;

import app.model.Note;
import app.util.AppUtils;

import java.util.Comparator;

/**
 * Orders notes by stamp, ascending. Every element must be a Note or the cast throws.
 */
public final class StampComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return AppUtils.compareLongs(Long.valueOf(((Note) first).getStamp()), Long.valueOf(((Note) second).getStamp()));
    }
}
