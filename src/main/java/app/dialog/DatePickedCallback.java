/*
 * Date-picker callback that copies the chosen date into a shared Calendar and shows it in a
 * TextView, formatted by DateUtils.formatDate. The three Integer arguments are only unboxed and
 * otherwise ignored; only the Date argument drives both updates.
 */
package app.dialog;

import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.functions.Function5;
import kotlin.Unit;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.DateUtils;

public final class DatePickedCallback extends Lambda<Unit> implements Function5<DatePickerView, Integer, Integer, Integer, Date, Unit> {
    public final Calendar calendar;
    public final TextView tvDate;
    public DatePickedCallback(Calendar calendar, TextView textView) {
        super(5);
        this.calendar = calendar;
        this.tvDate = textView;
    }

    @Override // Function5
    public Unit invoke(DatePickerView datePickerView, Integer num, Integer num2, Integer num3, Date date) {
        Date date2 = date;
        // Unboxing throws NullPointerException if any of these Integers is null, even though their
        // values are discarded.
        num.intValue();
        num2.intValue();
        num3.intValue();
        Intrinsics.checkNotNullParameter(datePickerView, "<anonymous parameter 0>");
        // The Calendar is changed in place, so the code that created it sees the picked date.
        this.calendar.setTime(date2);
        String text = DateUtils.formatDate(date2.getTime());
        this.tvDate.setText(text);
        return Unit.INSTANCE;
    }
}
