package app.dialog;

import android.view.View;

import dialog.DialogBuilder;
import functions.Function1;
import app.error.Triple;
import app.error.Unit;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import runtime.Intrinsics;
import runtime.LambdaBase;
import util.DateUtils;

/**
 * Converts the picker's hour, minute and second into milliseconds, reports the total, then closes
 * the dialog.
 */
public final class TimePickerSelectClick extends LambdaBase implements Function1 {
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
        // Example: 1h 2m 3s gives HOUR + 2*MINUTE + 3000 ms.
        this.onSelect.invoke(Long.valueOf((((Number) triple.first).longValue() * DateUtils.HOUR) + (((Number) triple.second).longValue() * DateUtils.MINUTE) + (((Number) triple.third).longValue() * 1000)));
        DialogBuilder dialog = this.dialog;
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }
}
