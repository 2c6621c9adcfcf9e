/*
 * One-argument callback that takes a Calendar and passes it to the captured date picker through
 * applyCalendar, then returns Unit.
 */
package app.dialog;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.widget.wheelview.DatePickerView;

public final class DatePickedAction extends Lambda implements Function1
{
    public final DatePickerView $datePicker;
    
    public DatePickedAction(final DatePickerView datePicker) {
        super(1);
        this.$datePicker = datePicker;
    }
    
    @Override
    public final Object invoke(final Object it) {
        // A non-Calendar argument fails this cast. A null passes the cast and is rejected by the
        // null check below.
        final Calendar calendar = (Calendar)it;
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        this.$datePicker.applyCalendar(calendar);
        return Unit.INSTANCE;
    }
}
