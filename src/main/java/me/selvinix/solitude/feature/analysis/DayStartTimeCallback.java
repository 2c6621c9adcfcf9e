package me.selvinix.solitude.feature.analysis;

import runtime.LambdaBase;

import app.error.Unit;

import functions.Function1;

/**
 * Stores the picked day start offset in milliseconds; a negative value means a start on the
 * previous day.
 */
public final class DayStartTimeCallback extends LambdaBase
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
