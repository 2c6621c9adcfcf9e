/*
 * Click handler that hands every value it captured, plus the fixed argument 10, to
 * TimingDialogInitializer.applyTimeOffset and does nothing else. The Ref fields are Kotlin's
 * shared mutable boxes: applyTimeOffset and any other closure holding the same Ref read and write
 * one shared value, so the count, min/max, range, step and offset stay in step across the dialog's
 * handlers. The views, wheel, picker and seek bar are passed as they are, so the delegate can
 * update them in place.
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.model.Event;

public final class ApplyChartAction extends Lambda implements Function1 {
   public final Activity activity;
   public final TextView hintView;
   public final Event config;
   /**
    * Shared box; writes made through it by applyTimeOffset are seen by every closure holding the
    * same Ref.
    */
   public final Ref.LongRef minValueHolder;
   public final Ref.IntRef countHolder;
   public final TextView valueView;
   public final Ref.LongRef maxValueHolder;
   public final Ref.LongRef rangeStart;
   public final Ref.LongRef offsetHolder;
   public final Ref.LongRef stepHolder;
   public final TextWheelView wheelView;
   /**
    * Label list shared with the wheel view's other handlers; it is passed on, not copied.
    */
   public final List<String> labels;
   public final Ref.LongRef rangeEnd;
   public final TextView summaryView;
   public final TimePickerView2 timePicker;
   public final SeekBar seekBar;
   public final TextView titleView;
   /**
    * Passed straight through; this class never branches on it.
    */
   public final int type;

      public ApplyChartAction(int type, Activity activity, SeekBar seekBar, TextView titleView, TextView summaryView, TextView valueView,
              TextView hintView, ArrayList labels, Ref.IntRef countHolder, Ref.LongRef minValueHolder, Ref.LongRef maxValueHolder,
              Ref.LongRef rangeStart, Ref.LongRef rangeEnd, Ref.LongRef stepHolder, Ref.LongRef offsetHolder, Event config,
              TextWheelView wheelView, TimePickerView2 timePicker) {
         super(1);
         this.titleView = titleView;
         this.minValueHolder = minValueHolder;
         this.maxValueHolder = maxValueHolder;
         this.wheelView = wheelView;
         this.labels = labels;
         this.timePicker = timePicker;
         this.summaryView = summaryView;
         this.type = type;
         this.seekBar = seekBar;
         this.countHolder = countHolder;
         this.valueView = valueView;
         this.config = config;
         this.rangeStart = rangeStart;
         this.rangeEnd = rangeEnd;
         this.stepHolder = stepHolder;
         this.offsetHolder = offsetHolder;
         this.activity = activity;
         this.hintView = hintView;
      }

   @Override
   public final Object invoke(Object o) {
      // The clicked view is only checked for null; it is not otherwise used.
      Intrinsics.checkNotNullParameter((View) o, "it");
      // The argument order differs from the constructor's, and the trailing 10 is fixed for this
      // handler.
      TimingDialogInitializer.applyTimeOffset(this.titleView, this.minValueHolder, this.maxValueHolder, this.wheelView, this.labels, this.timePicker, this.summaryView, this.type, this.seekBar, this.countHolder, this.valueView, this.config, this.rangeStart, this.rangeEnd, this.stepHolder, this.offsetHolder, this.activity, this.hintView, 10);
      return Unit.INSTANCE;
   }
}
