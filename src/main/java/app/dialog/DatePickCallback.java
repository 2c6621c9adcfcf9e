package app.dialog;

import java.util.Calendar;
import java.util.Date;

import me.selvinix.solitude.widget.wheelview.DatePickerView;

/**
 * Receives a date chosen on the wheel picker and writes it into the shared Calendar. Only the Date
 * argument is used; the three Integer values are ignored.
 */
public final class DatePickCallback extends aa.j_2<p9.i_2> implements z9.s_2<DatePickerView, Integer, Integer, Integer, Date, p9.i_2> {
    public final Calendar calendar;

    public DatePickCallback(Calendar calendar) {
        super(5);
        this.calendar = calendar;
    }

    @Override
    public final p9.i_2 c(DatePickerView datePickerView, Integer num, Integer num2, Integer num3, Date date) {
        // The unboxing calls throw on a null Integer before the calendar is touched.
        num.intValue();
        num2.intValue();
        num3.intValue();
        aa.i_2.f(datePickerView, "<anonymous parameter 0>");
        // This replaces the whole time value, time of day included, not only the date fields.
        this.calendar.setTime(date);
        return p9.i_2.a;
    }
}
