/*
 * Counterpart of DatePickerSelectListener: the tab click sets the shared dateState flag to false,
 * selects the clicked tab, deselects the other one and rebinds the date views. Before rebinding,
 * it fills dateValues[1] with the current time when that slot is empty, so the shared array must
 * hold at least two entries.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.selvinix.solitude.widget.wheelview.DatePickerView;
import app.util.DateUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Tab click that switches the picker to the mode marked by dateState.element = false.
 */
public final class DatePickerTabListener extends Lambda implements Function1 {
	public final BooleanRef dateState;
	public final TextView selectedView;
	public final String[] dateValues;
	public final DatePickerView datePicker;
	public final Function4<Integer, Integer, Integer, Boolean, Unit> onDateSelected;

	@Override
	public final Object invoke(Object obj) {
		View selectedTab = (View) obj;
		Intrinsics.checkNotNullParameter(selectedTab, "it");
		dateState.element = false;
		selectedTab.setSelected(true);
		selectedView.setSelected(false);
		String[] dateValues = this.dateValues;
		// TextUtils.isEmpty is true for both null and "", so either case is replaced; a value that
		// is already present is kept.
		if (TextUtils.isEmpty(dateValues[1])) {
			String currentTime = DateUtils.curTime();
			Intrinsics.checkNotNullExpressionValue(currentTime, "curTime()");
			// The write goes into the shared array, so later binds from either listener see the
			// filled value.
			dateValues[1] = currentTime;
		}
		DatePickerBinder.bindDateViews(dateState, dateValues, datePicker, onDateSelected);
		return Unit.INSTANCE;
	}

	public DatePickerTabListener(BooleanRef dateState, TextView selectedView, String[] dateValues, DatePickerView datePicker, DatePickedListener onDateSelected) {
		super(1);
		this.dateState = dateState;
		this.selectedView = selectedView;
		this.dateValues = dateValues;
		this.datePicker = datePicker;
		this.onDateSelected = onDateSelected;

	}
}
