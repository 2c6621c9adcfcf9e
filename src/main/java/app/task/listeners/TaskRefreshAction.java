/*
 * Zero-argument action that reloads the captured TaskView's data; TaskClickListener passes it to
 * the popup so the list refreshes afterwards.
 */
package app.task.listeners;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import me.selvinix.solitude.feature.task.TaskView;

import kotlin.jvm.functions.Function0;

public final class TaskRefreshAction extends Lambda implements Function0 {
    public final TaskView taskView;

    public TaskRefreshAction(TaskView taskView) {
        super(0);
        this.taskView = taskView;
    }

    @Override // Function0
    public final Object invoke() {
        // Each call reloads the data again; the action keeps no state between calls.
        this.taskView.loadData();
        return Unit.INSTANCE;
    }
}
