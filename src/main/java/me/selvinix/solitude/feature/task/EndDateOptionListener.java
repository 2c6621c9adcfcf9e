/*
 * Option callback for the repeat end date. Index 0 sets the cycle's end day to 0, which refreshUi
 * shows as a fixed literal rather than a formatted date, and redraws; index 1 opens the end date
 * picker. Other indices are ignored.
 */
package me.selvinix.solitude.feature.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EndDateOptionListener extends Lambda implements Function1 {
    public final TaskEditActivity2 activity;

    @Override
    public final Object invoke(Object param1) {
        int index = ((Number) param1).intValue();
        if (index == 0) {
            activity.cycle.setEndData(0);
            activity.refreshUi();
        } else if (index == 1) {
            TaskEditActivity2.showEndDatePicker(activity);
        }
        return Unit.INSTANCE;
    }

    public EndDateOptionListener(TaskEditActivity2 activity) {
        super(1);
        this.activity = activity;
    }
}
