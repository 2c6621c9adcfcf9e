/*
 * Builds the two pages of the analysis chart pager. invoke creates two AnalysisView instances from
 * the adapter's context and sets the inner chart of the first to type 0 and the second to type 1.
 * It returns them as a list in that order.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.functions.Function0;


import me.selvinix.solitude.R;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class AnalysisChartsProvider extends Lambda implements Function0 {

    public final AnalysisEditActivity.ChartPagerAdapter editor;

    @Override
    public final Object invoke() {
        AnalysisView[] views = new AnalysisView[2];
        // 设置第一个
        AnalysisView first = new AnalysisView(this.editor.context, 0);
        ((AnalysisChartView) first.findCachedView(R.id.chart_view)).setType(0);
        views[0] = first;
        // 设置第二个
        AnalysisView second = new AnalysisView(this.editor.context, 0);
        ((AnalysisChartView) second.findCachedView(R.id.chart_view)).setType(1);
        views[1] = second;

        return CollectionsKt.listOf(views);
    }

    public AnalysisChartsProvider(AnalysisEditActivity.ChartPagerAdapter editor) {
        super(0);
        this.editor = editor;
    }

}
