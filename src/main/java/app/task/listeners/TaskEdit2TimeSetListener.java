/*
 * Writes the hour and minute picked in a TimePickerDialog into the TaskEditActivity2 entity as its
 * start time, then redraws the screen.
 */
package app.task.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.util.DateUtils;

import me.selvinix.solitude.feature.task.TaskEditActivity2;

public final class TaskEdit2TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final TaskEditActivity2 activity;

    public TaskEdit2TimeSetListener(TaskEditActivity2 taskEditActivity2) {
        this.activity = taskEditActivity2;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        int defaultId = TaskEditActivity2.DEFAULT_ID;
        TaskEditActivity2 taskEditActivity2 = this.activity;
        // Only the time of day is stored: 7:15 becomes 7 × HOUR_MILLIS + 15 × MINUTE_MILLIS,
        // computed in long, and any earlier value is replaced.
        taskEditActivity2.getEntity().setStartTime((((long) hourOfDay) * DateUtils.HOUR_MILLIS) + (((long) minute) * DateUtils.MINUTE_MILLIS));
        taskEditActivity2.refreshUi();
    }
}
