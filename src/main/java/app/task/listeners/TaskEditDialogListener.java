/*
 * Click handler for TaskEditActivity with five actions, chosen by the type given at construction.
 * Type 0 opens a date picker on the repeat configuration's start date, using the current time when
 * that date is 0. Type 1 asks for confirmation before DeleteAction runs, and type 2 saves the task
 * with FinishAction passed to saveTask. Type 3 opens the event tag selector on the activity's
 * selected tags. Any other type opens a 24-hour TimePickerDialog on the task's end time, answered
 * by an EndTimeSetListener of type 0.
 */
package app.task.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import app.dialog.ConfigSlideAnimation;
import app.dialog.DatePickerDialogInitializer;
import app.dialog.DialogStyleConfig;
import app.dialog.TagEditorSetup;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import app.util.DateUtils;

import java.util.List;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity.DeleteAction;
import me.selvinix.solitude.feature.task.TaskEditActivity.EventListListener;
import me.selvinix.solitude.feature.task.TaskEditActivity.FinishAction;
import me.selvinix.solitude.feature.task.TaskEditActivity.StartDateListener;

public final class TaskEditDialogListener implements View.OnClickListener {

    /**
     * Values 0 to 3 each pick their own case; every other value opens the end-time picker.
     */
    public final int type;

    public final TaskEditActivity activity;

    public TaskEditDialogListener(int type, TaskEditActivity taskEditActivity) {
        this.type = type;
        this.activity = taskEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        TaskEditActivity taskEditActivity = this.activity;
        switch (type) {
            case 0: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // A stored start date of 0 counts as unset and falls back to now. Otherwise
                // DateUtils.toMillis converts the date to epoch milliseconds for the picker.
                long currentTimeMillis = taskEditActivity.nRepeatConfig.getStartDate() == 0 ? System.currentTimeMillis() : DateUtils.toMillis(taskEditActivity.nRepeatConfig.getStartDate());
                StartDateListener startDateListener = new StartDateListener(taskEditActivity);
                DialogBuilder dialogBuilder = new DialogBuilder(taskEditActivity);
                dialogBuilder.config(DialogStyleConfig.INSTANCE);
                // The title string is passed through as it is, and StartDateListener receives the
                // date the user picks.
                dialogBuilder.covert(R.layout.dialog_date_time_new, new DatePickerDialogInitializer(currentTimeMillis, "选择日期", startDateListener));
                dialogBuilder.show();
                return;
            }
            case 1: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // 242: mask of the arguments left at their defaults
                AppUtils.showConfirmDialog(taskEditActivity, 0, "删除任务", "删除后不可恢复，确认要删除吗？", null, null, null, new DeleteAction(taskEditActivity), 242);
                return;
            }
            case 2: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                taskEditActivity.saveTask(new FinishAction(taskEditActivity));
                return;
            }
            case 3: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // The activity's selectedEventTags list goes to TagEditorSetup along with
                // EventListListener, which receives the outcome of the selector.
                List list = taskEditActivity.selectedEventTags;
                EventListListener eventListListener = new EventListListener(taskEditActivity);
                DialogBuilder dialogBuilder2 = new DialogBuilder(taskEditActivity);
                dialogBuilder2.config(ConfigSlideAnimation.INSTANCE);
                dialogBuilder2.covert(R.layout.dialog_event_tag_select, new TagEditorSetup(taskEditActivity, list, eventListListener));
                dialogBuilder2.show();
                return;
            }
            default: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // Hour and minute come from the current end time. The EndTimeSetListener of type 0
                // writes the choice back as the task's end time and redraws the activity.
                new TimePickerDialog(taskEditActivity, new EndTimeSetListener(taskEditActivity, 0), DateUtils.getHour(taskEditActivity.getTask().getEndTime()), DateUtils.getMinute(taskEditActivity.getTask().getEndTime()), true).show();
                return;
            }
        }
    }
}
