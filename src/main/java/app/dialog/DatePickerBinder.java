/*
 * Binds a date-range picker dialog: it fills the title, opens the wheel picker on the start date
 * and wires the start tab, the end tab, the wheel, the all-time button and the OK button to their
 * handlers. The caller's dates array is shared with every handler. One BooleanRef records whether
 * the start or the end is being edited, and the same ref goes to each handler, so a tab tap or
 * wheel change made through one handler is seen by all of them.
 */
package app.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.Calendar;

import launch.ParamValidator;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import app.util.DateUtils;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import app.chart.ChartTimeSpanUpdate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class DatePickerBinder extends Lambda implements Function2 {
    public final String title;
    /**
     * The start date is at index 0 and the end date at index 1; an empty start means nothing has
     * been chosen yet.
     */
    public final String[] dates;
    public final Function2<Integer, String[], Unit> onConfirm;

    @Override
    public final Object invoke(Object holderObj, Object dialogObj) {
        DialogHolder holder = (DialogHolder) holderObj;
        DialogBuilder dialog = (DialogBuilder) dialogObj;
        DatePickerView picker = (DatePickerView) ParamValidator.findView(holder, "$this$covert", dialog, "dialog",
                R.id.time_picker);
        TextView startView = (TextView) holder.getView(R.id.tv_date_start);
        TextView endView = (TextView) holder.getView(R.id.tv_date_end);
        holder.setText(R.id.tv_title, title);
        startView.setSelected(true);
        // Starts true, matching the start tab that was just marked selected.
        BooleanRef editingStart = new BooleanRef();
        editingStart.element = true;
        String[] dates = this.dates;
        // No start date yet: begin both ends at the current time
        if (dates[0].length() == 0) {
            // This writes into the caller's own array, so from here on the caller's array holds
            // the current time at both ends.
            String now = DateUtils.curTime();
            Intrinsics.checkNotNullExpressionValue(now, "curTime()");
            dates[0] = now;
            dates[1] = now;
        }
        // The picker is loaded here and again inside bindDateViews, so the first view always
        // shows the start date.
        picker.applyCalendar(DateUtils.parseCalendar(editingStart.element ? dates[0] : dates[1]));
        DatePickedListener listener = new DatePickedListener(startView, dates, endView);
        bindDateViews(editingStart, dates, picker, listener);
        holder.setOnClick(new int[]{R.id.tv_date_start},
                new DatePickerSelectListener(editingStart, endView, this.dates, picker, listener));
        holder.setOnClick(new int[]{R.id.tv_date_end},
                new DatePickerTabListener(editingStart, startView, this.dates, picker, listener));
        picker.setOnSelectedListener(new DatePickerChangeListener(listener, editingStart));
        holder.setOnClick(new int[]{R.id.tv_all_time}, new AllTimeClick(onConfirm, dialog));
        holder.setOnClick(new int[]{R.id.tv_ok}, new RangeValidateClick(dates, onConfirm, dialog));
        return Unit.INSTANCE;
    }

    public DatePickerBinder(String title, String[] dates, ChartTimeSpanUpdate onConfirm) {
        super(2);
        this.title = title;
        this.dates = dates;
        this.onConfirm = onConfirm;
    }

    /**
     * Loads the picker with whichever end is being edited and reports dates through onDate as
     * year, month, day and an is-start flag. Calendar.MONTH counts from 0, so January is reported
     * as 1. The start is reported only while the start is being edited, and the end only when
     * dates[1] is not empty, so with editingStart false and an empty end nothing is reported.
     */
    public static final void bindDateViews(BooleanRef editingStart, String[] dates, DatePickerView picker,
            Function4<? super Integer, ? super Integer, ? super Integer, ? super Boolean, Unit> onDate) {
        Calendar calendar = DateUtils.parseCalendar(editingStart.element ? dates[0] : dates[1]);
        picker.applyCalendar(calendar);
        if (editingStart.element) {
            onDate.invoke(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), Boolean.TRUE);
        }
        if (!TextUtils.isEmpty(dates[1])) {
            Calendar endCalendar = DateUtils.parseCalendar(dates[1]);
            onDate.invoke(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1,
                    endCalendar.get(Calendar.DAY_OF_MONTH), Boolean.FALSE);
        }
    }
}
