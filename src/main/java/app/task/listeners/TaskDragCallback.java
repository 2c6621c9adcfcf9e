/*
 * Stores a new manual order when a task list item is dropped. When dragging ends, a sort value for
 * the final position is computed from the adapter's current list and saved to the database. Start
 * and move events are ignored.
 */
package app.task.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Task;

import kotlin.jvm.internal.Intrinsics;

import ui.ViewUtils;

import me.selvinix.solitude.data.db.TaskDBHelper;
import me.selvinix.solitude.feature.task.TaskView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

public final class TaskDragCallback implements OnItemDragListener {
    public final TaskView taskView;

    public TaskDragCallback(TaskView taskView) {
        this.taskView = taskView;
    }

    @Override // drag.DragListener
    public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        TaskView taskView = this.taskView;
        // Positions outside the list, such as -1 for an item that no longer has a position, are
        // skipped, so nothing is saved.
        if (i >= 0 && i < taskView.getAdapter().getData().size()) {
            // computeSort works from the neighbours around index i in the current list, and the
            // value is stored on that one task only.
            long calculateSort = ViewUtils.computeSort(i, taskView.getAdapter().getData());
            Task task = taskView.getAdapter().getData().get(i);
            task.setSort(calculateSort);
            // Only the moved task is written; the other items keep their stored sort values.
            TaskDBHelper.INSTANCE.save(task, true);
        }
    }

    @Override // drag.DragListener
    public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override // drag.DragListener
    public final void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
        // Only checks that the holder is not null; no state changes when a drag starts.
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
    }
}
