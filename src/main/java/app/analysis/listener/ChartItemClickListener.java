/*
 * Right-arrow handler for an analysis list row: it raises the chart config's offset by one,
 * recomputes the chart from it and rebinds the row header, the reverse of ChartClickListener
 * action 0.
 */
package app.analysis.listener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;
import app.model.ChartConfig;
import me.selvinix.solitude.feature.analysis.AnalysisChartView;

public final class ChartItemClickListener implements View.OnClickListener {
    public final ChartConfig item;
    public final AnalysisChartView chartView;
    public final AnalysisListAdapter adapter;
    public final BaseViewHolder holder;

    public ChartItemClickListener(ChartConfig chartConfig, AnalysisChartView analysisChartView, AnalysisListAdapter analysisListAdapter, BaseViewHolder baseViewHolder) {
        this.item = chartConfig;
        this.chartView = analysisChartView;
        this.adapter = analysisListAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChartConfig item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        AnalysisChartView chartView = this.chartView;
        Intrinsics.checkNotNullParameter(chartView, "$chartView");
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        BaseViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The config object is changed in place, so the adapter's item keeps the new offset, e.g.
        // 2 becomes 3; bindHeader must follow applyAnalysis because it reads the chart's
        // recomputed span and totals.
        item.setOffset(item.getOffset() + 1);
        chartView.applyAnalysis(item);
        AnalysisListAdapter.bindHeader(chartView, holder, item);
    }
}
