/*
 * Labels the event chart's daily x-axis. The value itself is the day number and gets a suffix when
 * it is a fixed label day or equals the entry count of the first data set in bar_chart; otherwise
 * the label is blank.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import kotlin.collections.ArraysKt;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.EventChartDailyView;
import me.selvinix.solitude.widget.TBarChart;

public final class EventDailyAxisFormatter extends LargeValueFormatter {
    public EventDailyAxisFormatter(EventChartDailyView eventView) {
        this.eventView = eventView;
    }

    public final EventChartDailyView eventView;
    public final Integer[] labelDays = new Integer[]{1, 6, 11, 16, 21, 26};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // No calendar lookup is made here, so 16.0 becomes day 16 directly, and fractional values
        // are truncated toward zero.
        int daysCount = (int) value;
        boolean isLabelDay = ArraysKt.contains(this.labelDays, daysCount);
        // The last entry of the data set is labelled as well
        boolean isMonthEnd = !isLabelDay && daysCount == ((IBarDataSet) ((BarData) ((TBarChart) this.eventView.findCachedViewById(R.id.bar_chart)).getData()).getDataSets().get(0)).getEntryCount();
        // Reaching the entry-count check needs bar_chart to hold data with at least one data set.
        // For example, with 31 entries, day 31 is labelled and day 30 is not.
        if (isLabelDay || isMonthEnd) {
            return daysCount + "\u65e5";
        }

        return "";
    }
}
