/*
 * Maps a tag to its local id, for joining into a comma-separated bind id; a null tag or a null id
 * throws instead.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.EventType;

import kotlin.jvm.functions.Function1;

public final class TagIdMapper extends Lambda implements Function1 {
	public static final TagIdMapper INSTANCE = new TagIdMapper();

	public TagIdMapper() {
		super(1);
	}

	@Override
	public final Object invoke(Object obj) {
		EventType eventType = (EventType) obj;
		Intrinsics.checkNotNullParameter(eventType, "it");
		String localId = eventType.getLocalId();
		Intrinsics.checkNotNullExpressionValue(localId, "it.localId");
		return localId;
	}
}
