/*
 * Confirm-click lambda that builds one epoch-millisecond time from two pickers. The date comes
 * from the timeList entry at the wheel's selected position, and the hour, minute and second come
 * from the time picker. The result is passed to onTimeChanged, and then the dialog is dismissed.
 */
package app.dialog;

import android.view.View;

import java.util.Calendar;
import java.util.List;

import app.dialog2.DialogBuilder;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimeConfirmListener extends Lambda implements Function1 {
	public final TimePickerView2 timePicker;
	public final Function1<Long, Unit> onTimeChanged;
	public final DialogBuilder dialogConfig;
	public final List<Long> timeList;
	public final TextWheelView wheel;

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((View) obj, "it");
		Calendar cal = Calendar.getInstance();
		int position = wheel.getSelectedPosition();
		// The wheel position indexes timeList directly, so both must list the same entries in the
		// same order, or get throws.
		cal.setTimeInMillis(timeList.get(position).longValue());
		Triple time = timePicker.getSelectedTime();
		cal.set(Calendar.HOUR_OF_DAY, ((Number) time.getFirst()).intValue());
		cal.set(Calendar.MINUTE, ((Number) time.getSecond()).intValue());
		// Milliseconds are not reset, so they carry over from the list entry; all fields are set
		// in the default time zone.
		cal.set(Calendar.SECOND, ((Number) time.getThird()).intValue());
		Long selectedTime = cal.getTimeInMillis();
		onTimeChanged.invoke(selectedTime);
		DialogBuilder.dismiss(dialogConfig);
		return Unit.INSTANCE;
	}

	public TimeConfirmListener(TimePickerView2 timePicker, Function1<? super Long, Unit> onTimeChanged, DialogBuilder dialogConfig, List<Long> timeList, TextWheelView wheel) {
		super(1);
		this.timePicker = timePicker;
		this.onTimeChanged = (Function1<Long, Unit>) onTimeChanged;
		this.dialogConfig = dialogConfig;
		this.timeList = timeList;
		this.wheel = wheel;
	}
}
