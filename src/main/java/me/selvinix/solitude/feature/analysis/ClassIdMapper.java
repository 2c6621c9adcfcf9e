/*
 * Maps a class item to its local id, for joining ids into a comma-separated bind id; a null item
 * or a null id throws rather than being passed on.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.EventTypeItem;

import kotlin.jvm.functions.Function1;

public final class ClassIdMapper extends Lambda implements Function1 {
	public static final ClassIdMapper INSTANCE = new ClassIdMapper();

	public ClassIdMapper() {
		super(1);
	}

	@Override
	public final Object invoke(Object obj) {
		EventTypeItem eventTypeItem = (EventTypeItem) obj;
		Intrinsics.checkNotNullParameter(eventTypeItem, "it");
		String localId = eventTypeItem.getLocalId();
		Intrinsics.checkNotNullExpressionValue(localId, "it.localId");
		return localId;
	}
}
