/*
 * Stores a picked day start time, a long millisecond offset, in the entity and redraws the form;
 * refreshView shows a negative offset as the previous day.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DayStartTimeCallback extends Lambda
		implements Function1 {
	public DayStartTimeCallback(AnalysisEditActivity analysisEditActivity) {
		super(1);
		this.activity = analysisEditActivity;
	}

	public final AnalysisEditActivity activity;

	@Override
	public final Object invoke(Object obj) {
		long longValue = ((Number) obj).longValue();
		AnalysisEditActivity activity = this.activity;
		activity.getEntity().setDayStartTime(longValue);
		activity.refreshView();
		return Unit.INSTANCE;
	}
}
