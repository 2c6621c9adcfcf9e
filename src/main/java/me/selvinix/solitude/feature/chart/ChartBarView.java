/*
 * Shows a bar chart with a title and a clickable toolbar. The constructor inflates the layout,
 * then styles the chart, its axes, its formatters and its selection listener. The formatters and
 * the listener each receive this view. updateBarData is the later step that binds data, choosing
 * the title, renderer type and bar width from the period type held by the ChartManager singleton.
 */
package me.selvinix.solitude.feature.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chart.BarAxisFormatter;
import app.chart.BarChartMarkerListener;
import app.chart.BarTotalFormatter;

import app.ui.BaseActivity;

import app.click.ClickDispatcher;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;

import app.manager.ChartManager;
import app.manager.DataManager;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.TBarChart;

import util.ColorUtils;

public final class ChartBarView extends ConstraintLayout {
    public final DataManager dataManager;
    public final BaseActivity activity;

    /**
     * Maps view ids to views found by findCachedView.
     */
    public final LinkedHashMap viewCache;
    public int chartType;

    /**
     * Starts as an empty list and is replaced only through setXList.
     */
    public List<Integer> xList;

    public ChartManager chartDataManager;
    public static final int DEFAULT_CHART_TYPE = 0;

    public ChartBarView(Context context) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the three-argument constructor passes null attrs to
        // the superclass.
        this(context, (AttributeSet) null, 6);
    }

    public ChartBarView(Context context, AttributeSet attrs) {
        // Mask 4 has bit 2 clear (4 & 2 = 0), so the given attrs reach the superclass.
        this(context, attrs, 4);
    }

    public ChartBarView(Context context, AttributeSet attrs, int mask) {
        // mask 第二位为 1 时不使用 attrs
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        this.viewCache = new LinkedHashMap();

        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        this.activity = (BaseActivity) context;

        this.dataManager = DataManager.holder.getInstance();
        this.xList = EmptyList.INSTANCE;
        this.chartDataManager = ChartManager.holder.getInstance();
        // Must come before the chart calls below, because findCachedView only finds views once the
        // layout is attached to this view.
        LayoutInflater.from(this.activity).inflate(R.layout.item_chart_bar, this, true);

        ((TBarChart) this.findCachedView(R.id.bar_chart)).setExtraOffsets(5.0F, 5.0F, 5.0F, 15.0F);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).getDescription().setEnabled(false);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).getLegend().setEnabled(false);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setMaxVisibleValueCount(40);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setPinchZoom(false);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setDrawGridBackground(false);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setDrawBarShadow(false);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setDrawValueAboveBar(false);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setHighlightFullBarEnabled(false);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).getAxisRight().setEnabled(false);

        ((TBarChart) this.findCachedView(R.id.bar_chart)).setScaleEnabled(false);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setNoDataText("");

        XAxis xAxisUi = ((TBarChart) this.findCachedView(R.id.bar_chart)).getXAxis();
        xAxisUi.setAxisLineColor(ColorUtils.getColor(R.color.transparent));
        xAxisUi.setTextSize(8.0F);
        xAxisUi.setTextColor(ContextCompat.getColor(this.activity, R.color.black_3));
        xAxisUi.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisUi.setDrawGridLines(true);
        xAxisUi.enableGridDashedLine(10.0F, 5.0F, 0.0F);
        xAxisUi.setGridColor(ColorUtils.getColor(R.color.high_light_color_t5));
        xAxisUi.setDrawAxisLine(false);
        // updateBarData later replaces this forced label count with an unforced one.
        xAxisUi.setLabelCount(4, true);
        xAxisUi.setGranularity(1.0F);
        xAxisUi.setValueFormatter(new BarAxisFormatter(this));

        ((TBarChart) this.findCachedView(R.id.bar_chart)).getAxisLeft().setEnabled(true);

        YAxis yAxisUi = ((TBarChart) this.findCachedView(R.id.bar_chart)).getAxisLeft();
        yAxisUi.setDrawAxisLine(false);
        yAxisUi.setAxisMinimum(0.0F);
        yAxisUi.setLabelCount(4, true);
        yAxisUi.setDrawLabels(true);
        yAxisUi.setDrawGridLines(true);
        yAxisUi.setTextSize(8.0F);
        yAxisUi.setTextColor(ContextCompat.getColor(this.activity, R.color.black_3));
        yAxisUi.setDrawZeroLine(false);
        yAxisUi.enableGridDashedLine(10.0F, 5.0F, 0.0F);
        yAxisUi.setGridColor(ColorUtils.getColor(R.color.high_light_color_t5));
        yAxisUi.setZeroLineWidth(1.0F);
        yAxisUi.setValueFormatter(new BarTotalFormatter(this));

        // 设置选中事件
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setOnChartValueSelectedListener(new BarChartMarkerListener(this));

        LinearLayout toolbar = (LinearLayout) this.findCachedView(R.id.bar_chart_toolbar);
        // Toolbar clicks go to a ClickDispatcher built with code 4 and this view.
        toolbar.setOnClickListener(new ClickDispatcher(4, this));
    }

    /**
     * Binds barData and sets the left axis to run from 0 to maxValue, with labelCount x labels.
     * The period type is read from the ChartManager singleton, not from the chartDataManager
     * field, so a manager set through setChartDataManager has no effect here.
     */
    public final void updateBarData(BarData barData, int labelCount, float maxValue) {
        ChartManager.ChartManagerHolder holder = ChartManager.holder;

        // Period type 3 selects the monthly title; every other value selects the daily one.
        if (holder.getInstance().periodType == 3) {
            ((TextView) this.findCachedView(R.id.tv_title)).setText("单月时长汇总");
        } else {
            ((TextView) this.findCachedView(R.id.tv_title)).setText("单日时长汇总");
        }

        // Period type 2 sets the renderer type to 1; every other value sets 0.
        if (holder.getInstance().periodType == 2) {
            ((TBarChart) this.findCachedView(R.id.bar_chart)).getRenderer().type = 1;

        } else {
            ((TBarChart) this.findCachedView(R.id.bar_chart)).getRenderer().type = 0;
        }

        int periodType = holder.getInstance().periodType;
        // Worked example: period type 1 or 3 gives bars 0.3 wide, and any other value, such as 2,
        // gives 0.45.
        float barWidth = periodType != 1 && periodType != 3 ? 0.45F : 0.3F;
        barData.setBarWidth(barWidth);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setData(barData);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).getAxisLeft().setAxisMaximum(maxValue);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).getAxisLeft().setAxisMinimum(0.0F);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).getXAxis().setLabelCount(labelCount, false);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).invalidate();
    }

    /**
     * Returns the view for id from viewCache and calls findViewById on a miss. Only non-null
     * results are cached, so a missing view is searched for again on every call.
     */
    public final View findCachedView(int id) {
        // 使用ID 作为 KEY，查找缓存中的View
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // 如果缓存中没有找到
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }

        return view;
    }

    public final ChartManager getChartDataManager() {
        return this.chartDataManager;
    }

    public final int getChartType() {
        return this.chartType;
    }

    public final BaseActivity getContext_() {
        return this.activity;
    }

    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public final List<Integer> getXList() {
        return this.xList;
    }

    public final void setChartDataManager(ChartManager chartDataManager) {
        this.chartDataManager = chartDataManager;
    }

    public final void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public final void setXList(List<Integer> xList) {
        this.xList = xList;
    }

}
