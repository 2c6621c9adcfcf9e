/*
 * Adapts a DatePickerView change callback to a four-argument listener. Year, month and day are
 * forwarded as they arrive, the Date is ignored, and the fourth argument is the boolean held in
 * the shared ref at the moment of each change.
 */
package app.dialog;

import java.util.Date;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class DatePickerChangeListener extends Lambda<Unit> implements Function5<DatePickerView, Integer, Integer, Integer, Date, Unit> {
    public final Function4<Integer, Integer, Integer, Boolean, Unit> onPick;
    /**
     * Read on every call rather than copied at construction, so anyone holding the same ref can
     * change the flag that later callbacks report.
     */
    public final BooleanRef state;
    public DatePickerChangeListener(DatePickedListener datePickedListener, BooleanRef state) {
        super(5);
        this.onPick = datePickedListener;
        this.state = state;
    }

    @Override
    public final Unit invoke(DatePickerView datePickerView, Integer year, Integer month, Integer day, Date date) {
        // Unboxing happens before the view null check, so a null year, month or day throws first.
        int yearValue = year.intValue();
        int monthValue = month.intValue();
        int dayValue = day.intValue();
        Intrinsics.checkNotNullParameter(datePickerView, "<anonymous parameter 0>");
        this.onPick.invoke(Integer.valueOf(yearValue), Integer.valueOf(monthValue), Integer.valueOf(dayValue), this.state.element);
        return Unit.INSTANCE;
    }
}
