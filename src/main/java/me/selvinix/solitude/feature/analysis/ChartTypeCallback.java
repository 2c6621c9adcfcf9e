/*
 * Handles a chart-type pick by setting the type label and smooth-scrolling the pager to that page;
 * the pager's page listener then stores the type in the entity.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;

import me.selvinix.solitude.R;

import kotlin.jvm.functions.Function1;

public final class ChartTypeCallback extends Lambda implements Function1 {
	public ChartTypeCallback(AnalysisEditActivity analysisEditActivity) {
		super(1);
		this.activity = analysisEditActivity;
	}

	public final AnalysisEditActivity activity;

	@Override
	public final Object invoke(Object obj) {
		int intValue = ((Number) obj).intValue();
		AnalysisEditActivity activity = this.activity;
		((TextView) activity.findViewCached(R.id.tv_chart_type)).setText(activity.chartTypes[intValue]);
		((ViewPager) activity.findViewCached(R.id.view_pager)).setCurrentItem(intValue, true);
		return Unit.INSTANCE;
	}
}
