/*
 * Wraps a click on a time-offset control as a one-argument Kotlin function. The constructor
 * captures the dialog's views, the tag list, an event and seven Kotlin Ref boxes, one IntRef and
 * six LongRef. invoke forwards all of them, with the mode and step, to
 * TimingDialogInitializer.applyTimeOffset. The Ref boxes are shared by reference with whoever
 * built this object, so any value applyTimeOffset writes into them is visible there too.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.Unit;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.model.Event;

public final class TimeRangeApplyClick extends Lambda implements Function1 {

    public final int mode;
    public final int step;

    /**
     * Arguments map to fields in declaration order, starting with mode; applyTimeOffset takes them
     * in a different order, so a new value must be threaded through both lists by name, not by
     * position.
     */
    public TimeRangeApplyClick(int i2, Activity activity2, SeekBar seekBar2, TextView textView, TextView textView2, TextView textView3, TextView textView4, ArrayList arrayList, IntRef intHolder, LongRef longRef, LongRef longRef2, LongRef longRef3, LongRef longRef4, LongRef longRef5, LongRef longRef6, Event event, TextWheelView textWheelView, TimePickerView2 timePickerView, int step) {
        // Arity 1: the function receives the clicked View.
        super(1);
        this.mode = i2;
        this.activity = activity2;
        this.seekBar = seekBar2;
        this.titleView = textView;
        this.hintView = textView2;
        this.subtitleView = textView3;
        this.infoView = textView4;
        this.tagList = arrayList;
        this.adapterHolder = intHolder;
        this.startHolder = longRef;
        this.endHolder = longRef2;
        this.pickerA = longRef3;
        this.pickerB = longRef4;
        this.pickerC = longRef5;
        this.pickerD = longRef6;
        this.itemState = event;
        this.wheelView = textWheelView;
        this.timePicker = timePickerView;
        this.step = step;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        // Throws NullPointerException naming it if the View is null, before any field is used.
        Intrinsics.checkNotNullParameter(it, "it");
        // The step (1 or 5) and the captured mode are passed through unchanged; the click itself adds
        // nothing but the trigger.
        TimingDialogInitializer.applyTimeOffset(this.titleView, this.startHolder, this.endHolder, this.wheelView, this.tagList, this.timePicker, this.hintView, this.mode, this.seekBar, this.adapterHolder, this.subtitleView, this.itemState, this.pickerA, this.pickerB, this.pickerC, this.pickerD, this.activity, this.infoView, this.step);
        return Unit.INSTANCE;
    }

    public final Activity activity;

    public final TextWheelView wheelView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final SeekBar seekBar;

    public final LongRef endHolder;

    public final Event itemState;

    public final List<String> tagList;

    public final TimePickerView2 timePicker;

    public final TextView infoView;

    public final LongRef startHolder;

    /**
     * The four picker boxes are passed to applyTimeOffset as A, B, C, D, in that order, right
     * after itemState.
     */
    public final LongRef pickerA;

    public final LongRef pickerB;

    public final LongRef pickerC;

    public final LongRef pickerD;

    public final IntRef adapterHolder;

    public final TextView hintView;

}
