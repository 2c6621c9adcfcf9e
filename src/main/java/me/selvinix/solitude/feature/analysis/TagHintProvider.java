package me.selvinix.solitude.feature.analysis;

import runtime.LambdaBase;

import functions.Function0;

/**
 * Hint text used when no tag is bound.
 */
public final class TagHintProvider extends LambdaBase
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
