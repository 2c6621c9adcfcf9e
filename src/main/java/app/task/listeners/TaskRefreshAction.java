package app.task.listeners;

import runtime.LambdaBase;

import app.error.Unit;

import me.selvinix.solitude.feature.task.TaskView;

import functions.Function0;

/**
 * Callback that reloads the task view's data when invoked.
 */
public final class TaskRefreshAction extends LambdaBase implements Function0 {
    public final TaskView taskView;

    public TaskRefreshAction(TaskView taskView) {
        super(0);
        this.taskView = taskView;
    }

    @Override // functions.Function0
    public final Object invoke() {
        this.taskView.loadData();
        return Unit.INSTANCE;
    }
}
