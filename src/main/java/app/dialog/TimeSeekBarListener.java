/*
 * Seek-bar listener for a start/end time editor in which the bar's progress is the span in
 * minutes. On a user-driven change it moves either the start or the end, depending on whether the
 * start text view is selected, so the two end up progress minutes apart. The other time is kept.
 * The new value is written into the shared LongRefs, which the TimingDialogInitializer helpers
 * then read to refresh the date wheel, the start/end labels, the status text and the duration
 * text.
 */
package app.dialog;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import kotlin.jvm.internal.Ref;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.model.Event;

public final class TimeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView tvStart;
    public final Ref.LongRef startOffset;
    public final Ref.LongRef endOffset;
    public final TextWheelView wheelView;
    public final List<String> labels;
    public final TimePickerView2 timePicker;
    public final TextView tvEnd;
    public final Ref.IntRef editType;
    public final TextView tvDuration;
    public final Event event;
    public final Ref.LongRef bound1;
    public final Ref.LongRef bound2;
    public final Ref.LongRef bound3;
    public final Ref.LongRef bound4;
    public final Activity activity;
    public final TextView tvResult;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made from code are ignored, so setting the bar programmatically does
        // not move either time.
        if (fromUser) {
            boolean selected = tvStart.isSelected();
            if (selected) {
                // 操作的是开始时间，所以对应着结束时间不变，开始时间由结束时间除去偏移量确定
                TimingDialogInitializer.updateDateWheel(wheelView, labels, timePicker,
                        startOffset.element = endOffset.element - progress * DateUtils.MINUTE_MILLIS);
            } else {
                // 操作的是结束时间，所以对应着开始时间不变，结束时间重新确定
                long start = startOffset.element;
                TimingDialogInitializer.updateDateWheel(wheelView, labels, timePicker,
                        endOffset.element = progress * DateUtils.MINUTE_MILLIS + start);
            }
            // These run after the refs are updated, since each reads the new start and end from
            // them.
            TimingDialogInitializer.updateStartEndText(tvStart, startOffset, tvEnd, endOffset);
            TimingDialogInitializer.updateStatusText(editType, endOffset, tvDuration, event, startOffset, bound1, bound2, bound3,
                    bound4, activity);
            TimingDialogInitializer.updateDurationText(endOffset, startOffset, tvResult);
        }
    }

    public TimeSeekBarListener(TextView tvStart, Ref.LongRef startOffset, Ref.LongRef endOffset, TextWheelView wheelView,
            ArrayList labels, TimePickerView2 timePicker, TextView tvEnd, Ref.IntRef editType, TextView tvDuration,
            Event event, Ref.LongRef bound1, Ref.LongRef bound2, Ref.LongRef bound3, Ref.LongRef bound4,
            Activity activity, TextView tvResult) {
        this.tvStart = tvStart;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.wheelView = wheelView;
        this.labels = labels;
        this.timePicker = timePicker;
        this.tvEnd = tvEnd;
        this.editType = editType;
        this.tvDuration = tvDuration;
        this.event = event;
        this.bound1 = bound1;
        this.bound2 = bound2;
        this.bound3 = bound3;
        this.bound4 = bound4;
        this.activity = activity;
        this.tvResult = tvResult;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
