/*
 * Axis formatter for the line chart that turns an axis value into a date label. It uses the month
 * format when the manager's period type is 3 and the day format for every other type.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import app.util.DateUtils;
import me.selvinix.solitude.feature.chart.ChartLineView;

public final class ChartLineTimeFormatter extends LargeValueFormatter {
    public final ChartLineView view;

    public ChartLineTimeFormatter(ChartLineView view) {
        this.view = view;
    }

    @Override
    public final String getFormattedValue(float f, AxisBase axisBase) {
        String label;
        if (this.view.getChartDataManager().periodType == 3) {
            // The float is cast to long, so any fractional part is dropped before formatting.
            label = DateUtils.formatMonth((long) f);
        } else {
            label = DateUtils.formatDay((long) f);
        }
        return label;
    }
}
