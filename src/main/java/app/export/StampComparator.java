/*
 * Orders Note objects by ascending stamp; each argument is cast to Note, so any other element type
 * fails with ClassCastException.
 */
package app.export;

import app.model.Note;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class StampComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Long.valueOf(((Note) first).getStamp()), Long.valueOf(((Note) second).getStamp()));
    }
}
