package me.selvinix.solitude.feature.analysis;

import runtime.Intrinsics;
import runtime.LambdaBase;

import app.model.EventType;

import functions.Function1;

/**
 * Maps a tag to its name for the bound-list label.
 */
public final class TagNameMapper extends LambdaBase implements Function1 {
	public static final TagNameMapper INSTANCE = new TagNameMapper();

	public TagNameMapper() {
		super(1);
	}

	@Override
	public final Object invoke(Object obj) {
		EventType eventType = (EventType) obj;
		Intrinsics.checkNotNullParameter(eventType, "it");
		String name = eventType.getName();
		Intrinsics.checkNotNullExpressionValue(name, "it.name");
		return name;
	}
}
