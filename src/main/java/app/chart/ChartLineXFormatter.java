/*
 * X-axis formatter for the line chart whose label depends on the shared manager's period type.
 * Type 1 gives a one-character weekday label for the day index. Type 3 gives the month number with
 * a month suffix. Every other type labels only certain days of the month and returns an empty
 * string for the rest.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.util.Calendar;

import kotlin.collections.ArraysKt;
import app.util.DateUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartLineView;
import me.selvinix.solitude.widget.TLineChart;

public final class ChartLineXFormatter extends LargeValueFormatter {
    /**
     * Days of the month that always get a label in the day view, spaced five apart.
     */
    public final Integer[] labelDays = {1, 6, 11, 16, 21, 26};
    public final ChartLineView view;

    public ChartLineXFormatter(ChartLineView view) {
        this.view = view;
    }

    @Override
    public final String getFormattedValue(float f, AxisBase axisBase) {
        String dayName;
        String label;
        if (this.view.getChartDataManager().periodType == 1) {
            Calendar calendar = DateUtils.toCalendar(DateUtils.toMillis((int) f));
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); 7 and any unmatched value
            // fall through to the last branch.
            int i = calendar.get(7);
            if (i == 1) {
                dayName = "日";
            } else if (i == 2) {
                dayName = "一";
            } else if (i == 3) {
                dayName = "二";
            } else if (i == 4) {
                dayName = "三";
            } else if (i == 5) {
                dayName = "四";
            } else if (i == 6) {
                dayName = "五";
            } else {
                dayName = "六";
            }
            return dayName;
        }
        int periodType = this.view.getChartDataManager().periodType;
        int index = (int) f;
        if (periodType == 3) {
            long monthMillis = DateUtils.monthToMillis(index);
            Calendar monthCalendar = Calendar.getInstance();
            monthCalendar.setTimeInMillis(monthMillis);
            // Calendar.MONTH is zero-based, hence the +1; a January timestamp gives 1.
            return (monthCalendar.get(2) + 1) + "月";
        }
        long dayTime = DateUtils.toMillis(index);
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTimeInMillis(dayTime);
        int day = dayCalendar.get(5);
        // Besides the fixed days, the day equal to the first dataset's entry count is labelled;
        // for example, 30 entries label day 30. This reads the chart's data, so at least one
        // dataset must exist.
        if (ArraysKt.contains(this.labelDays, Integer.valueOf(day)) || day == ((LineData) ((TLineChart) this.view.findCachedView(R.id.line_chart)).getData()).getDataSets().get(0).getEntryCount()) {
            label = day + "日";
        } else {
            label = "";
        }
        return label;
    }
}
