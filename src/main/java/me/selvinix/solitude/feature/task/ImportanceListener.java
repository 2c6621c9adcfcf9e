/*
 * Callback that stores the chosen index as the task's importance and redraws; refreshUi gives 0, 1
 * and 2 their own labels and colors and maps any other value to a fourth.
 */
package me.selvinix.solitude.feature.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImportanceListener extends Lambda implements Function1 {
    public final TaskEditActivity2 activity;

    @Override
    public final Object invoke(Object param1) {
        int index = ((Number) param1).intValue();
        activity.getEntity().setImportance(index);
        activity.refreshUi();
        return Unit.INSTANCE;
    }

    public ImportanceListener(TaskEditActivity2 activity) {
        super(1);
        this.activity = activity;
    }
}
