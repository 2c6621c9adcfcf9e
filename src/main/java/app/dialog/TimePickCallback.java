/*
 * Forwards each Calendar it receives to applyCalendar on the captured TimePickerView2. A null
 * calendar fails the check before the picker is touched.
 */
package app.dialog;

import java.util.Calendar;

import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimePickCallback extends Lambda<Unit> implements Function1<Calendar, Unit> {
    public final TimePickerView2 timePicker;

    public TimePickCallback(TimePickerView2 timePicker) {
        super(1);
        this.timePicker = timePicker;
    }

    @Override
    public final Unit invoke(Calendar calendar) {
        Calendar calendar2 = calendar;
        Intrinsics.checkNotNullParameter(calendar2, "calendar");
        this.timePicker.applyCalendar(calendar2);
        return Unit.INSTANCE;
    }
}
