/*
 * Click handler for the timing dialog. It forwards all of its captured state to
 * TimingDialogInitializer.applyTimeOffset with a last argument of -1. The LongRef and IntRef
 * holders are shared with the code that built the dialog, so any values applyTimeOffset writes
 * through them are seen by every other closure holding the same refs.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.Event;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

import java.util.ArrayList;
import java.util.List;

import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;

public final class TimePickerSubmitListener extends Lambda implements Function1 {
    public final Activity $activity;
    public final LongRef $endDate;
    public final LongRef $endTime;
    public final LongRef $maxDate;
    public final LongRef $minDate;
    public final List<String> $optionList;
    public final Event $timeRange;
    public final TimePickerView2 $timePicker;
    public final TextView $titleView;
    public final LongRef $startDate;
    public final LongRef $startTime;
    public final TextView labelView;
    /**
     * Passed through unchanged as applyTimeOffset's mode argument.
     */
    public final int mode;
    public final SeekBar seekBar;
    public final IntRef settings;
    public final TextView summaryView;
    public final TextView topLabel;
    public final TextWheelView wheelView;

    /**
     * The constructor takes its arguments in a different order from applyTimeOffset. The first
     * TextView becomes topLabel, the second labelView, the third summaryView and the fourth
     * $titleView, so any added or reordered argument must keep both lists in line.
     */
    public TimePickerSubmitListener(int i, Activity activity, SeekBar seekBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, ArrayList list, IntRef settings, LongRef startDate, LongRef endDate, LongRef minDate, LongRef maxDate, LongRef startTime, LongRef endTime, Event timeRange, TextWheelView textWheelView, TimePickerView2 timePickerView) {
        super(1);
        this.topLabel = textView;
        this.$startDate = startDate;
        this.$endDate = endDate;
        this.wheelView = textWheelView;
        this.$optionList = list;
        this.$timePicker = timePickerView;
        this.labelView = textView2;
        this.mode = i;
        this.seekBar = seekBar;
        this.settings = settings;
        this.summaryView = textView3;
        this.$timeRange = timeRange;
        this.$minDate = minDate;
        this.$maxDate = maxDate;
        this.$startTime = startTime;
        this.$endTime = endTime;
        this.$activity = activity;
        this.$titleView = textView4;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The clicked view is not passed on, so the handler acts the same whichever view it is
        // attached to. The final argument is always -1.
        TimingDialogInitializer.applyTimeOffset(this.topLabel, this.$startDate, this.$endDate, this.wheelView, this.$optionList, this.$timePicker, this.labelView, this.mode, this.seekBar, this.settings, this.summaryView, this.$timeRange, this.$minDate, this.$maxDate, this.$startTime, this.$endTime, this.$activity, this.$titleView, -1);
        return Unit.INSTANCE;
    }
}
