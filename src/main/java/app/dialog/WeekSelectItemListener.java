package app.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.task.listeners.SelectableAdapter;

/**
 * Toggles a day in the repeat selection and refreshes the summary text.
 */
public final class WeekSelectItemListener implements u4.b_2 {
	public final SelectableAdapter adapter;
	public final TextView tvHint;
	public final aa.p_2 cycle;
	public final List weekList;
	public final List monthList;
	public final List yearList;

	public WeekSelectItemListener(TextView tvHint, ArrayList weekList, ArrayList monthList, ArrayList yearList, aa.p_2 cycle, SelectableAdapter adapter) {
		super();
		this.adapter = adapter;
		this.tvHint = tvHint;
		this.cycle = cycle;
		this.weekList = weekList;
		this.monthList = monthList;
		this.yearList = yearList;
	}

	@Override
	public final void d(r4.g adapter, View view, int position) {
		SelectableAdapter selectedAdapter = this.adapter;
		aa.i_2.f(selectedAdapter, "$adapter");
		TextView tvHint = this.tvHint;
		aa.i_2.f(tvHint, "$tvHint");
		aa.p_2 cycle = this.cycle;
		aa.i_2.f(cycle, "$cycle");
		List weekList = this.weekList;
		aa.i_2.f(weekList, "$weekList");
		List monthList = this.monthList;
		aa.i_2.f(monthList, "$monthList");
		List yearList = this.yearList;
		aa.i_2.f(yearList, "$yearList");
		aa.i_2.f(view, "<anonymous parameter 1>");
		// Item positions start at 0, stored selections start at 1
		int selectedDay = position + 1;
		// Toggling means a second tap removes the day again, so no day is stored twice.
		if (selectedAdapter.selected.contains(selectedDay)) {
			// If selected is a List, remove(int) drops the element at that index instead of the
			// value selectedDay.
			selectedAdapter.selected.remove(selectedDay);
		} else {
			selectedAdapter.selected.add(selectedDay);
		}
		selectedAdapter.notifyItems();
		// The hint is rebuilt after each toggle, so the text always matches the selection.
		RepeatDialog.bindRepeatText(tvHint, weekList, monthList, yearList, cycle, selectedAdapter);
	}
}
