/*
 * A single click listener serving two buttons of TaskView, picked by kind. Kind 0 opens
 * TaskEditActivity with a null entity, and any other kind opens a popup on the clicked view whose
 * action reloads the task list.
 */
package app.task.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ui.ViewUtils;

import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.feature.task.TaskView;

public final class TaskClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 means the edit screen, and every other value means the
     * popup.
     */
    public final int kind;
    public final TaskView taskView;

    public TaskClickListener(TaskView taskView, int i) {
        this.kind = i;
        this.taskView = taskView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        TaskView taskView = this.taskView;
        switch (i) {
            case 0:
                int i2 = TaskView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(taskView, "this$0");
                int i3 = TaskEditActivity.DEFAULT_FLAG;
                // The entity argument is null, so the screen opens without an existing task passed
                // in.
                TaskEditActivity.Launcher.startWithEntity(taskView.activity, null);
                return;
            default:
                int i4 = TaskView.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(taskView, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The popup is anchored to the clicked view. TaskRefreshAction calls
                // taskView.loadData() so the list reloads after the popup's action.
                ViewUtils.showPopup(view, taskView.activity, new TaskRefreshAction(taskView));
                return;
        }
    }
}
