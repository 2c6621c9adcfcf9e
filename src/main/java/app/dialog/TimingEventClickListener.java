package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.model.Event;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView;

/**
 * Start time tab click in the timing dialog that reloads every view from the warning start time.
 */
public final class TimingEventClickListener implements View.OnClickListener {
	public final TextView tvStartTime;
	public final TextView tvEndTime;
	public final aa.o_2 editStartTime;
	public final aa.o_2 warningStartTime;
	public final TextWheelView datePicker;
	public final List dateList;
	public final TimePickerView timePicker;
	public final aa.o_2 editEndTime;
	public final int offset;
	public final SeekBar seekBar;
	public final aa.n_2 hintType;
	public final TextView tvHint;
	public final Event timingEvent;
	public final aa.o_2 errorEndTime;
	public final aa.o_2 errorStartTime;
	public final aa.o_2 warningEndTime;
	public final Activity context;
	public final TextView tvDuration;

	public TimingEventClickListener(int offset, Activity context, SeekBar seekBar, TextView tvStartTime, TextView tvEndTime, TextView tvHint, TextView tvDuration, ArrayList dateList, aa.n_2 hintType, aa.o_2 editStartTime, aa.o_2 warningStartTime, aa.o_2 editEndTime, aa.o_2 errorEndTime, aa.o_2 errorStartTime, aa.o_2 warningEndTime, Event timingEvent, TextWheelView datePicker, TimePickerView timePicker) {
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
		TextView tvStartTime = this.tvStartTime;
		aa.i_2.f(tvStartTime, "$tvStartTime");
		TextView tvEndTime = this.tvEndTime;
		aa.i_2.f(tvEndTime, "$tvEndTime");
		aa.o_2 editStartTime = this.editStartTime;
		aa.i_2.f(editStartTime, "$editStartTime");
		aa.o_2 warningStartTime = this.warningStartTime;
		aa.i_2.f(warningStartTime, "$warningStartTime");
		TextWheelView datePicker = this.datePicker;
		aa.i_2.f(datePicker, "$datePicker");
		List dateList = this.dateList;
		aa.i_2.f(dateList, "$dateList");
		TimePickerView timePicker = this.timePicker;
		aa.i_2.f(timePicker, "$timePicker");
		aa.o_2 editEndTime = this.editEndTime;
		aa.i_2.f(editEndTime, "$editEndTime");
		int duration = this.offset;
		SeekBar seekBar = this.seekBar;
		aa.i_2.f(seekBar, "$seekBar");
		aa.n_2 hintType = this.hintType;
		aa.i_2.f(hintType, "$hintType");
		TextView tvHint = this.tvHint;
		aa.i_2.f(tvHint, "$tvHint");
		Event event = this.timingEvent;
		aa.i_2.f(event, "$timingEvent");
		aa.o_2 errorEndTime = this.errorEndTime;
		aa.i_2.f(errorEndTime, "$errorEndTime");
		aa.o_2 errorStartTime = this.errorStartTime;
		aa.i_2.f(errorStartTime, "$errorStartTime");
		aa.o_2 distanceEnd = this.warningEndTime;
		aa.i_2.f(distanceEnd, "$warningEndTime");
		Activity context = this.context;
		aa.i_2.f(context, "$context");
		TextView tvDuration = this.tvDuration;
		aa.i_2.f(tvDuration, "$tvDuration");
		tvStartTime.setSelected(true);
		tvEndTime.setSelected(false);
		// Editing begins at the warning start value, which replaces any start time already being
		// edited.
		editStartTime.a = warningStartTime.a;
		// The wheels are set first; the texts, seek bar, status and duration that follow all read
		// editStartTime.
		TimingDialogInitializer.updateDateWheel(datePicker, dateList, timePicker, editStartTime.a);
		TimingDialogInitializer.updateStartEndText(tvStartTime, editStartTime, tvEndTime, editEndTime);
		TimingDialogInitializer.updateSeekBar(editEndTime, editStartTime, duration, seekBar);
		// The status uses both the warning and the error bounds to choose the hint for the edited
		// range.
		TimingDialogInitializer.updateStatusText(hintType, editEndTime, tvHint, event, editStartTime, errorEndTime, errorStartTime, warningStartTime, distanceEnd, context);
		TimingDialogInitializer.updateDurationText(editEndTime, editStartTime, tvDuration);
	}
}
