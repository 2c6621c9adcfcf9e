/*
 * Click handler on the quadrant view that opens the task editor through Launcher.startWithTimes
 * with the view's activity. The two cases differ only in the fifth argument, which is 0 for type 0
 * and 3 for any other type; all other numbers are 0, and the default mask is 14.
 */
package app.task.listeners;

import android.view.View;

import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity.Launcher;
import me.selvinix.solitude.feature.task.TaskQuadrantView;

public final class TaskQuadrantClickListener implements View.OnClickListener {

    /**
     * 0 picks the first case; every other value picks the second.
     */
    public final int type;

    public final TaskQuadrantView quadrantView;

    public TaskQuadrantClickListener(TaskQuadrantView taskQuadrantView, int type) {
        this.type = type;
        this.quadrantView = taskQuadrantView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        TaskQuadrantView taskQuadrantView = this.quadrantView;
        switch (type) {
            case 0: {
                int noQuadrant = TaskQuadrantView.NO_IMPORTANT;
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // 14: mask of the arguments left at their defaults
                Launcher.startWithTimes(taskQuadrantView.activity, 0, 0, 0, 0, 14);
                return;
            }
            default: {
                int noQuadrant = TaskQuadrantView.NO_IMPORTANT;
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // Same call as in the first case except that the fifth argument is 3 instead of 0;
                // mask 14 again marks the defaults.
                Launcher.startWithTimes(taskQuadrantView.activity, 0, 0, 0, 3, 14);
                return;
            }
        }
    }
}
