/*
 * Second click handler for TaskEditActivity2, again branching on the type fixed at construction.
 * Type 0 asks for confirmation before DeleteTaskAction runs. Type 1 switches the date tags to span
 * mode, giving the entity an end time when it has none, and type 2 only redraws. Any other type
 * opens a bottom-sheet time picker seeded with the time of day of the end time, and the picked
 * value comes back through EndTimeListener.
 */
package app.task.listeners;

import android.view.View;
import android.widget.TextView;

import app.dialog.BottomSheetConfigAction;
import app.dialog.TimePickerConfigurator;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import app.util.DateUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.task.TaskEditActivity2;
import me.selvinix.solitude.feature.task.DeleteTaskAction;
import me.selvinix.solitude.feature.task.EndTimeListener;

public final class TaskEdit2OptionListener implements View.OnClickListener {

    public final int type;

    public final TaskEditActivity2 activity;

    public TaskEdit2OptionListener(TaskEditActivity2 taskEditActivity2, int type) {
        this.type = type;
        this.activity = taskEditActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        TaskEditActivity2 taskEditActivity2 = this.activity;
        switch (type) {
            case 0: {
                int defaultId = TaskEditActivity2.DEFAULT_ID;
                // 242: mask of the arguments left at their defaults
                AppUtils.showConfirmDialog(taskEditActivity2, 0, "删除任务", "删除后不可恢复，确认要删除吗？", null, null, null, new DeleteTaskAction(taskEditActivity2), 242);
                return;
            }
            case 1: {
                int defaultId = TaskEditActivity2.DEFAULT_ID;
                ((TextView) taskEditActivity2.findViewCached(R.id.tv_tag_date_point)).setSelected(false);
                ((TextView) taskEditActivity2.findViewCached(R.id.tv_tag_date_span)).setSelected(true);
                // An end time of 0 counts as unset, so it is seeded with the start time and the
                // span starts at zero length. An end time that is already set is left as it is.
                if (taskEditActivity2.getEntity().getEndTime() == 0) {
                    taskEditActivity2.getEntity().setEndTime(taskEditActivity2.getEntity().getStartTime());
                }
                taskEditActivity2.refreshUi();
                return;
            }
            case 2: {
                int defaultId = TaskEditActivity2.DEFAULT_ID;
                // Changes no state; it only redraws from the current entity.
                taskEditActivity2.refreshUi();
                return;
            }
            default: {
                int defaultId = TaskEditActivity2.DEFAULT_ID;
                // Time of day of the end time
                long endTime = taskEditActivity2.getEntity().getEndTime() % DateUtils.DAY_MILLIS;
                EndTimeListener endTimeListener = new EndTimeListener(taskEditActivity2);
                DialogBuilder dialogBuilder = new DialogBuilder(taskEditActivity2);
                dialogBuilder.config(new BottomSheetConfigAction(taskEditActivity2));
                // Example: an end time of DAY_MILLIS + 2 × HOUR_MILLIS reduces to 2 × HOUR_MILLIS
                // through the modulo above, so the picker starts at 02:00.
                dialogBuilder.covert(R.layout.dialog_time, new TimePickerConfigurator(endTime, endTimeListener));
                dialogBuilder.show();
                return;
            }
        }
    }
}
