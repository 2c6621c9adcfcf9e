/*
 * Confirm callback for a date-time picker dialog. It reads year, month and day from the date wheel
 * and hour, minute and second from the time wheel, joins them into one string and parses that into
 * a Calendar. It then passes the Calendar's epoch milliseconds to onResult before dismissing the
 * dialog, so onResult runs while the dialog is still open.
 */
package app.dialog;

import java.util.Calendar;

import me.selvinix.solitude.widget.wheelview.DatePickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DateTimePickConfirm extends Lambda
        implements Function1 {
    public final DatePickerView datePicker;

    public final TimePickerView2 timePicker;

    public final Function1<Long, Unit> onResult;

    public final app.dialog2.DialogBuilder dialog;

    public DateTimePickConfirm(DatePickerView datePicker, TimePickerView2 timePicker, Function1<? super Long, Unit> onResult, app.dialog2.DialogBuilder dialog) {
        super(1);
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.onResult = (Function1<Long, Unit>) onResult;
        this.dialog = dialog;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        Triple datePair = this.datePicker.getSelectedDate();
        Triple timePair = this.timePicker.getSelectedTime();
        int year = ((Number) datePair.getFirst()).intValue();
        // Builds the date-time text from the year followed by padded month, day, hour, minute and second
        String dateText = year + app.util.DateUtils.padZero((Number) datePair.getSecond()) + app.util.DateUtils.padZero((Number) datePair.getThird());
        // The year goes in as is, while every other part goes through padZero, so parseCalendar
        // must accept exactly this concatenation; changing either helper's format breaks the
        // parse.
        Calendar calendar = app.util.DateUtils.parseCalendar(dateText + app.util.DateUtils.padZero((Number) timePair.getFirst()) + app.util.DateUtils.padZero((Number) timePair.getSecond()) + app.util.DateUtils.padZero((Number) timePair.getThird()));
        // getTimeInMillis gives milliseconds since the epoch, boxed to Long for onResult.
        this.onResult.invoke(calendar.getTimeInMillis());
        // Dismissal uses the static helper on DialogBuilder with the dialog captured at
        // construction.
        app.dialog2.DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
