/*
 * Takes a time of day picked in a TimePickerDialog and routes it by type. For type 0 the held
 * callback is a TaskEditActivity: the task's start time becomes the picked time in milliseconds
 * since midnight, and the activity is redrawn. For every other type the callback is a
 * SpanTimePicker: its time_picker_end wheel is set to the picked hour and minute and scrolled
 * there.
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

public final class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    /**
     * 0 means the target is a TaskEditActivity and every other value means a SpanTimePicker; a
     * mismatched target fails the cast with ClassCastException.
     */
    public final int type;

    public final KeyEvent.Callback target;

    public StartTimeSetListener(KeyEvent.Callback callback, int type) {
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
                // Example: 14:05 becomes 14 × HOUR_MILLIS + 5 × MINUTE_MILLIS. Both values are
                // widened to long before the multiplication, and any earlier value, date part
                // included, is replaced.
                taskEditActivity.getTask().setStartTime((((long) hourOfDay) * DateUtils.HOUR_MILLIS) + (((long) minute) * DateUtils.MINUTE_MILLIS));
                taskEditActivity.refreshView();
                return;
            default:
                SpanTimePicker spanTimePicker = (SpanTimePicker) callback;
                ((HMPickerView) spanTimePicker.findViewCached(R.id.time_picker_end)).setHour(hourOfDay);
                ((HMPickerView) spanTimePicker.findViewCached(R.id.time_picker_end)).setMinute(minute);
                int logLevel = Logger2.level;
                Logger2.log("M:" + minute);
                HMPickerView pickerView = (HMPickerView) spanTimePicker.findViewCached(R.id.time_picker_end);
                // Scrolls the wheel to the same time, so its visible position follows the hour and
                // minute set just above.
                pickerView.scrollToTime(true, hourOfDay, minute);
                return;
        }
    }
}
