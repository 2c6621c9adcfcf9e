package app.task.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Task;

import runtime.Intrinsics;

import ui.ViewUtils;

import me.selvinix.solitude.data.db.TaskDBHelper;
import me.selvinix.solitude.feature.task.TaskView;

import drag.DragListener;

/**
 * Drag listener that saves the new sort value of a task after it is dropped.
 */
public final class TaskDragCallback implements DragListener {
    public final TaskView taskView;

    public TaskDragCallback(TaskView taskView) {
        this.taskView = taskView;
    }

    @Override // drag.DragListener
    public final void onDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        TaskView taskView = this.taskView;
        // Only positions inside the adapter's list are handled; an out-of-range or negative drop
        // position saves nothing.
        if (i >= 0 && i < taskView.getAdapter().data.size()) {
            // The sort value is derived from the neighbours at the drop position, so only the
            // moved task needs saving.
            long calculateSort = ViewUtils.calculateSort(i, taskView.getAdapter().data);
            Task task = taskView.getAdapter().data.get(i);
            task.setSort(calculateSort);
            TaskDBHelper.INSTANCE.save(task, true);
        }
    }

    @Override // drag.DragListener
    public final void onDragMove() {
    }

    @Override // drag.DragListener
    public final void onDragStart(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
    }
}
