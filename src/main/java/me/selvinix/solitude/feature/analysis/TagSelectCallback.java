/*
 * Takes the tags picked in a dialog, converts them with CollectionUtils.toArrayList, and stores
 * the result on the activity. It then writes their local ids into the bind id, joined by commas,
 * and redraws the form.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class TagSelectCallback extends Lambda implements Function1 {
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
		// Two tags with ids a and b give "a,b", the form that initData splits back into tags.
		activity.getEntity().setBindId(CollectionsKt.joinToString(activity.tags, ",", "", "", -1, "...", LocalIdGetter.INSTANCE));
		activity.refreshView();
		return Unit.INSTANCE;
	}
}
