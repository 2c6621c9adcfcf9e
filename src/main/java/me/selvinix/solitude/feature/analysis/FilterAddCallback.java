/*
 * Appends a filter row, saves the whole row list into the entity as JSON, and redraws the chart.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import app.model.EventFilter;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function1;

public final class FilterAddCallback extends Lambda implements Function1 {
	public FilterAddCallback(AnalysisEditActivity analysisEditActivity) {
		super(1);
		this.activity = analysisEditActivity;
	}

	public final AnalysisEditActivity activity;

	@Override
	public final Object invoke(Object obj) {
		EventFilter eventFilter = (EventFilter) obj;
		Intrinsics.checkNotNullParameter(eventFilter, "it");
		AnalysisEditActivity activity = this.activity;
		// The add comes first so the JSON written next already holds the new filter.
		activity.getFilterAdapter().addData(eventFilter);
		activity.getEntity().setFilters(new Gson().toJson(activity.getFilterAdapter().getData()));
		activity.refreshChart();
		return Unit.INSTANCE;
	}
}
