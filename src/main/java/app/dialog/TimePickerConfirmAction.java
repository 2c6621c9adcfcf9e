/*
 * Confirm handler for a time wheel that turns the picker's calendar fields into a millisecond
 * offset. It makes the offset negative when statusText is selected, passes it to onTimeSelected
 * and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.DateUtils;

public final class TimePickerConfirmAction extends Lambda implements Function1 {
    public final TimePickerView2 timePicker;
    public final TextView statusText;
    public final Function1<Long, Unit> onTimeSelected;
    public final DialogBuilder dialog;

    public TimePickerConfirmAction(TimePickerView2 timePicker, TextView statusText, Function1<? super Long, Unit> onTimeSelected, DialogBuilder dialog) {
        super(1);
        this.timePicker = timePicker;
        this.statusText = statusText;
        this.onTimeSelected = (Function1<Long, Unit>) onTimeSelected;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        TimePickerView2 timePicker = this.timePicker;
        // Calendar fields 11 and 12 are scaled by HOUR_MILLIS and MINUTE_MILLIS and summed; no
        // other field contributes.
        long hourTime = (((long) timePicker.getCalendar().get(11)) * DateUtils.HOUR_MILLIS) + (((long) timePicker.getCalendar().get(12)) * DateUtils.MINUTE_MILLIS);
        // A selected status text means the time belongs to the previous day
        Long valueOf = this.statusText.isSelected() ? Long.valueOf(-(DateUtils.DAY_MILLIS - hourTime)) : Long.valueOf(hourTime);
        // Example: with field values 22 and 30, hourTime is 22*HOUR_MILLIS + 30*MINUTE_MILLIS; a
        // selected status sends -(DAY_MILLIS - hourTime) and an unselected one sends hourTime, and
        // dismiss follows the callback.
        this.onTimeSelected.invoke(valueOf);
        DialogBuilder dialog = this.dialog;
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }
}
