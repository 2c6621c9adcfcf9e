/*
 * Lazy initializer for the activity's filter list; each invocation builds a new, empty
 * FilterAdapter.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FilterAdapterFactory extends Lambda
		implements Function0 {
	public static final FilterAdapterFactory INSTANCE = new FilterAdapterFactory();

	public FilterAdapterFactory() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return new AnalysisEditActivity.FilterAdapter();
	}
}
