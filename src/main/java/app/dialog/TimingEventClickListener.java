/*
 * Click listener that makes the start time the edited end of a timing dialog's range. It selects
 * the start label, deselects the end label and resets the edited start time to the value in
 * warningStartTime. It then refreshes the date wheel, the start and end labels, the seek bar, the
 * status hint and the duration label through TimingDialogInitializer. The LongRef and IntRef
 * values are shared by reference with the code that built the listener, so the reset is seen by
 * every other holder of those refs.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.model.Event;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.LongRef;

public final class TimingEventClickListener implements View.OnClickListener {
	public final TextView tvStartTime;
	public final TextView tvEndTime;
	public final LongRef editStartTime;
	public final LongRef warningStartTime;
	public final TextWheelView datePicker;
	public final List dateList;
	public final TimePickerView2 timePicker;
	public final LongRef editEndTime;
	public final int offset;
	public final SeekBar seekBar;
	public final IntRef hintType;
	public final TextView tvHint;
	public final Event timingEvent;
	public final LongRef errorEndTime;
	public final LongRef errorStartTime;
	public final LongRef warningEndTime;
	public final Activity context;
	public final TextView tvDuration;

	public TimingEventClickListener(int offset, Activity context, SeekBar seekBar, TextView tvStartTime, TextView tvEndTime, TextView tvHint, TextView tvDuration, ArrayList dateList, IntRef hintType, LongRef editStartTime, LongRef warningStartTime, LongRef editEndTime, LongRef errorEndTime, LongRef errorStartTime, LongRef warningEndTime, Event timingEvent, TextWheelView datePicker, TimePickerView2 timePicker) {
		this.tvStartTime = tvStartTime;
		this.tvEndTime = tvEndTime;
		this.editStartTime = editStartTime;
		this.warningStartTime = warningStartTime;
		this.datePicker = datePicker;
		this.dateList = dateList;
		this.timePicker = timePicker;
		this.editEndTime = editEndTime;
		this.offset = offset;
		this.seekBar = seekBar;
		this.hintType = hintType;
		this.tvHint = tvHint;
		this.timingEvent = timingEvent;
		this.errorEndTime = errorEndTime;
		this.errorStartTime = errorStartTime;
		this.warningEndTime = warningEndTime;
		this.context = context;
		this.tvDuration = tvDuration;
	}

	@Override
	public final void onClick(View view) {
		// Every captured reference is null-checked before use, so a listener built with a null
		// reference throws on the first click before any view changes.
		TextView tvStartTime = this.tvStartTime;
		Intrinsics.checkNotNullParameter(tvStartTime, "$tvStartTime");
		TextView tvEndTime = this.tvEndTime;
		Intrinsics.checkNotNullParameter(tvEndTime, "$tvEndTime");
		LongRef editStartTime = this.editStartTime;
		Intrinsics.checkNotNullParameter(editStartTime, "$editStartTime");
		LongRef warningStartTime = this.warningStartTime;
		Intrinsics.checkNotNullParameter(warningStartTime, "$warningStartTime");
		TextWheelView datePicker = this.datePicker;
		Intrinsics.checkNotNullParameter(datePicker, "$datePicker");
		List dateList = this.dateList;
		Intrinsics.checkNotNullParameter(dateList, "$dateList");
		TimePickerView2 timePicker = this.timePicker;
		Intrinsics.checkNotNullParameter(timePicker, "$timePicker");
		LongRef editEndTime = this.editEndTime;
		Intrinsics.checkNotNullParameter(editEndTime, "$editEndTime");
		// The int offset is copied into a local named duration and passed to updateSeekBar; as a
		// primitive, it needs no null check.
		int duration = this.offset;
		SeekBar seekBar = this.seekBar;
		Intrinsics.checkNotNullParameter(seekBar, "$seekBar");
		IntRef hintType = this.hintType;
		Intrinsics.checkNotNullParameter(hintType, "$hintType");
		TextView tvHint = this.tvHint;
		Intrinsics.checkNotNullParameter(tvHint, "$tvHint");
		Event event = this.timingEvent;
		Intrinsics.checkNotNullParameter(event, "$timingEvent");
		LongRef errorEndTime = this.errorEndTime;
		Intrinsics.checkNotNullParameter(errorEndTime, "$errorEndTime");
		LongRef errorStartTime = this.errorStartTime;
		Intrinsics.checkNotNullParameter(errorStartTime, "$errorStartTime");
		LongRef distanceEnd = this.warningEndTime;
		Intrinsics.checkNotNullParameter(distanceEnd, "$warningEndTime");
		Activity context = this.context;
		Intrinsics.checkNotNullParameter(context, "$context");
		TextView tvDuration = this.tvDuration;
		Intrinsics.checkNotNullParameter(tvDuration, "$tvDuration");
		// The selection moves to the start label and off the end label before any refresh, so the
		// helpers run with the start label active.
		tvStartTime.setSelected(true);
		tvEndTime.setSelected(false);
		// The edited start time is reset to warningStartTime, replacing its previous value; the
		// edited end time is left unchanged.
		editStartTime.element = warningStartTime.element;
		// Each helper below takes editStartTime after the reset, so this assignment must stay
		// ahead of them.
		TimingDialogInitializer.updateDateWheel(datePicker, dateList, timePicker, editStartTime.element);
		TimingDialogInitializer.updateStartEndText(tvStartTime, editStartTime, tvEndTime, editEndTime);
		// updateSeekBar receives both edited ends and the offset, so it works from the new start
		// and the unchanged end.
		TimingDialogInitializer.updateSeekBar(editEndTime, editStartTime, duration, seekBar);
		// The status update gets the warning and error bounds for both ends, the hint type ref and
		// the activity; warningEndTime arrives through the local distanceEnd.
		TimingDialogInitializer.updateStatusText(hintType, editEndTime, tvHint, event, editStartTime, errorEndTime, errorStartTime, warningStartTime, distanceEnd, context);
		// The duration label is refreshed last, from the same pair of edited times.
		TimingDialogInitializer.updateDurationText(editEndTime, editStartTime, tvDuration);
	}
}
