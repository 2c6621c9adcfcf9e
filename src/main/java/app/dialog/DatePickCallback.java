/*
 * A date picker listener that copies the selected Date into a shared Calendar, ignoring the picker
 * view and the three integer arguments.
 */
package app.dialog;

import java.util.Calendar;
import java.util.Date;

import me.selvinix.solitude.widget.wheelview.DatePickerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DatePickCallback extends Lambda<Unit> implements Function5<DatePickerView, Integer, Integer, Integer, Date, Unit> {
    public final Calendar calendar;

    public DatePickCallback(Calendar calendar) {
        super(5);
        this.calendar = calendar;
    }

    @Override
    public final Unit invoke(DatePickerView datePickerView, Integer num, Integer num2, Integer num3, Date date) {
        // The three Integer arguments are unboxed but unused. Unboxing still throws
        // NullPointerException if any of them is null, before the Calendar is changed.
        num.intValue();
        num2.intValue();
        num3.intValue();
        Intrinsics.checkNotNullParameter(datePickerView, "<anonymous parameter 0>");
        this.calendar.setTime(date);
        return Unit.INSTANCE;
    }
}
