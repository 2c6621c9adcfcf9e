package app.dialog;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.widget.wheelview.TimePickerView;

/**
 * Runs after the picker date changes; the year, month and day values are ignored because the
 * helper reads the picker itself.
 */
public final class TimePickerUpdater extends Lambda<Unit> implements Function4<TimePickerView, Integer, Integer, Integer, Unit> {
    public final TextView yearView;
    public final TextView monthView;
    public final TextView dayView;
    public final TimePickerView timePicker;

    @Override
    public final Unit invoke(TimePickerView view, Integer year, Integer month, Integer day) {
        DayToggleHelper.updateDayToggle(yearView, monthView, dayView, timePicker);
        return Unit.INSTANCE;
    }

    public TimePickerUpdater(TextView yearView, TextView monthView, TextView dayView, TimePickerView timePicker) {
        super(4);
        this.yearView = yearView;
        this.monthView = monthView;
        this.dayView = dayView;
        this.timePicker = timePicker;
    }
}
