/*
 * Option callback for the repeat row. Index 0 resets the shared cycle to type 0 with an empty rule
 * and redraws, and index 1 opens the custom repeat dialog, whose own callback redraws. Other
 * indices do nothing.
 */
package me.selvinix.solitude.feature.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CycleOptionListener extends Lambda implements Function1 {
    public final TaskEditActivity2 activity;

    @Override
    public final Object invoke(Object param1) {
        int index = ((Number) param1).intValue();
        if (index == 0) {
            activity.cycle.setType(0);
            activity.cycle.setRule("");
            activity.refreshUi();
        } else if (index == 1) {
            TaskEditActivity2.showRepeatCycleDialog(activity);
        }
        return Unit.INSTANCE;
    }

    public CycleOptionListener(TaskEditActivity2 activity) {
        super(1);
        this.activity = activity;
    }
}
