/*
 * Takes a time of day picked in a TimePickerDialog and sends it to one of two targets, chosen by
 * type. For type 0 the held callback is a TaskEditActivity: the task's end time is replaced by the
 * picked time as milliseconds since midnight, and the activity is redrawn. For every other type
 * the callback is a SpanTimePicker: its time_picker_start wheel gets the hour and minute and is
 * scrolled to them.
 */
package app.task.listeners;

import android.app.TimePickerDialog;
import android.view.KeyEvent;
import android.widget.TimePicker;

import app.log.Logger2;
import app.util.DateUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import me.selvinix.solitude.widget.wheelview.HMPickerView;

public final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    /**
     * Picks the branch in onTimeSet. 0 means the target is a TaskEditActivity and any other value
     * means a SpanTimePicker; a target of the wrong class fails the cast with ClassCastException.
     */
    public final int type;

    public final KeyEvent.Callback target;

    public EndTimeSetListener(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.target = callback;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        int type = this.type;
        KeyEvent.Callback callback = this.target;
        switch (type) {
            case 0:
                TaskEditActivity taskEditActivity = (TaskEditActivity) callback;
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // Example: 9:30 gives 9 × HOUR_MILLIS + 30 × MINUTE_MILLIS. The long casts make
                // the multiplication run in long arithmetic, and no date part is kept.
                taskEditActivity.getTask().setEndTime((((long) hourOfDay) * DateUtils.HOUR_MILLIS) + (((long) minute) * DateUtils.MINUTE_MILLIS));
                taskEditActivity.refreshView();
                return;
            default:
                SpanTimePicker spanTimePicker = (SpanTimePicker) callback;
                ((HMPickerView) spanTimePicker.findViewCached(R.id.time_picker_start)).setHour(hourOfDay);
                ((HMPickerView) spanTimePicker.findViewCached(R.id.time_picker_start)).setMinute(minute);
                int logLevel = Logger2.level;
                Logger2.log("M:" + minute);
                HMPickerView pickerView = (HMPickerView) spanTimePicker.findViewCached(R.id.time_picker_start);
                // Scrolls the wheel to the same hour and minute, so its visible position matches
                // the values set above.
                pickerView.scrollToTime(true, hourOfDay, minute);
                return;
        }
    }
}
