/*
 * Reacts to an hour, minute and second chosen on a time wheel in a start/end timing editor. The
 * toggle view's selected state decides which bound changes: selected rewrites the start held in
 * fromMillis, otherwise the end held in toMillis, keeping that bound's date. The new value is
 * written into the shared LongRef before four TimingDialogInitializer helpers refresh the
 * start/end text, the seek bar, the duration hint and the status text, so each helper and any
 * other holder of the same refs sees the update.
 */
package app.dialog;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.model.Event;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import app.util.DateUtils;

public final class TimePickerChangeListener extends Lambda<Unit>
        implements Function4<TimePickerView2, Integer, Integer, Integer, Unit> {

    public final TextView toggleView$inlined;
    public final LongRef fromMillis$inlined;
    public final LongRef toMillis$inlined;
    public final TextView tvStartTime$inlined;
    public final int startIndex$inlined;
    public final SeekBar seekBar$inlined;
    public final TextView tvHint$inlined;
    public final IntRef rangeHolder$inlined;
    public final TextView tvRange$inlined;
    public final Event planHolder$inlined;
    public final LongRef fromTag$inlined;
    public final LongRef toTag$inlined;
    public final LongRef fromFlag$inlined;
    public final LongRef toFlag$inlined;
    public final Activity activity$inlined;

    public TimePickerChangeListener(
            TextView toggleView, LongRef fromMillis, LongRef toMillis,
            TextView tvStartTime, int startIndex, SeekBar seekBar,
            TextView tvHint, IntRef rangeHolder, TextView tvRange,
            Event planHolder, LongRef fromTag, LongRef toTag,
            LongRef fromFlag, LongRef toFlag, Activity activity) {

        super(4);

        this.toggleView$inlined = toggleView;
        this.fromMillis$inlined = fromMillis;
        this.toMillis$inlined = toMillis;
        this.tvStartTime$inlined = tvStartTime;
        this.startIndex$inlined = startIndex;
        this.seekBar$inlined = seekBar;
        this.tvHint$inlined = tvHint;
        this.rangeHolder$inlined = rangeHolder;
        this.tvRange$inlined = tvRange;
        this.planHolder$inlined = planHolder;
        this.fromTag$inlined = fromTag;
        this.toTag$inlined = toTag;
        this.fromFlag$inlined = fromFlag;
        this.toFlag$inlined = toFlag;
        this.activity$inlined = activity;
    }

    @Override
    public Unit invoke(TimePickerView2 pickerView, Integer hour, Integer minute, Integer second) {

        // The three Integers are unboxed into Calendar.set, so a null among them throws.
        Intrinsics.checkNotNullParameter(pickerView, "<anonymous parameter 0>");

        LongRef from = this.fromMillis$inlined;
        LongRef to = this.toMillis$inlined;

        // For example, with the start at 08:15:30 and 09:00:00 picked while the toggle is
        // selected, the start moves to 09:00:00 on the same day and the end is untouched;
        // Calendar.set leaves the milliseconds as they were.
        if (this.toggleView$inlined.isSelected()) {
            Calendar cal = DateUtils.toCalendar(from.element);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, second);
            from.element = cal.getTimeInMillis();
        } else {
            Calendar cal = DateUtils.toCalendar(to.element);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, second);
            to.element = cal.getTimeInMillis();
        }

        TimingDialogInitializer.updateStartEndText(
                this.toggleView$inlined,
                from,
                this.tvStartTime$inlined,
                to
        );

        // The seek bar refresh also takes the fixed startIndex given at construction.
        TimingDialogInitializer.updateSeekBar(
                to,
                from,
                this.startIndex$inlined,
                this.seekBar$inlined
        );

        TimingDialogInitializer.updateDurationText(
                to,
                from,
                this.tvHint$inlined
        );

        // Besides both bounds, the status text uses the range holder, the event and the four tag
        // and flag refs, all passed through unchanged.
        TimingDialogInitializer.updateStatusText(
                this.rangeHolder$inlined,
                this.toMillis$inlined,
                this.tvRange$inlined,
                this.planHolder$inlined,
                this.fromMillis$inlined,
                this.fromTag$inlined,
                this.toTag$inlined,
                this.fromFlag$inlined,
                this.toFlag$inlined,
                this.activity$inlined
        );

        return Unit.INSTANCE;
    }
}
