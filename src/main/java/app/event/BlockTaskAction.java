/*
 * Function1 callback for one block of the day view. A non-null Task opens TaskEditActivity on that
 * task. A null Task opens the same screen to create a task covering the block's slot. The view and
 * the offset are fixed when the instance is built.
 */
package app.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.Task;
import app.util.DateUtils;

import me.selvinix.solitude.feature.event.BlockView2;
import me.selvinix.solitude.feature.task.TaskEditActivity;

public final class BlockTaskAction extends Lambda implements Function1 {

    public final BlockView2 blockView;

    public final int dayOffset;

    @Override
    public final Object invoke(Object obj) {
        Task task = (Task) obj;
        int flag = TaskEditActivity.DEFAULT_FLAG;
        BlockView2 view = blockView;
        if (task == null) {
            // Null means an empty slot. For example, dayOffset 9 gives the span 9 * HOUR_MILLIS to
            // 10 * HOUR_MILLIS, passed with the view's day stamp.
            TaskEditActivity.Launcher.startWithTimes(view.getContext_(), dayOffset * DateUtils.HOUR_MILLIS, (dayOffset + 1) * DateUtils.HOUR_MILLIS, view.getDayStamp(), 0, 16);
        } else {
            TaskEditActivity.Launcher.startWithEntity(view.getContext_(), task);
        }
        return Unit.INSTANCE;
    }

    public BlockTaskAction(BlockView2 view, int dayOffset) {
        super(1);
        blockView = view;
        this.dayOffset = dayOffset;
    }
}
