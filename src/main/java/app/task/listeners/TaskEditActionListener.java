/*
 * Click handler for TaskEditActivity whose branch is fixed by the type given at construction. Type
 * 0 opens a duration picker seeded with the task's end time minus its start time. Type 1 opens a
 * color picker seeded from the task's tag color or from a random palette entry. Type 2 saves the
 * task and hands ResetAction to the save. Any other type opens a 24-hour TimePickerDialog on the
 * start time, which answers through a StartTimeSetListener of type 0.
 */
package app.task.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import app.dialog.BottomConfigAlt;
import app.dialog.DurationPickerDialog;
import app.dialog2.DialogBuilder;
import util.ColorUtils;
import app.util.DateUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity.DurationChangeListener;
import me.selvinix.solitude.feature.task.TaskEditActivity.ResetAction;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class TaskEditActionListener implements View.OnClickListener {

    /**
     * Values 0 to 2 each pick their own case; every other value opens the start-time picker.
     */
    public final int type;

    public final TaskEditActivity activity;

    public TaskEditActionListener(int type, TaskEditActivity taskEditActivity) {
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
                // The duration is in milliseconds: a start of 9:00 and an end of 10:30 give 90 ×
                // MINUTE_MILLIS. If the end comes before the start, the negative value is passed
                // on unchanged.
                long endTime = taskEditActivity.getTask().getEndTime() - taskEditActivity.getTask().getStartTime();
                DurationChangeListener durationChangeListener = new DurationChangeListener(taskEditActivity);
                DialogBuilder dialogBuilder = new DialogBuilder(taskEditActivity);
                dialogBuilder.config(BottomConfigAlt.INSTANCE);
                dialogBuilder.covert(R.layout.dialog_time_new, new DurationPickerDialog(endTime, durationChangeListener));
                dialogBuilder.show();
                return;
            }
            case 1: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                int[] presetColors = ColorPickerDialog.PRESET_COLORS;
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                builder.dialogType = 1;
                builder.allowPresets = false;
                String tags = taskEditActivity.getTask().getTags();
                // Without a tag color, a random color from the data manager's palette is used
                builder.color = tags != null ? ColorUtils.parseColor(tags) : ((Number) CollectionsKt.random(taskEditActivity.dataManager.codes.keySet(), Random.Default)).intValue();
                builder.showAlphaSlider = true;
                builder.show(taskEditActivity);
                return;
            }
            case 2: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // The reset is not done here: ResetAction is handed to saveTask, which decides
                // when it runs.
                taskEditActivity.saveTask(new ResetAction(taskEditActivity));
                return;
            }
            default: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // The dialog opens on the hour and minute of the current start time in 24-hour
                // mode (the final true). A StartTimeSetListener of type 0 writes the choice back
                // into the task and redraws the activity.
                new TimePickerDialog(taskEditActivity, new StartTimeSetListener(taskEditActivity, 0), DateUtils.getHour(taskEditActivity.getTask().getStartTime()), DateUtils.getMinute(taskEditActivity.getTask().getStartTime()), true).show();
                return;
            }
        }
    }
}
