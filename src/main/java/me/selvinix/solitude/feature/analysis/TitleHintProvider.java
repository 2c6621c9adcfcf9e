package me.selvinix.solitude.feature.analysis;

import runtime.LambdaBase;

import functions.Function0;

/**
 * Hint text used for an empty title.
 */
public final class TitleHintProvider extends LambdaBase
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
