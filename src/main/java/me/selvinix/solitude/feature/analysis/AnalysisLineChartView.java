/*
 * Builds a self-contained line chart in the constructor. It inflates the layout, configures the
 * axes, legend and scaling, then styles and binds a fixed seven-point data set. Every chart call
 * goes through getLineChart, which finds the chart view once and keeps it in viewIdCache. The
 * inflate must therefore run before any of those calls.
 */
package me.selvinix.solitude.feature.analysis;

import app.analysis.listener.IntegerValueFormatter;
import app.analysis.listener.DateValueFormatter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.LinkedHashMap;


import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.TLineChart;

import util.ColorUtils;
import kotlin.collections.ArraysKt;

public final class AnalysisLineChartView extends FrameLayout {

    /**
     * Maps view ids to views already found by getLineChart, so repeated lookups skip findViewById.
     */
    public final LinkedHashMap viewIdCache;

    public AnalysisLineChartView(Context context) {
        super(context, null, 0);
        viewIdCache = new LinkedHashMap();
        // Inflating into this view must come first: getLineChart searches this view's children, so
        // before this it returns null and the calls below would throw.
        LayoutInflater.from(context).inflate(R.layout.layout_analysis_line_chart, this, true);

        ((TLineChart) this.getLineChart()).setExtraOffsets(5.0F, 5.0F, 5.0F, 15.0F);
        ((TLineChart) this.getLineChart()).getAxisRight().setEnabled(false);
        ((TLineChart) this.getLineChart()).getLegend().setEnabled(false);
        ((TLineChart) this.getLineChart()).getDescription().setEnabled(false);
        ((TLineChart) this.getLineChart()).setScaleEnabled(false);
        ((TLineChart) this.getLineChart()).setNoDataText("");

        XAxis xAxisUi = (((TLineChart) this.getLineChart())).getXAxis();
        xAxisUi.setAxisLineColor(ColorUtils.getColor(R.color.transparent));
        xAxisUi.setTextSize(8.0F);
        int midGray = ColorUtils.getColor(R.color.black_9);
        xAxisUi.setTextColor(midGray);
        xAxisUi.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisUi.setDrawGridLines(false);
        xAxisUi.setValueFormatter(new IntegerValueFormatter());

        YAxis yAxisUi = (((TLineChart) this.getLineChart())).getAxisLeft();
        yAxisUi.setAxisMinimum(0.0F);
        yAxisUi.setLabelCount(4, true);
        yAxisUi.setDrawLabels(true);
        yAxisUi.setDrawGridLines(true);
        yAxisUi.setTextSize(8.0F);
        yAxisUi.setTextColor(midGray);
        yAxisUi.setDrawZeroLine(true);
        yAxisUi.setGridLineWidth(1.0F);
        yAxisUi.enableGridDashedLine(ColorUtils.dp(5), ColorUtils.dp(4), 0.0F);
        midGray = ColorUtils.getColor(R.color.r_gray_c);
        yAxisUi.setGridColor(midGray);
        yAxisUi.setDrawZeroLine(false);
        yAxisUi.setValueFormatter(new DateValueFormatter());

        String color = "102b6a";
        // The data is fixed sample values: x runs 1 to 7, and the first point's y of 50 is the
        // largest, which is the maximum the left axis gets below.
        LineDataSet dataSet = new LineDataSet(ArraysKt.asList(new Entry[]{new Entry(1.0F, 50.0F), new Entry(2.0F, 20.0F), new Entry(3.0F, 30.0F), new Entry(4.0F, 40.0F), new Entry(5.0F, 10.0F), new Entry(6.0F, 20.0F), new Entry(7.0F, 40.0F)}), "");
        dataSet.setColor(ColorUtils.parseColor(color));
        dataSet.setLineWidth(2.0F);
        dataSet.setHighlightLineWidth(1.0F);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighLightColor(ColorUtils.getColor(R.color.black_6));
        dataSet.setDrawCircles(false);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        // The fill is tinted with the line color at 0.3 alpha. If the resource lookup returns
        // null, the data set gets a null fill drawable while setDrawFilled still turns filling on.
        Drawable it = ColorUtils.getDrawable(R.drawable.shape_shadow_top_center_down);
        if (it != null) {
            it.setTint(ColorUtils.withAlpha(0.3F, dataSet.getColor()));
        } else {
            it = null;
        }

        dataSet.setFillDrawable(it);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);

        LineData lineSet = new LineData(dataSet);

        ((TLineChart) this.getLineChart()).getAxisLeft().setAxisMinimum(Math.min(0.0F, 0.0F));

        // 最小值为 0 时，最大值不小于 1
        boolean minIsZero = ((TLineChart) this.getLineChart()).getAxisLeft().getAxisMinimum() == 0.0F;
        ((TLineChart) this.getLineChart()).getAxisLeft().setAxisMaximum(Math.max(50.0F, minIsZero ? 1.0F : 0.0F));

        // Seven labels, one per entry; false lets the chart place fewer labels rather than force
        // exactly seven.
        int labelCount = 7;
        ((TLineChart) this.getLineChart()).getXAxis().setLabelCount(labelCount, false);

        ((TLineChart) this.getLineChart()).setData(lineSet);
        ((TLineChart) this.getLineChart()).invalidate();
    }

    /**
     * Returns the cached chart view and calls findViewById only on a miss. A null result is not
     * cached, so a later call searches again.
     */
    public final View getLineChart() {
        View lineChart = (View) this.viewIdCache.get(R.id.line_chart);
        if (lineChart == null) {
            lineChart = this.findViewById(R.id.line_chart);
            if (lineChart != null) {
                this.viewIdCache.put(R.id.line_chart, lineChart);
            }
        }

        return lineChart;
    }
}
