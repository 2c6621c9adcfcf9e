/*
 * Click callback that reads hours, minutes and seconds from a TimePickerView2 and converts them to
 * one millisecond total. It passes the total to the callback and then dismisses the captured
 * dialog.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.DateUtils;

import me.selvinix.solitude.widget.wheelview.TimePickerView2;

public final class TimePickedClickAction extends Lambda implements Function1
{
    public final DialogBuilder $dialog;
    public final TimePickerView2 timePicker;
    public final Function1<Long, Unit> onTimeSelected;
    
    public TimePickedClickAction(final TimePickerView2 timePicker, final Function1<? super Long, Unit> onTimeSelected, final DialogBuilder dialog) {
        super(1);
        this.timePicker = timePicker;
        this.onTimeSelected = (Function1<Long, Unit>)onTimeSelected;
        this.$dialog = dialog;
    }
    
    @Override
    public final Object invoke(final Object it) {
        Intrinsics.checkNotNullParameter((View)it, "it");
        // The Triple's elements are read as Numbers in hour, minute, second order. A non-numeric
        // element would fail the cast.
        final Triple time = this.timePicker.getSelectedTime();
        // Hours, minutes and seconds of the picker converted to milliseconds
        this.onTimeSelected.invoke(Long.valueOf(((Number)time.getFirst()).longValue() * DateUtils.HOUR_MILLIS + ((Number)time.getSecond()).longValue() * DateUtils.MINUTE_MILLIS + ((Number)time.getThird()).longValue() * 1000L));
        // The dismiss follows the callback, so a callback that throws leaves the dialog open.
        DialogBuilder.dismiss(this.$dialog);
        return Unit.INSTANCE;
    }
}
