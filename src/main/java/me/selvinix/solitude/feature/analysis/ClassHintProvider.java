package me.selvinix.solitude.feature.analysis;

import runtime.LambdaBase;

import functions.Function0;

/**
 * Hint text used when no class is bound.
 */
public final class ClassHintProvider extends LambdaBase
		implements Function0 {
	public static final ClassHintProvider INSTANCE = new ClassHintProvider();

	public ClassHintProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return "请绑定一个分类";
	}
}
