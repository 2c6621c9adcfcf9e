/*
 * Maps a class item to its title for the comma-joined class row in refreshView; a null item or a
 * null title throws rather than being shown as text.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.EventTypeItem;

import kotlin.jvm.functions.Function1;

public final class ClassTitleMapper extends Lambda implements Function1 {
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
