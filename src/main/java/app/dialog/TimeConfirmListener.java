package app.dialog;

import android.view.View;

import java.util.Calendar;
import java.util.List;

import dialogs.DialogBuilder;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView;

/**
 * Confirm button that combines the chosen day with the wheel's time of day.
 */
public final class TimeConfirmListener extends aa.j_2 implements z9.l_2 {
	public final TimePickerView timePicker;
	public final z9.l_2<Long, p9.i_2> onTimeChanged;
	public final DialogBuilder dialogConfig;
	public final List<Long> timeList;
	public final TextWheelView wheel;

	@Override
	public final Object invoke(Object obj) {
		aa.i_2.f((View) obj, "it");
		Calendar cal = Calendar.getInstance();
		int position = wheel.getSelectedPosition();
		// The date comes from the day list at the wheel's position; the position has to be a valid
		// index.
		cal.setTimeInMillis(timeList.get(position).longValue());
		p9.f_2 time = timePicker.getSelectedTime();
		cal.set(Calendar.HOUR_OF_DAY, ((Number) time.a).intValue());
		cal.set(Calendar.MINUTE, ((Number) time.b).intValue());
		// Milliseconds are not reset, so the result keeps those of the day entry.
		cal.set(Calendar.SECOND, ((Number) time.c).intValue());
		Long selectedTime = cal.getTimeInMillis();
		onTimeChanged.invoke(selectedTime);
		// The callback runs before the dialog is dismissed.
		DialogBuilder.dismiss(dialogConfig);
		return p9.i_2.a;
	}

	public TimeConfirmListener(TimePickerView timePicker, z9.l_2<? super Long, p9.i_2> onTimeChanged, DialogBuilder dialogConfig, List<Long> timeList, TextWheelView wheel) {
		super(1);
		this.timePicker = timePicker;
		this.onTimeChanged = (z9.l_2<Long, p9.i_2>) onTimeChanged;
		this.dialogConfig = dialogConfig;
		this.timeList = timeList;
		this.wheel = wheel;
	}
}
