/*
 * Shows a bar chart with a type label and a toolbar, both of which react to clicks. The
 * constructor inflates the layout and then configures the chart through findCachedView. The axis
 * formatters receive this view, while selection goes to a listener that gets no reference to it.
 * reloadListener is null until setReloadListener stores a callback, and this class only stores and
 * returns it.
 */
package me.selvinix.solitude.feature.chart;

import app.click2.ClickDispatcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chart.ClockBarAxisFormatter;
import app.chart.ClockBarTotalFormatter;
import app.chart.NoOpValueSelectedListener;

import app.ui.BaseActivity;
import app.ui.ClickListener;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

import app.manager.ChartManager;
import app.manager.DataManager;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.TBarChart;

import kotlin.Unit;

import util.ColorUtils;

public final class ChartClockBarView extends ConstraintLayout {
    public final DataManager dataManager;
    public final BaseActivity activity;

    /**
     * Maps view ids to views found by findCachedView.
     */
    public final LinkedHashMap viewCache;

    public ChartManager chartDataManager;

    /**
     * Null until setReloadListener is called; nothing in this class invokes it.
     */
    public Function0<Unit> reloadListener;
    public static final int DEFAULT_CHART_TYPE = 0;

    public ChartClockBarView(Context context) {
        // Mask 6 has bit 2 set, so attrs reach the superclass as null.
        this(context, (AttributeSet) null, 6);
    }

    public ChartClockBarView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so attrs are passed on.
        this(context, attrs, 4);
    }

    public ChartClockBarView(Context context, AttributeSet attrs, int mask) {
        // mask 第二位为 1 时不使用 attrs
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        this.viewCache = new LinkedHashMap();

        // Throws ClassCastException unless the context is a BaseActivity.
        this.activity  = (BaseActivity) context;
        this.dataManager = DataManager.holder.getInstance();
        this.chartDataManager = ChartManager.holder.getInstance();

        // Inflation has to happen before the chart setup, since findCachedView only finds children
        // that are already attached.
        LayoutInflater.from(this.activity).inflate(R.layout.item_chart_clock_bar, this, true);
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setExtraOffsets(5.0F, 5.0F, 5.0F, 0.0F);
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
        // Four evenly spaced x labels are forced, and granularity 1 keeps the axis from labelling
        // fractional positions.
        xAxisUi.setLabelCount(4, true);
        xAxisUi.setGranularity(1.0F);
        xAxisUi.setValueFormatter(new ClockBarAxisFormatter(this));

        ((TBarChart) this.findCachedView(R.id.bar_chart)).getAxisLeft().setEnabled(true);

        // The y axis starts at 0 and uses the same dashed grid pattern and color as the x axis.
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
        yAxisUi.setValueFormatter(new ClockBarTotalFormatter(this));
        ((TBarChart) this.findCachedView(R.id.bar_chart)).setOnChartValueSelectedListener(new NoOpValueSelectedListener());

        TextView typeView = (TextView) this.findCachedView(R.id.tv_type);

        // The type label and the toolbar use different click classes: ClickDispatcher with code 7
        // here and ClickListener with code 6 below, each given this view.
        typeView.setOnClickListener( new ClickDispatcher(7, this));

        LinearLayout toolbar = (LinearLayout) this.findCachedView(R.id.bar_chart_toolbar);
        toolbar.setOnClickListener( new ClickListener(6, this));
    }

    /**
     * Returns the view for id from viewCache, calling findViewById only on a miss and caching only
     * non-null results.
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

    public final BaseActivity getContext_() {
        return this.activity;
    }

    public final DataManager getDataManager() {
        return this.dataManager;
    }

    /**
     * Replaces the manager taken from the ChartManager singleton at construction.
     */
    public final void setChartDataManager(ChartManager chartDataManager) {
        this.chartDataManager = chartDataManager;
    }

    /**
     * Returns null when no listener has been set.
     */
    public final  Function0<Unit> getReloadListener() {
        return this.reloadListener;
    }

    public final void setReloadListener(Function0<Unit> reloadListener) {
        this.reloadListener = reloadListener;
    }

}
