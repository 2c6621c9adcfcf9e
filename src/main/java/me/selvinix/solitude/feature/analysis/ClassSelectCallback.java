/*
 * Takes the classes picked in a dialog and stores that list on the activity as given. It then
 * writes their local ids into the bind id, joined by commas, and redraws the form.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.util.List;


import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class ClassSelectCallback extends Lambda implements Function1 {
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
		activity.classes = list;
		// Two classes with ids a and b give "a,b", the form that initData splits back into items.
		activity.getEntity().setBindId(CollectionsKt.joinToString(activity.classes, ",", "", "", -1, "...", MetaLocalIdGetter.INSTANCE));
		activity.refreshView();
		return Unit.INSTANCE;
	}
}
