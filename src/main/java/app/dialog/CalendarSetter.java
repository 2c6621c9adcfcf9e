/*
 * Callback that pushes one Calendar into both a date wheel and a time wheel, so the two pickers
 * show the same moment; the date picker is updated first, then the time picker.
 */
package app.dialog;

import java.util.Calendar;

import me.selvinix.solitude.widget.wheelview.DatePickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CalendarSetter extends Lambda 
        implements Function1 {

    public final DatePickerView datePicker;

    public final TimePickerView2 timePicker;

    public CalendarSetter(DatePickerView datePicker, TimePickerView2 timePicker) {
        super(1);
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        // The argument must be a Calendar; any other type throws ClassCastException before either
        // picker is touched.
        Calendar calendar = (Calendar) arg;
        this.datePicker.applyCalendar(calendar);
        this.timePicker.applyCalendar(calendar);
        return Unit.INSTANCE;
    }
}
