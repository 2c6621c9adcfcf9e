package me.selvinix.solitude.feature.analysis;

import runtime.Intrinsics;
import runtime.LambdaBase;

import app.model.EventTypeItem;

import functions.Function1;

/**
 * Maps a class to its title for the bound-list label.
 */
public final class ClassTitleMapper extends LambdaBase implements Function1 {
	public static final ClassTitleMapper INSTANCE = new ClassTitleMapper();

	public ClassTitleMapper() {
		super(1);
	}

	@Override
	public final Object invoke(Object obj) {
		EventTypeItem eventTypeItem = (EventTypeItem) obj;
		Intrinsics.checkNotNullParameter(eventTypeItem, "it");
		String title = eventTypeItem.getTitle();
		Intrinsics.checkNotNullExpressionValue(title, "it.title");
		return title;
	}
}
