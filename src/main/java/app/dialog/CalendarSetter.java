package app.dialog;

import java.util.Calendar;

import me.selvinix.solitude.widget.wheelview.DatePickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;

/**
 * Pushes one Calendar value into both the date and the time wheels so they show the same moment.
 */
public final class CalendarSetter extends aa.LambdaBase 
        implements z9.Function1 {

    public final DatePickerView datePicker;

    public final TimePickerView2 timePicker;

    public CalendarSetter(DatePickerView datePicker, TimePickerView2 timePicker) {
        super(1);
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        Calendar calendar = (Calendar) arg;
        this.datePicker.applyCalendar(calendar);
        this.timePicker.applyCalendar(calendar);
        return app.error.Unit.INSTANCE;
    }
}
