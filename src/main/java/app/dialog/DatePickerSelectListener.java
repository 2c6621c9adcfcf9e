package app.dialog;

import android.view.View;
import android.widget.TextView;

import me.selvinix.solitude.widget.wheelview.DatePickerView;

/**
 * Tab click that switches the date picker to the mode marked by dateState.a = true.
 */
public final class DatePickerSelectListener extends aa.j_2 implements z9.l_2 {
	public final aa.l_2 dateState;
	public final TextView selectedView;
	public final String[] dateValues;
	public final DatePickerView datePicker;
	public final z9.r_2<Integer, Integer, Integer, Boolean, p9.i_2> onDateSelected;

	@Override
	public final Object invoke(Object obj) {
		View v = (View) obj;
		aa.i_2.f(v, "it");
		// The flag has to be set before binding, as bindDateViews reads it to choose what to show.
		dateState.a = true;
		v.setSelected(true);
		// Clearing the other tab keeps only one of the two tabs selected.
		selectedView.setSelected(false);
		DatePickerView picker = this.datePicker;
		z9.r_2<Integer, Integer, Integer, Boolean, p9.i_2> callback = this.onDateSelected;
		DatePickerBinder.bindDateViews(dateState, dateValues, picker, callback);
		return p9.i_2.a;
	}

	public DatePickerSelectListener(aa.l_2 dateState, TextView selectedView, String[] dateValues, DatePickerView datePicker, DatePickedListener onDateSelected) {
		super(1);
		this.dateState = dateState;
		this.selectedView = selectedView;
		this.dateValues = dateValues;
		this.datePicker = datePicker;
		this.onDateSelected = onDateSelected;

	}
}
