/*
 * Switches the timing dialog to editing the end time. A click selects the end label and sets the
 * edited end time to the warning end time, or to the current time when that is -1.
 * TimingDialogInitializer then refreshes the date wheel, the start and end text, the seek bar, the
 * status hint and the duration text, in that order. All times live in LongRef holders shared with
 * whoever built this listener, so they see the new end time at once.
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
import kotlin.jvm.internal.Ref.LongRef;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.model.Event;

public final class TimeSelectClickListener implements View.OnClickListener {
    public final TextView startTimeView;
    public final TextView endTimeView;
    /**
     * The end time that each click starts from; -1 makes the click use the current time instead.
     */
    public final LongRef warningEndTimeRef;
    /**
     * Written on each click before any refresh; every refresh below reads it.
     */
    public final LongRef editEndTimeRef;
    public final TextWheelView datePicker;
    public final List dateList;
    public final TimePickerView2 timePicker;
    public final LongRef editStartTimeRef;
    /**
     * Passed unchanged to updateSeekBar.
     */
    public final int mode;
    public final SeekBar seekBar;
    public final IntRef hintType;
    public final TextView tvHint;
    public final Event timingEvent;
    public final LongRef errorEndTimeRef;
    public final LongRef errorStartTimeRef;
    public final LongRef warningStartTimeRef;
    public final Activity context;
    public final TextView durationView;

    /**
     * Parameters come in a different order from the fields, so arguments must follow this order
     * rather than the field list.
     */
    public TimeSelectClickListener(int mode, Activity context, SeekBar seekBar, TextView startTimeView, TextView endTimeView, TextView tvHint, TextView durationView, ArrayList dateList, IntRef hintType, LongRef warningEndTimeRef, LongRef editEndTimeRef, LongRef editStartTimeRef, LongRef errorEndTimeRef, LongRef errorStartTimeRef, LongRef warningStartTimeRef, Event timingEvent, TextWheelView datePicker, TimePickerView2 timePicker) {
        this.startTimeView = startTimeView;
        this.endTimeView = endTimeView;
        this.warningEndTimeRef = warningEndTimeRef;
        this.editEndTimeRef = editEndTimeRef;
        this.datePicker = datePicker;
        this.dateList = dateList;
        this.timePicker = timePicker;
        this.editStartTimeRef = editStartTimeRef;
        this.mode = mode;
        this.seekBar = seekBar;
        this.hintType = hintType;
        this.tvHint = tvHint;
        this.timingEvent = timingEvent;
        this.errorEndTimeRef = errorEndTimeRef;
        this.errorStartTimeRef = errorStartTimeRef;
        this.warningStartTimeRef = warningStartTimeRef;
        this.context = context;
        this.durationView = durationView;
    }

    @Override
    public final void onClick(View view) {
        // These checks throw if any captured value is null, before any view is changed.
        Intrinsics.checkNotNullParameter(this.startTimeView, "$tvStartTime");
        Intrinsics.checkNotNullParameter(this.endTimeView, "$tvEndTime");
        Intrinsics.checkNotNullParameter(this.warningEndTimeRef, "$warningEndTime");
        Intrinsics.checkNotNullParameter(this.editEndTimeRef, "$editEndTime");
        Intrinsics.checkNotNullParameter(this.datePicker, "$datePicker");
        Intrinsics.checkNotNullParameter(this.dateList, "$dateList");
        Intrinsics.checkNotNullParameter(this.timePicker, "$timePicker");
        Intrinsics.checkNotNullParameter(this.editStartTimeRef, "$editStartTime");
        Intrinsics.checkNotNullParameter(this.seekBar, "$seekBar");
        Intrinsics.checkNotNullParameter(this.hintType, "$hintType");
        Intrinsics.checkNotNullParameter(this.tvHint, "$tvHint");
        Intrinsics.checkNotNullParameter(this.timingEvent, "$timingEvent");
        Intrinsics.checkNotNullParameter(this.errorEndTimeRef, "$errorEndTime");
        Intrinsics.checkNotNullParameter(this.errorStartTimeRef, "$errorStartTime");
        Intrinsics.checkNotNullParameter(this.warningStartTimeRef, "$warningStartTime");
        Intrinsics.checkNotNullParameter(this.context, "$context");
        Intrinsics.checkNotNullParameter(this.durationView, "$tvDuration");
        // Only the end label is selected afterwards, marking the end as the field being edited.
        this.startTimeView.setSelected(false);
        this.endTimeView.setSelected(true);
        long endTime = this.warningEndTimeRef.element;
        if (endTime == -1) {
            endTime = System.currentTimeMillis();
        }
        // Example: a warning end of -1 with a current time of 1,000,000 sets the edited end to
        // 1,000,000. Any other warning end is copied as it is.
        this.editEndTimeRef.element = endTime;
        // Each refresh reads the edited start and end from the same shared refs, so all of them
        // show the same values.
        TimingDialogInitializer.updateDateWheel(this.datePicker, this.dateList, this.timePicker, endTime);
        TimingDialogInitializer.updateStartEndText(this.startTimeView, this.editStartTimeRef, this.endTimeView, this.editEndTimeRef);
        TimingDialogInitializer.updateSeekBar(this.editEndTimeRef, this.editStartTimeRef, this.mode, this.seekBar);
        // The status hint receives the error and warning ranges together with the edited times,
        // the running event and the activity.
        TimingDialogInitializer.updateStatusText(this.hintType, this.editEndTimeRef, this.tvHint, this.timingEvent, this.editStartTimeRef, this.errorEndTimeRef, this.errorStartTimeRef, this.warningStartTimeRef, this.warningEndTimeRef, this.context);
        TimingDialogInitializer.updateDurationText(this.editEndTimeRef, this.editStartTimeRef, this.durationView);
    }
}
