package app.dialog;

import android.widget.TextView;

import java.util.Calendar;

import a0.ParamValidator;
import aa.Lambda;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import o6.DateUtils;
import app.error.Unit;
import s6.DialogBuilder;
import s6.DialogHolder;
import z9.Function1;
import z9.Function2;

/**
 * Builds the date picker dialog. The picker and the hint start at date, and the picked value goes
 * to callback on OK.
 */
public final class DatePickerDialogInitializer extends Lambda implements Function2 {

    public final long date;
    public final String title;
    public final Function1<Long, Unit> callback;

    public DatePickerDialogInitializer(long j, String str, Function1 function1) {
        super(2);
        this.title = str;
        this.date = j;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object holder, Object dialog) {
        DialogHolder $this$covert = (DialogHolder) holder;

        DialogBuilder $dialog = (DialogBuilder) dialog;
        DatePickerView picker = (DatePickerView) ParamValidator.findViewChecked($this$covert, "$this$covert", $dialog, "dialog", me.selvinix.solitude.R.id.date_picker);
        TextView hint = (TextView) $this$covert.findView(me.selvinix.solitude.R.id.tv_hint);
        $this$covert.setText(me.selvinix.solitude.R.id.tv_title, this.title);
        CalendarApplier applier = new CalendarApplier(picker);
        Calendar calendar = DateUtils.getCalendar(this.date);
        // The picker is set before the listener is attached, so the initial value does not fire a
        // selection.
        applier.invoke(calendar);
        hint.setText(DateUtils.formatDate(calendar.getTimeInMillis()));
        // The listener edits the same calendar that the hint text is shown from.
        picker.setOnSelectedListener(new DatePickedCallback(calendar, hint));
        $this$covert.setClickListener(new int[]{me.selvinix.solitude.R.id.tv_cancel}, new DismissClickAction($dialog));
        $this$covert.setClickListener(new int[]{me.selvinix.solitude.R.id.tv_ok}, new DateConfirmAction(picker, callback, $dialog));
        return Unit.INSTANCE;
    }
}
