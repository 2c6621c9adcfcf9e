/*
 * Replaces the filter row at the position captured when the callback was made, saves all rows into
 * the entity as JSON, and redraws the chart.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import app.model.EventFilter;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function1;

public final class FilterUpdateCallback extends Lambda
		implements Function1 {
	public FilterUpdateCallback(AnalysisEditActivity analysisEditActivity, int i) {
		super(1);
		this.activity = analysisEditActivity;
		// The position is fixed at construction, so it must still be a valid row index when the
		// edited filter comes back.
		this.position = i;
	}

	public final AnalysisEditActivity activity;
	public final int position;

	@Override
	public final Object invoke(Object obj) {
		EventFilter eventFilter = (EventFilter) obj;
		Intrinsics.checkNotNullParameter(eventFilter, "it");
		AnalysisEditActivity activity = this.activity;
		activity.getFilterAdapter().setData(position, eventFilter);
		activity.getEntity().setFilters(new Gson().toJson(activity.getFilterAdapter().getData()));
		activity.refreshChart();
		return Unit.INSTANCE;
	}
}
