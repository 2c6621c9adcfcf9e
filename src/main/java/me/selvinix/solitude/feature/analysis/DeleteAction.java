/*
 * Deletes the edited config through AnalysisDBHelper, then closes the activity once that call
 * returns.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import me.selvinix.solitude.data.db.AnalysisDBHelper;

import kotlin.jvm.functions.Function0;

public final class DeleteAction extends Lambda implements Function0 {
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
