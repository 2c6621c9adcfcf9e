/*
 * Binds each ChartConfig row of the analysis list: the chart view recomputes from the config, the
 * header texts are filled from that chart's results, the frame and bar are tinted with the
 * config's color, and click handlers are attached. The left and right arrow listeners change the
 * config's offset and then repeat the same two steps, applyAnalysis followed by bindHeader, which
 * is why bindHeader is static and shared with them. A long click on the row root goes through
 * TaskLongClickListener with this adapter.
 */
package app.analysis.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;

import kotlin.jvm.internal.Intrinsics;
import app.feature.click.FeatureClickListener;
import collections.ArrayUtils;
import app.date.DateFormatter;
import app.event2.TaskLongClickListener;
import app.model.ChartConfig;
import kotlin.Pair;
import kotlin.Unit;
import util.ColorUtils;
import app.util.DateUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.analysis.AnalysisChartView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.functions.Function1;

public final class AnalysisListAdapter extends BaseQuickAdapter {
    public Function1<? super BaseViewHolder, Unit> onLongClick;

    public AnalysisListAdapter() {
        super(R.layout.item_analysis_list, null);
    }

    /**
     * Fills the date, average and total texts from values the chart view already holds, so
     * applyAnalysis must run on the chart first. Type 0 shows counts with a year-month date; every
     * other type shows durations formatted by DateUtils with a week-based date.
     */
    public static void bindHeader(AnalysisChartView chartView, BaseViewHolder holder, ChartConfig item) {
        Intrinsics.checkNotNullParameter(item, "item");
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvAve = (TextView) holder.getView(R.id.tv_ave);
        TextView tvTotal = (TextView) holder.getView(R.id.tv_total);
        Pair<Long, Long> span = chartView.getSpan();
        long first = span.getFirst().longValue();
        span.getSecond().longValue();
        SimpleDateFormat format;
        if (item.getType() == 0) {
            tvTotal.setText("月总: " + chartView.getTotal() + "次");
            tvAve.setText("日均: " + chartView.getAve() + "次");
            format = DateFormatter.INSTANCE.chineseYearMonth();
        } else {
            tvTotal.setText("周总: " + DateUtils.formatDuration(chartView.getTotal()));
            tvAve.setText("日均: " + DateUtils.formatDuration(chartView.getAve()));
            // The week-year is computed here and wrapped in quotes, so SimpleDateFormat prints it
            // as literal text and only the ww week-of-year field is substituted.
            format = DateFormatter.getFormat(DateFormatter.INSTANCE, "'" + DateUtils.weekYear(first) + "年'ww周");
        }
        // In both branches the date label comes from the start of the chart's span.
        tvDate.setText(DateUtils.format(first, format));
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ChartConfig item = (ChartConfig) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        View flChart = baseViewHolder.getView(R.id.fl_chart);
        AnalysisChartView chartView = (AnalysisChartView) baseViewHolder.getView(R.id.chart_view);
        View viewBar = baseViewHolder.getView(R.id.view_bar);
        TextView tvTitle = (TextView) baseViewHolder.getView(R.id.tv_title);
        chartView.applyAnalysis(item);
        bindHeader(chartView, baseViewHolder, item);
        tvTitle.setText(item.getTitle());
        int color = ArrayUtils.colorOf(item);
        Drawable background = flChart.getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "flChart.background");
        // The frame gets the color at 0.1 alpha while the bar below gets it at full strength.
        ColorUtils.tint(ColorUtils.withAlpha(0.1f, color), background);
        Drawable background2 = viewBar.getBackground();
        Intrinsics.checkNotNullExpressionValue(background2, "viewBar.background");
        ColorUtils.tint(color, background2);
        baseViewHolder.itemView.setOnClickListener(new FeatureClickListener(flChart, tvTitle, item, 2));
        baseViewHolder.getView(R.id.iv_left).setOnClickListener(new ChartClickListener(item, chartView, this, baseViewHolder, 0));
        baseViewHolder.getView(R.id.iv_right).setOnClickListener(new ChartItemClickListener(item, chartView, this, baseViewHolder));
        baseViewHolder.getView(R.id.ll_root).setOnLongClickListener(new TaskLongClickListener(2, this, baseViewHolder));
    }
}
