package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.selvinix.solitude.widget.wheelview.DatePickerView;
import utils.DateUtils;

/**
 * Tab click that switches the picker to the mode marked by dateState.a = false.
 */
public final class DatePickerTabListener extends aa.j_2 implements z9.l_2 {
	public final aa.l_2 dateState;
	public final TextView selectedView;
	public final String[] dateValues;
	public final DatePickerView datePicker;
	public final z9.r_2<Integer, Integer, Integer, Boolean, p9.i_2> onDateSelected;

	@Override
	public final Object invoke(Object obj) {
		View selectedTab = (View) obj;
		aa.i_2.f(selectedTab, "it");
		dateState.a = false;
		selectedTab.setSelected(true);
		selectedView.setSelected(false);
		String[] dateValues = this.dateValues;
		// A blank second value is filled with the current time so the picker always has a value to
		// bind.
		if (TextUtils.isEmpty(dateValues[1])) {
			String currentTime = DateUtils.currentTime();
			aa.i_2.e(currentTime, "curTime()");
			// This writes into the shared array, so the filled-in value stays after the click.
			dateValues[1] = currentTime;
		}
		DatePickerBinder.bindDateViews(dateState, dateValues, datePicker, onDateSelected);
		return p9.i_2.a;
	}

	public DatePickerTabListener(aa.l_2 dateState, TextView selectedView, String[] dateValues, DatePickerView datePicker, DatePickedListener onDateSelected) {
		super(1);
		this.dateState = dateState;
		this.selectedView = selectedView;
		this.dateValues = dateValues;
		this.datePicker = datePicker;
		this.onDateSelected = onDateSelected;

	}
}
