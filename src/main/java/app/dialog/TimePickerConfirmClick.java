/*
 * Confirm handler for an estimate-time picker. It reads the picker's selected time as a long
 * through EstimateTimeDialog.selectedTimeToMillis and saves the estimate times held by the model.
 * It then either rejects a zero time with a toast, or hands the time to the callback and closes
 * the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import util.ColorUtils;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import app.event3.TagAdapter;
import kotlin.jvm.functions.Function1;

public final class TimePickerConfirmClick extends Lambda implements Function1 {
    public final Function1<Long, Unit> onTimeSelected;
    public final DialogBuilder dialog;
    public final TimePickerView2 timePicker;
    public final TagAdapter model;

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View) v, "it");
        long time = EstimateTimeDialog.selectedTimeToMillis(timePicker);
        // Saving happens before the zero check, so it runs even when the time is rejected.
        EstimateTimeDialog.saveEstimateTimes(model);
        if (time == 0L) {
            // A zero time leaves the dialog open and the callback uncalled.
            ColorUtils.showToast(ZeroSecondsMessage.INSTANCE);
        } else {
            onTimeSelected.invoke(time);
            DialogBuilder.dismiss(dialog);
        }
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public TimePickerConfirmClick(Function1<? super Long, Unit> onTimeSelected, DialogBuilder dialog,
            TimePickerView2 timePicker, TagAdapter model) {
        super(1);
        this.onTimeSelected = (Function1<Long, Unit>) onTimeSelected;
        this.dialog = dialog;
        this.timePicker = timePicker;
        this.model = model;
    }
}
