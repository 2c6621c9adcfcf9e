/*
 * Confirm handler for a date wheel: it turns the picker's selected triple into a digit string,
 * parses that into a Calendar, passes its epoch milliseconds to the callback, then dismisses the
 * dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import app.util.DateUtils;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class DateConfirmAction extends Lambda implements Function1 {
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
        // The first value is appended as a plain int, the second and third go through padZero, and
        // six zeros end the string; for example a triple (Y, 3, 7) gives Y followed by padZero(3),
        // padZero(7) and 000000.
        String dateStr = ((Number) triple.getFirst()).intValue() + DateUtils.padZero((Number) triple.getSecond()) + DateUtils.padZero((Number) triple.getThird()) + "000000";
        long timeMs = DateUtils.parseCalendar(dateStr).getTimeInMillis();
        this.onDateSelected.invoke(timeMs);
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
