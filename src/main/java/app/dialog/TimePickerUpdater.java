/*
 * Change callback for TimePickerView2 that ignores the year, month and day it receives. It calls
 * TimePickerDialog2.updateDayToggle with the three text views and the picker captured at
 * construction, so the toggle is refreshed from them on every change.
 */
package app.dialog;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;

public final class TimePickerUpdater extends Lambda<Unit> implements Function4<TimePickerView2, Integer, Integer, Integer, Unit> {
    public final TextView yearView;
    public final TextView monthView;
    public final TextView dayView;
    public final TimePickerView2 timePicker;

    @Override
    public final Unit invoke(TimePickerView2 view, Integer year, Integer month, Integer day) {
        TimePickerDialog2.updateDayToggle(yearView, monthView, dayView, timePicker);
        return Unit.INSTANCE;
    }

    public TimePickerUpdater(TextView yearView, TextView monthView, TextView dayView, TimePickerView2 timePicker) {
        super(4);
        this.yearView = yearView;
        this.monthView = monthView;
        this.dayView = dayView;
        this.timePicker = timePicker;
    }
}
