package app.dialog;

import java.util.Calendar;

import me.selvinix.solitude.widget.wheelview.DatePickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;

/**
 * Reads both wheel pickers and reports the picked moment as epoch milliseconds, then closes the
 * dialog.
 */
public final class DateTimePickConfirm extends aa.LambdaBase
        implements z9.Function1 {
    public final DatePickerView datePicker;

    public final TimePickerView2 timePicker;

    public final z9.Function1<Long, app.error.Unit> onResult;

    public final s6.DialogBuilder dialog;

    public DateTimePickConfirm(DatePickerView datePicker, TimePickerView2 timePicker, z9.Function1<? super Long, app.error.Unit> onResult, s6.DialogBuilder dialog) {
        super(1);
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.onResult = (z9.Function1<Long, app.error.Unit>) onResult;
        this.dialog = dialog;
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        app.error.Triple datePair = this.datePicker.getSelectedDate();
        app.error.Triple timePair = this.timePicker.getSelectedTime();
        int year = ((Number) datePair.first).intValue();
        // Builds the date-time text from the year followed by padded month, day, hour, minute and second
        String dateText = year + o6.DateUtils.pad((Number) datePair.second) + o6.DateUtils.pad((Number) datePair.third);
        Calendar calendar = o6.DateUtils.toCalendar(dateText + o6.DateUtils.pad((Number) timePair.first) + o6.DateUtils.pad((Number) timePair.second) + o6.DateUtils.pad((Number) timePair.third));
        // The callback runs before dismiss, so it sees the dialog still open.
        this.onResult.invoke(calendar.getTimeInMillis());
        s6.DialogBuilder.dismiss(this.dialog);
        return app.error.Unit.INSTANCE;
    }
}
