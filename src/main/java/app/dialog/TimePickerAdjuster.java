/*
 * Click callback that shifts the timing dialog by a fixed -10 through
 * TimingDialogInitializer.applyTimeOffset. It keeps no state of its own beyond the views, pickers
 * and value holders that function needs, and forwards all of them on each click. The LongRef and
 * IntRef holders are shared with the dialog, so any change applyTimeOffset makes to them is
 * visible to the dialog's other callbacks.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.model.Event;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

public final class TimePickerAdjuster extends Lambda implements Function1 {
    public final TextView titleView;
    public final LongRef startValue;
    public final LongRef endValue;
    public final TextWheelView wheelView;
    /**
     * The option texts for the wheel; the field is typed as List, but the constructor takes an
     * ArrayList.
     */
    public final List<String> options;
    public final TimePickerView2 timePicker;
    public final TextView durationView;
    /**
     * Captured once at construction, so later mode changes elsewhere do not reach this callback.
     */
    public final int mode;
    public final SeekBar seekBar;
    public final IntRef offsetHolder;
    public final TextView dateView;
    public final Event event;
    public final LongRef valueA;
    public final LongRef valueB;
    public final LongRef valueC;
    public final LongRef valueD;
    public final Activity activity;
    public final TextView statusView;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // -10 is the only value this callback supplies itself; every other argument is passed
        // through unchanged, in an order that differs from the constructor's.
        TimingDialogInitializer.applyTimeOffset(titleView, startValue, endValue, wheelView, options, timePicker, durationView, mode, seekBar, offsetHolder, dateView, event, valueA, valueB, valueC, valueD, activity, statusView, -10);
        return Unit.INSTANCE;
    }

    /**
     * The constructor's argument order differs from both the field order and the call order.
     * Swapping two same-typed TextViews or LongRefs here would still compile but would bind the
     * wrong view or value.
     */
    public TimePickerAdjuster(int mode, Activity activity, SeekBar seekBar, TextView titleView, TextView durationView, TextView dateView, TextView statusView, ArrayList options, IntRef offsetHolder, LongRef startValue, LongRef endValue, LongRef valueA, LongRef valueB, LongRef valueC, LongRef valueD, Event event, TextWheelView wheelView, TimePickerView2 timePicker) {
        super(1);
        this.titleView = titleView;
        this.startValue = startValue;
        this.endValue = endValue;
        this.wheelView = wheelView;
        this.options = options;
        this.timePicker = timePicker;
        this.durationView = durationView;
        this.mode = mode;
        this.seekBar = seekBar;
        this.offsetHolder = offsetHolder;
        this.dateView = dateView;
        this.event = event;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
        this.activity = activity;
        this.statusView = statusView;
    }
}
