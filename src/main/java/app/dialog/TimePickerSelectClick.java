/*
 * Confirm handler that scales the picker's selected Triple by HOUR_MILLIS, MINUTE_MILLIS and 1000,
 * passes the millisecond total to onSelect and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Triple;
import kotlin.Unit;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.DateUtils;

public final class TimePickerSelectClick extends Lambda implements Function1 {
    public final TimePickerView2 timePicker;
    public final Function1<Long, Unit> onSelect;
    public final DialogBuilder dialog;

    public TimePickerSelectClick(TimePickerView2 timePicker, Function1<? super Long, Unit> onSelect, DialogBuilder dialog) {
        super(1);
        this.timePicker = timePicker;
        this.onSelect = (Function1<Long, Unit>) onSelect;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        Triple triple = this.timePicker.getSelectedTime();
        // Each element is read as a Number, so any boxed numeric type works. Example: (1, 15, 30)
        // gives HOUR_MILLIS + 15*MINUTE_MILLIS + 30000. Unlike TimePickerConfirmAction, there is
        // no negative previous-day case.
        this.onSelect.invoke(Long.valueOf((((Number) triple.getFirst()).longValue() * DateUtils.HOUR_MILLIS) + (((Number) triple.getSecond()).longValue() * DateUtils.MINUTE_MILLIS) + (((Number) triple.getThird()).longValue() * 1000)));
        DialogBuilder dialog = this.dialog;
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }
}
