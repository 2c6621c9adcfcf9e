/*
 * Orders Task objects by an effective start time, earliest first. When ignoreCycle is true the key
 * is getStartTime alone. Otherwise, for a task whose cycle start date d is positive, the key is
 * its start time plus DateUtils.toMillis(d).
 */
package app.sort;

import java.util.Comparator;

import app.model.Task;
import app.util.DateUtils;
import kotlin.comparisons.ComparisonsKt;

public final class StartTimeComparator<T> implements Comparator {
    public final boolean ignoreCycle;

    public StartTimeComparator(boolean ignoreCycle) {
        this.ignoreCycle = ignoreCycle;
    }

    @Override
    public final int compare(Object a, Object b) {
        // A null cycle, or a start date of 0 or below, falls back to the plain start time.
        return ComparisonsKt.compareValues(ignoreCycle?((Task)a).getStartTime():((Task)a).getCycle()!=null&&((Task)a).getCycle().getStartDate()>0?((Task)a).getStartTime()+DateUtils.toMillis(((Task)a).getCycle().getStartDate()):((Task)a).getStartTime(), ignoreCycle?((Task)b).getStartTime():((Task)b).getCycle()!=null&&((Task)b).getCycle().getStartDate()>0?((Task)b).getStartTime()+DateUtils.toMillis(((Task)b).getCycle().getStartDate()):((Task)b).getStartTime());
    }
}
