package app.dialog;

import android.view.View;

import app.error.Triple;
import app.error.Unit;
import runtime.Intrinsics;
import runtime.LambdaBase;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import dates.DateUtils;
import popup.DialogBuilder;
import functions.Function1;

/**
 * Converts the picked date to epoch milliseconds at midnight, reports it, and then dismisses the
 * dialog.
 */
public final class DateConfirmAction extends LambdaBase implements Function1 {
    public final DatePickerView datePicker;
    public final Function1<Long, Unit> onDateSelected;
    public final DialogBuilder dialog;

    public DateConfirmAction(DatePickerView datePickerView, Function1<? super Long, Unit> onDateSelected, DialogBuilder dialog) {
        super(1);
        this.datePicker = datePickerView;
        this.onDateSelected = (Function1<Long, Unit>) onDateSelected;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object passedObj) {
        Triple triple;
        View v = (View) passedObj;
        Intrinsics.checkNotNullParameter(v, "it");
        triple = this.datePicker.getSelectedDate();
        // Builds a yyyyMMddHHmmss string, e.g. 2023, 4, 7 becomes "20230407000000". Month and day
        // are padded to two digits.
        String dateStr = ((Number) triple.first).intValue() + DateUtils.padTwo((Number) triple.second) + DateUtils.padTwo((Number) triple.third) + "000000";
        long timeMs = DateUtils.parseCalendar(dateStr).getTimeInMillis();
        this.onDateSelected.invoke(timeMs);
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
