package me.selvinix.solitude.feature.analysis;

import runtime.Intrinsics;
import runtime.LambdaBase;

import app.error.Unit;

import java.util.List;

import collections.CollectionUtils;

import functions.Function1;

/**
 * Stores the chosen classes and writes their ids, joined by commas, into bindId.
 */
public final class ClassSelectCallback extends LambdaBase implements Function1 {
	public ClassSelectCallback(AnalysisEditActivity analysisEditActivity) {
		super(1);
		this.activity = analysisEditActivity;
	}

	public final AnalysisEditActivity activity;

	@Override
	public final Object invoke(Object obj) {
		List list = (List) obj;
		Intrinsics.checkNotNullParameter(list, "it");
		AnalysisEditActivity activity = this.activity;
		// The list is kept as given, not copied as the tag callback does.
		activity.classes = list;
		activity.getEntity().setBindId(CollectionUtils.joinToString(activity.classes, ",", null, null, MetaLocalIdGetter.INSTANCE, 30));
		activity.refreshView();
		return Unit.INSTANCE;
	}
}
