package app.dialog;

import java.util.Calendar;

import aa.Intrinsics;
import aa.Lambda;
import me.selvinix.solitude.widget.wheelview.TimePickerView;
import app.error.Unit;
import z9.Function1;

/**
 * Pushes the given calendar into the time picker view.
 */
public final class CalendarPickerUpdater extends Lambda implements Function1 {

    public CalendarPickerUpdater(TimePickerView pickerView) {
        super(1);
        this.picker = pickerView;
    }

    public final TimePickerView picker;

    @Override
    public final Object invoke(Object o) {
        Calendar it = (Calendar) o;
        Intrinsics.checkNotNullParameter(it, "calendar");
        picker.applyCalendar(it);
        return Unit.INSTANCE;
    }
}
