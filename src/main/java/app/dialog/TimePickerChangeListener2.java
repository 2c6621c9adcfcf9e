/*
 * Time-picker change lambda that writes the picked hour and minute into an EventFilter and
 * refreshes the matching label. The filter type chooses the target: for types 0 and 1, the
 * selection state of the start label decides between start and end time, and for any other type
 * the value becomes the duration. The picker's seconds are ignored in every branch.
 */
package app.dialog;

import android.widget.TextView;

import app.date.DateFormatter;
import app.model.EventFilter;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.util.DateUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimePickerChangeListener2 extends Lambda<Unit> implements Function4<TimePickerView2, Integer, Integer, Integer, Unit> {
	public final EventFilter timeRange;
	public final TextView startTimeView;
	public final TextView endTimeView;
	public final TextView durationView;

	@Override
	public final Unit invoke(TimePickerView2 picker, Integer hour, Integer minute, Integer second) {
		int minuteValue = minute.intValue();
		int hourValue = hour.intValue();
		Intrinsics.checkNotNullParameter(picker, "<anonymous parameter 0>");
		EventFilter timeRange = this.timeRange;
		TextView startTimeView = this.startTimeView;
		TextView durationView = this.durationView;
		// Types 0 and 1 edit the start or end time, any other type edits the duration
		if (timeRange.getType() == 0 || timeRange.getType() == 1) {
			// Any state other than a selected start label writes the end time.
			if (startTimeView.isSelected()) {
				// Hour 2 and minute 15 give 2 * HOUR_MILLIS + 15 * MINUTE_MILLIS, an offset in
				// milliseconds that is then formatted as a short time.
				timeRange.setStartTime((hourValue * DateUtils.HOUR_MILLIS) + (minuteValue * DateUtils.MINUTE_MILLIS));
				startTimeView.setText(DateUtils.format(DateUtils.toDate(timeRange.getStartTime()), DateFormatter.INSTANCE.shortTime()));
			} else {
				timeRange.setEndTime((hourValue * DateUtils.HOUR_MILLIS) + (minuteValue * DateUtils.MINUTE_MILLIS));
				TextView endTimeView = this.endTimeView;
				endTimeView.setText(DateUtils.format(DateUtils.toDate(timeRange.getEndTime()), DateFormatter.INSTANCE.shortTime()));
			}
		} else {
			timeRange.setDuration((hourValue * DateUtils.HOUR_MILLIS) + (minuteValue * DateUtils.MINUTE_MILLIS));
			// The duration uses the same hour-and-minute sum as the start and end branches, but is
			// formatted as a duration.
			durationView.setText(DateUtils.formatDuration(timeRange.getDuration(), false));
		}
		return Unit.INSTANCE;
	}

	public TimePickerChangeListener2(EventFilter timeRange, TextView startTimeView, TextView endTimeView, TextView durationView) {
		super(4);
		this.timeRange = timeRange;
		this.startTimeView = startTimeView;
		this.endTimeView = endTimeView;
		this.durationView = durationView;
	}
}
