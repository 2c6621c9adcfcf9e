/*
 * Orders File objects by last-modified time.
 */
package app.manager;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FileModifiedComparator<T> implements Comparator {
    // newest files first
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped, so a file with time 2000 sorts before one with 1000. Non-File
        // elements throw ClassCastException.
        return ComparisonsKt.compareValues(((File) obj2).lastModified(), ((File) obj).lastModified());
    }
}
