/*
 * Formats total values for the bar chart. When the owning ChartBarView's period type is 3, the
 * value goes to DateUtils.formatMonthTotal; for any other type it goes to
 * DateUtils.formatDuration. In both cases the float is first truncated to long.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import me.selvinix.solitude.feature.chart.ChartBarView;

import app.util.DateUtils;

public final class BarTotalFormatter extends LargeValueFormatter {
    public BarTotalFormatter(ChartBarView barView) {
        this.barView = barView;
    }

    public final ChartBarView barView;

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return this.barView.getChartDataManager().periodType == 3 ? DateUtils.formatMonthTotal((long) value) : DateUtils.formatDuration((long) value);
    }
}
