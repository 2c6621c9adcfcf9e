/*
 * Click handler for a -5 time step. It forwards all its captured views, the wheel, picker, seek
 * bar and holders to TimingDialogInitializer.applyTimeOffset with an offset of -5, and that method
 * performs the change. The class itself keeps no logic. Its holders are shared Ref objects, so a
 * change made through them is seen by any other listener given the same holders.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.Unit;
import app.model.Event;
import kotlin.jvm.functions.Function1;

public final class StepTimeClick extends Lambda implements Function1 {
    public final Activity context;
    public final TextView hourLabel;
    public final TextWheelView hourWheel;
    public final List<String> hourItems;
    public final TimePickerView2 timePicker;
    public final TextView minuteLabel;
    public final int maxValue;
    public final SeekBar seekBar;
    public final IntRef stepHolder;
    public final TextView summaryLabel;
    public final Event planHolder;
    public final LongRef startHolder;
    public final LongRef endHolder;
    public final LongRef stateHolder1;
    public final LongRef stateHolder2;
    public final LongRef stateHolder3;
    public final LongRef stateHolder4;
    public final TextView valueLabel;

    /**
     * Parameter order differs from field order. textView to textView4 go to hourLabel,
     * minuteLabel, summaryLabel and valueLabel. The first two LongRefs become startHolder and
     * endHolder, and the remaining four fill stateHolder1 to stateHolder4 in order.
     */
    public StepTimeClick(int maxValue, Activity activity, SeekBar seekBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, ArrayList<String> list, IntRef intRef, LongRef longRef, LongRef longRef2, LongRef longRef3, LongRef longRef4, LongRef longRef5, LongRef longRef6, Event event, TextWheelView textWheelView, TimePickerView2 timePickerView) {
        super(1);
        this.hourLabel = textView;
        this.startHolder = longRef;
        this.endHolder = longRef2;
        this.hourWheel = textWheelView;
        this.hourItems = list;
        this.timePicker = timePickerView;
        this.minuteLabel = textView2;
        this.maxValue = maxValue;
        this.seekBar = seekBar;
        this.stepHolder = intRef;
        this.summaryLabel = textView3;
        this.planHolder = event;
        this.stateHolder1 = longRef3;
        this.stateHolder2 = longRef4;
        this.stateHolder3 = longRef5;
        this.stateHolder4 = longRef6;
        this.context = activity;
        this.valueLabel = textView4;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // This argument order differs from both the constructor and the field order. Most
        // neighbouring arguments share a type, so a swap would still compile. Keep positions
        // matched when editing. The offset -5 is the only value not taken from a field.
        TimingDialogInitializer.applyTimeOffset(this.hourLabel, this.startHolder, this.endHolder, this.hourWheel, this.hourItems, this.timePicker, this.minuteLabel, this.maxValue, this.seekBar, this.stepHolder, this.summaryLabel, this.planHolder, this.stateHolder1, this.stateHolder2, this.stateHolder3, this.stateHolder4, this.context, this.valueLabel, -5);
        return Unit.INSTANCE;
    }
}
