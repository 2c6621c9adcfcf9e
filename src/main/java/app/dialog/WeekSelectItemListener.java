/*
 * Item-click listener for a repeat-date grid. It toggles the tapped day in the adapter's selected
 * positions, refreshes the adapter, and rebuilds the hint through RepeatDialog.bindRepeatText with
 * the week, month and year lists and the shared cycle ref.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.task.listeners.RepeatDateAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class WeekSelectItemListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
	public final RepeatDateAdapter adapter;
	public final TextView tvHint;
	public final ObjectRef cycle;
	public final List weekList;
	public final List monthList;
	public final List yearList;

	public WeekSelectItemListener(TextView tvHint, List weekList, List monthList, List yearList, ObjectRef cycle, RepeatDateAdapter adapter) {
		super();
		this.adapter = adapter;
		this.tvHint = tvHint;
		this.cycle = cycle;
		this.weekList = weekList;
		this.monthList = monthList;
		this.yearList = yearList;
	}

	@Override
	public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
		RepeatDateAdapter selectedAdapter = this.adapter;
		// The captured values and the clicked view are null-checked; the callback's own adapter
		// argument is not used, because the captured RepeatDateAdapter is the one that changes.
		Intrinsics.checkNotNullParameter(selectedAdapter, "$adapter");
		TextView tvHint = this.tvHint;
		Intrinsics.checkNotNullParameter(tvHint, "$tvHint");
		ObjectRef cycle = this.cycle;
		Intrinsics.checkNotNullParameter(cycle, "$cycle");
		List weekList = this.weekList;
		Intrinsics.checkNotNullParameter(weekList, "$weekList");
		List monthList = this.monthList;
		Intrinsics.checkNotNullParameter(monthList, "$monthList");
		List yearList = this.yearList;
		Intrinsics.checkNotNullParameter(yearList, "$yearList");
		Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
		// Item positions start at 0, stored selections start at 1
		int selectedDay = position + 1;
		// A tap adds the day if it is absent and removes it if it is present; tapping position 2
		// twice adds 3 and then removes it.
		if (selectedAdapter.getSelectedPositions().contains(selectedDay)) {
			selectedAdapter.getSelectedPositions().remove(selectedDay);
		} else {
			selectedAdapter.getSelectedPositions().add(selectedDay);
		}
		// The full refresh runs before the hint is rebuilt, so the grid and the hint both change
		// on the same click.
		selectedAdapter.notifyDataSetChanged();
		RepeatDialog.bindRepeatText(tvHint, weekList, monthList, yearList, cycle, selectedAdapter);
	}
}
