/*
 * Callback that takes a millisecond value, stores it unchanged as the task's end time and then
 * redraws; refreshUi computes the shown duration from it as end minus start.
 */
package me.selvinix.solitude.feature.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EndTimeListener extends Lambda implements Function1 {
    public final TaskEditActivity2 activity;

    @Override
    public final Object invoke(Object param1) {
        long millis = ((Number) param1).longValue();
        activity.getEntity().setEndTime(millis);
        activity.refreshUi();
        return Unit.INSTANCE;
    }

    public EndTimeListener(TaskEditActivity2 activity) {
        super(1);
        this.activity = activity;
    }
}
