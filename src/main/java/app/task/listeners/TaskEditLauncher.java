/*
 * One-argument click callback that opens TaskEditActivity2 from the TaskView's context, passing
 * null as the second argument.
 */
package app.task.listeners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import kotlin.Unit;

import me.selvinix.solitude.feature.task.TaskEditActivity2;
import me.selvinix.solitude.feature.task.TaskView;

import kotlin.jvm.functions.Function1;

public final class TaskEditLauncher extends Lambda implements Function1 {
    public final TaskView taskView;

    public TaskEditLauncher(TaskView taskView) {
        super(1);
        this.taskView = taskView;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The clicked view is only checked for null; it plays no part in the launch.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        int i = TaskEditActivity2.DEFAULT_ID;
        // The launch uses the context from getContext_() on the captured view.
        TaskEditActivity2.Launcher.start(this.taskView.getContext_(), null);
        return Unit.INSTANCE;
    }
}
