package app.task.listeners;

import runtime.Intrinsics;
import runtime.LambdaBase;

import android.view.View;

import app.error.Unit;

import me.selvinix.solitude.feature.task.TaskEditActivity2;
import me.selvinix.solitude.feature.task.TaskView;

import functions.Function1;

/**
 * Click handler that opens the second task editor with no entity, for creating a task.
 */
public final class TaskEditLauncher extends LambdaBase implements Function1 {
    public final TaskView taskView;

    public TaskEditLauncher(TaskView taskView) {
        super(1);
        this.taskView = taskView;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a View and not null; the view itself is not used beyond the check.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        int i = TaskEditActivity2.DEFAULT_FLAG;
        TaskEditActivity2.Launcher.start(this.taskView.getContext_(), null);
        return Unit.INSTANCE;
    }
}
