/*
 * Binds a time-of-day picker with yesterday and today toggles. timeMillis is an offset within a
 * day, negative for yesterday, and is applied to the current date before being shown on the wheel.
 * updateDayToggle tints the selected toggle and writes a label such as 今天 plus the short time into
 * tvTime. The toggles, wheel and OK button are each given the same views, so they act on one
 * shared picker state. OK passes the result to onTimeSelected, and cancel only dismisses.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.Calendar;

import app.click2.DialogClickListener;
import kotlin.Unit;
import app.date.DateFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import util.ColorUtils;
import app.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.analysis.listener.ChartClickListener;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.analysis.DayStartTimeCallback;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;

public final class TimePickerDialog2 extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {
    public TimePickerDialog2(long timeMillis, DayStartTimeCallback onTimeSelected) {
        super(2);
        this.timeMillis = timeMillis;
        this.onTimeSelected = onTimeSelected;
    }

    public final long timeMillis;
    public final Function1<Long, Unit> onTimeSelected;

    @Override
    public Unit invoke(DialogHolder _this_covert, DialogBuilder dialog) {
        TimePickerView2 timePicker = (TimePickerView2)_this_covert.getView(R.id.time_picker);
        TextView tvYesterday = (TextView)_this_covert.getView(R.id.tv_yesterday);
        TextView tvToday = (TextView)_this_covert.getView(R.id.tv_today);
        TextView tvTime = (TextView)_this_covert.getView(R.id.tv_time);
        timePicker.setShowSecond(false);
        long time = timeMillis;
        // 负值表示昨天的时刻
        if (time < 0) {
            tvYesterday.setSelected(true);
        } else {
            tvToday.setSelected(true);
        }

        // Starts from the current date; DateUtils.clearTime runs before the offset is applied.
        Calendar c = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(c, "this");
        DateUtils.clearTime(c);
        // Calendar field 14 is MILLISECOND. A lenient Calendar rolls an oversized value into hours
        // and minutes, so 30,600,000 becomes 08:30.
        if (time >= 0) {
            c.set(14, (int)time);
        } else {
            // A negative offset is shifted by DAY_MILLIS first. If that is one day, -3,600,000
            // becomes 82,800,000, i.e. 23:00; the date stays today, and only the toggle marks it
            // as yesterday.
            c.set(14, (int)(time + DateUtils.DAY_MILLIS));
        }

        timePicker.applyCalendar(c);
        // Called once before any listener is set, so the tints and label match the initial
        // selection.
        updateDayToggle(tvYesterday, tvToday, tvTime, timePicker);
        tvYesterday.setOnClickListener(new DialogClickListener(tvToday, tvYesterday, tvTime, timePicker, 1));
        tvToday.setOnClickListener(new ChartClickListener(tvYesterday, tvToday, tvTime, timePicker, 1));
        timePicker.setSelectedListener(new TimePickerUpdater(tvYesterday, tvToday, tvTime, timePicker));
        _this_covert.setOnClick(new int[]{R.id.tv_ok}, new TimePickerConfirmAction(timePicker, tvYesterday, onTimeSelected, dialog));
        _this_covert.setOnClick(new int[]{R.id.tv_no}, new DismissOnClick(dialog));
        return Unit.INSTANCE;
    }

    /**
     * Tints the unselected toggle's background transparent and the selected one green. It then
     * writes 昨天 or 今天 followed by the picker's time in the short format. It reads only the views'
     * current state, so callers must update isSelected before calling it.
     */
    public static final void updateDayToggle(TextView tvYesterday, TextView tvToday, TextView tvTimeHm, TimePickerView2 timePicker) {
        Drawable selectedBackground;
        if (tvYesterday.isSelected()) {
            Drawable otherBackground = tvToday.getBackground();
            Intrinsics.checkNotNullExpressionValue(otherBackground, "tvToday.background");
            ColorUtils.tint(ColorUtils.getColor(R.color.transparent), otherBackground);
            selectedBackground = tvYesterday.getBackground();
            Intrinsics.checkNotNullExpressionValue(selectedBackground, "tvYesterday.background");
        } else {
            Drawable otherBackground = tvYesterday.getBackground();
            Intrinsics.checkNotNullExpressionValue(otherBackground, "tvYesterday.background");
            ColorUtils.tint(ColorUtils.getColor(R.color.transparent), otherBackground);
            selectedBackground = tvToday.getBackground();
            Intrinsics.checkNotNullExpressionValue(selectedBackground, "tvToday.background");
        }

        ColorUtils.tint(ColorUtils.getColor(R.color.green_45B97C), selectedBackground);
        // Built from the calendar the picker holds now, so the label is current only as of the
        // latest call.
        tvTimeHm.setText(new StringBuilder().append(tvYesterday.isSelected() ? "昨天" : "今天")
                .append(DateUtils.formatCalendar(timePicker.getCalendar(), DateFormatter.INSTANCE.shortTime())).toString());
    }
}
