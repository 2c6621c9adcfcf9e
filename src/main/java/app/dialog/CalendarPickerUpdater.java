/*
 * Forwards each Calendar it receives to the wrapped TimePickerView2 through applyCalendar, then
 * returns Unit. A null argument fails the Kotlin null check first.
 */
package app.dialog;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CalendarPickerUpdater extends Lambda implements Function1 {

    public CalendarPickerUpdater(TimePickerView2 pickerView) {
        super(1);
        this.picker = pickerView;
    }

    public final TimePickerView2 picker;

    @Override
    public final Object invoke(Object o) {
        Calendar it = (Calendar) o;
        Intrinsics.checkNotNullParameter(it, "calendar");
        picker.applyCalendar(it);
        return Unit.INSTANCE;
    }
}
