/*
 * Applies a bind-type choice: 0 or 1 becomes the entity's bind type, any other value leaves it
 * unchanged, and the form is redrawn in every case.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BindTypeCallback extends Lambda implements Function1 {
	public BindTypeCallback(AnalysisEditActivity analysisEditActivity) {
		super(1);
		this.activity = analysisEditActivity;
	}

	public final AnalysisEditActivity activity;

	@Override
	public final Object invoke(Object obj) {
		int intValue = ((Number) obj).intValue();
		AnalysisEditActivity activity = this.activity;
		if (intValue != 0) {
			if (intValue == 1) {
				activity.getEntity().setBindType(1);
			}
		} else {
			activity.getEntity().setBindType(0);
		}
		// refreshView also swaps which of the binding rows is visible.
		activity.refreshView();
		return Unit.INSTANCE;
	}
}
