/*
 * Tab-click lambda for a date dialog that sets the shared dateState flag to true, marks the
 * clicked tab selected and the other tab unselected, then rebinds the picker through
 * DatePickerBinder.bindDateViews. It pairs with DatePickerTabListener, which sets the same flag to
 * false, so both must hold the same BooleanRef and the same dateValues array.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import me.selvinix.solitude.widget.wheelview.DatePickerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Tab click that switches the date picker to the mode marked by dateState.element = true.
 */
public final class DatePickerSelectListener extends Lambda implements Function1 {
	public final BooleanRef dateState;
	public final TextView selectedView;
	public final String[] dateValues;
	public final DatePickerView datePicker;
	public final Function4<Integer, Integer, Integer, Boolean, Unit> onDateSelected;

	@Override
	public final Object invoke(Object obj) {
		View v = (View) obj;
		Intrinsics.checkNotNullParameter(v, "it");
		// bindDateViews is given this flag, so it is updated first, before the rebind, to pass
		// along the new mode.
		dateState.element = true;
		v.setSelected(true);
		selectedView.setSelected(false);
		DatePickerView picker = this.datePicker;
		Function4<Integer, Integer, Integer, Boolean, Unit> callback = this.onDateSelected;
		DatePickerBinder.bindDateViews(dateState, dateValues, picker, callback);
		return Unit.INSTANCE;
	}

	public DatePickerSelectListener(BooleanRef dateState, TextView selectedView, String[] dateValues, DatePickerView datePicker, DatePickedListener onDateSelected) {
		super(1);
		this.dateState = dateState;
		this.selectedView = selectedView;
		this.dateValues = dateValues;
		this.datePicker = datePicker;
		this.onDateSelected = onDateSelected;

	}
}
