package me.selvinix.solitude.feature.analysis;

import runtime.Intrinsics;
import runtime.LambdaBase;

import app.error.Unit;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;

import functions.Function1;

/**
 * Stores the chosen tags as a new list and writes their ids, joined by commas, into bindId.
 */
public final class TagSelectCallback extends LambdaBase implements Function1 {
	public TagSelectCallback(AnalysisEditActivity analysisEditActivity) {
		super(1);
		this.activity = analysisEditActivity;
	}

	public final AnalysisEditActivity activity;

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((List) obj, "it");
		ArrayList arrayList = CollectionUtils.toArrayList((List) obj);
		AnalysisEditActivity activity = this.activity;
		activity.tags = arrayList;
		activity.getEntity().setBindId(CollectionUtils.joinToString(activity.tags, ",", null, null, LocalIdGetter.INSTANCE, 30));
		activity.refreshView();
		return Unit.INSTANCE;
	}
}
