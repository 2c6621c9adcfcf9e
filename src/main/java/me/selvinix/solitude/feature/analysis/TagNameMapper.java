/*
 * Maps a tag to its name for the comma-joined tag row in refreshView; a null tag or a null name
 * throws rather than being shown.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.EventType;

import kotlin.jvm.functions.Function1;

public final class TagNameMapper extends Lambda implements Function1 {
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
