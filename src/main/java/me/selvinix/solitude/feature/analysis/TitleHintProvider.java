/*
 * Supplies a fixed prompt asking the user to enter a title, the same text on every call.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class TitleHintProvider extends Lambda
		implements Function0 {
	public static final TitleHintProvider INSTANCE = new TitleHintProvider();

	public TitleHintProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return "请输入标题";
	}
}
