/*
 * Fills a date-picker dialog from its holder and builder. It sets the title, seeds the picker and
 * the hint text from the stored long date, and wires the buttons. Cancel dismisses the dialog. OK
 * hands the picker, the Long callback and the dialog to DateConfirmAction. Picker selections go to
 * DatePickedCallback along with the same Calendar and the hint view.
 */
package app.dialog;

import android.widget.TextView;

import java.util.Calendar;

import launch.ParamValidator;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import app.util.DateUtils;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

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
        DatePickerView picker = (DatePickerView) ParamValidator.findView($this$covert, "$this$covert", $dialog, "dialog", me.selvinix.solitude.R.id.date_picker);
        TextView hint = (TextView) $this$covert.getView(me.selvinix.solitude.R.id.tv_hint);
        $this$covert.setText(me.selvinix.solitude.R.id.tv_title, this.title);
        DatePickedAction applier = new DatePickedAction(picker);
        // One Calendar is built here, applied to the picker, used for the hint text and then
        // handed to DatePickedCallback, so all three start from the same object.
        Calendar calendar = DateUtils.toCalendar(this.date);
        applier.invoke(calendar);
        hint.setText(DateUtils.formatDate(calendar.getTimeInMillis()));
        picker.setOnSelectedListener(new DatePickedCallback(calendar, hint));
        $this$covert.setOnClick(new int[]{me.selvinix.solitude.R.id.tv_cancel}, new DismissClickAction($dialog));
        $this$covert.setOnClick(new int[]{me.selvinix.solitude.R.id.tv_ok}, new DateConfirmAction(picker, callback, $dialog));
        return Unit.INSTANCE;
    }
}
