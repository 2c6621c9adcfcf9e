package me.selvinix.solitude.feature.analysis;

import runtime.LambdaBase;

import app.error.Unit;

import me.selvinix.solitude.data.db.AnalysisDBHelper;

import functions.Function0;

/**
 * Deletes the config being edited, then closes the screen.
 */
public final class DeleteAction extends LambdaBase implements Function0 {
	public DeleteAction(AnalysisEditActivity analysisEditActivity) {
		super(0);
		this.activity = analysisEditActivity;
	}

	public final AnalysisEditActivity activity;

	@Override
	public final Object invoke() {
		AnalysisDBHelper.INSTANCE.delete(activity.getEntity());
		activity.finish();
		return Unit.INSTANCE;
	}
}
