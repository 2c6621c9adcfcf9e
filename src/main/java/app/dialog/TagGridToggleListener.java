/*
 * Click lambda that switches the tag list between two layout modes kept under the preference key
 * dialog_event_tag_list_grid, then calls TagEditorSetup.applyLayoutMode with the edit text, title,
 * recycler view, both layout managers and the three adapters. The stored number is the only state
 * this class writes. applyLayoutMode takes no mode argument, so the new value is written before
 * that call.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eventtag.EventTagEditAdapter;
import eventtag.EventTagGridAdapter;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagGridToggleListener extends Lambda implements Function1 {
	public final EditText editText;
	public final TextView titleView;
	public final RecyclerView recyclerView;
	public final LinearLayoutManager linearLayoutManager;
	public final EventTagEditAdapter selectedGroup;
	public final GridLayoutManager gridLayoutManager;
	public final EventTagGridAdapter callbackProvider;
	public final EventTagEditAdapter otherGroup;

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((View) obj, "it");
		// Flip the stored layout mode and re-apply it to the tag list
		int currentMode = ((Number) AppUtils.get(0, "dialog_event_tag_list_grid")).intValue();
		// Only 0 maps to 1; any other stored value, such as 1 or 5, maps to 0, so after a click
		// the stored mode is always 0 or 1.
		int newMode = (currentMode == 0) ? 1 : 0;
		AppUtils.put(newMode, "dialog_event_tag_list_grid");
		TagEditorSetup.applyLayoutMode(editText, titleView, recyclerView, linearLayoutManager, selectedGroup, gridLayoutManager, callbackProvider, otherGroup);
		return Unit.INSTANCE;
	}

	public TagGridToggleListener(EditText editText, TextView titleView, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, EventTagEditAdapter selectedGroup, GridLayoutManager gridLayoutManager, EventTagGridAdapter callbackProvider, EventTagEditAdapter otherGroup) {
		super(1);
		this.editText = editText;
		this.titleView = titleView;
		this.recyclerView = recyclerView;
		this.linearLayoutManager = linearLayoutManager;
		this.selectedGroup = selectedGroup;
		this.gridLayoutManager = gridLayoutManager;
		this.callbackProvider = callbackProvider;
		this.otherGroup = otherGroup;
	}
}
