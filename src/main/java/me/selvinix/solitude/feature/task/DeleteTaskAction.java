/*
 * No-argument callback that deletes the edited task through TaskDBHelper and then closes the
 * activity; getEntity throws if loadData has not yet set the entity.
 */
package me.selvinix.solitude.feature.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.data.db.TaskDBHelper;

public final class DeleteTaskAction extends Lambda implements Function0 {
    public final TaskEditActivity2 activity;

    @Override
    public final Object invoke() {
        TaskDBHelper.INSTANCE.delete(activity.getEntity());
        activity.finish();
        return Unit.INSTANCE;
    }

    public DeleteTaskAction(TaskEditActivity2 activity) {
        super(0);
        this.activity = activity;
    }
}
