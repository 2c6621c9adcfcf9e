/*
 * Supplies a fixed prompt asking the user to bind a tag, the same text on every call.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class TagHintProvider extends Lambda
		implements Function0 {
	public static final TagHintProvider INSTANCE = new TagHintProvider();

	public TagHintProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return "请绑定一个标签";
	}
}
