/*
 * Orders Task objects by an effective start time, latest first. When ignoreCycle is true the key
 * is getStartTime alone. Otherwise a task whose cycle has a positive start date adds
 * DateUtils.toMillis of that date to its start time.
 */
package app.sort;

import java.util.Comparator;

import app.model.Task;
import app.util.DateUtils;
import kotlin.comparisons.ComparisonsKt;

public final class ReversedStartTimeComparator<T> implements Comparator {
    public final boolean ignoreCycle;

    public ReversedStartTimeComparator(boolean ignoreCycle) {
        this.ignoreCycle = ignoreCycle;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The arguments are swapped, so b's key is passed first and larger keys sort earlier.
        return ComparisonsKt.compareValues(ignoreCycle?((Task)b).getStartTime():((Task)b).getCycle()!=null&&((Task)b).getCycle().getStartDate()>0?((Task)b).getStartTime()+DateUtils.toMillis(((Task)b).getCycle().getStartDate()):((Task)b).getStartTime(), ignoreCycle?((Task)a).getStartTime():((Task)a).getCycle()!=null&&((Task)a).getCycle().getStartDate()>0?((Task)a).getStartTime()+DateUtils.toMillis(((Task)a).getCycle().getStartDate()):((Task)a).getStartTime());
    }
}
