/*
 * Formats clock bar chart totals. When ChartClockBarView's period type is 3, the value goes to
 * DateUtils.formatMonthTotal; otherwise it goes to DateUtils.formatDuration. Either way the value
 * is truncated to long first.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import me.selvinix.solitude.feature.chart.ChartClockBarView;

import app.util.DateUtils;

public final class ClockBarTotalFormatter extends LargeValueFormatter {
    public ClockBarTotalFormatter(ChartClockBarView clockView) {
        this.clockView = clockView;
    }

    public final ChartClockBarView clockView;

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return this.clockView.getChartDataManager().periodType == 3 ? DateUtils.formatMonthTotal((long) value) : DateUtils.formatDuration((long) value);
    }
}
