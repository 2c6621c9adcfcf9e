/*
 * Turns x-axis values of the bar chart into short date labels, picking the form from the
 * periodType of the owning ChartBarView's chart data manager. Period 1 gives one weekday
 * character. Period 3 gives a month number plus a suffix. Every other period gives a day-of-month
 * number plus a suffix, but only on fixed label days or on the day that equals the first data
 * set's entry count; any other day gets an empty string. The x value is cast to int and turned
 * into milliseconds by DateUtils.toMillis or DateUtils.monthToMillis before any calendar field is
 * read.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Calendar;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartBarView;
import me.selvinix.solitude.widget.TBarChart;

import app.util.DateUtils;
import kotlin.collections.ArraysKt;

public final class BarAxisFormatter extends LargeValueFormatter {
    public BarAxisFormatter(ChartBarView barView) {
        this.barView = barView;
    }

    public final ChartBarView barView;
    /**
     * Days of the month that always get a label in day mode, five apart starting from the 1st.
     */
    public final Integer[] labelDays = new Integer[]{1, 6, 11, 16, 21, 26};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int dayOfWeek;
        if (this.barView.getChartDataManager().periodType == 1) {
            // Calendar field 7 is DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday. The switch
            // maps 1 to 6 explicitly, and the default branch covers 7.
            dayOfWeek = DateUtils.toCalendar(DateUtils.toMillis((int) value)).get(7);
            String label;
            switch (dayOfWeek) {
                case 1:
                    label = "日";
                    break;
                case 2:
                    label = "一";
                    break;
                case 3:
                    label = "二";
                    break;
                case 4:
                    label = "三";
                    break;
                case 5:
                    label = "四";
                    break;
                case 6:
                    label = "五";
                    break;
                default:
                    label = "六";
            }

            return label;
        } else {
            String suffix;
            int number;
            Calendar calendar;
            if (this.barView.getChartDataManager().periodType == 3) {
                long monthMillis = DateUtils.monthToMillis((int) value);
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(monthMillis);
                // Calendar field 2 is MONTH, which counts from zero, so adding 1 gives 1 to 12.
                // For example, a value that resolves to March gives 2 + 1 = 3, followed by the
                // suffix.
                number = calendar.get(2) + 1;
                suffix = "\u6708";
                return number + suffix;
            } else {
                long dayMillis = DateUtils.toMillis((int) value);
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dayMillis);
                // Calendar field 5 is DAY_OF_MONTH, ranging from 1 to 31.
                int daysCount = calendar.get(5);
                // ArraysKt.contains compares with equals, so the int is boxed and matched against
                // the Integer entries.
                boolean isLabelDay = ArraysKt.contains(BarAxisFormatter.this.labelDays, daysCount);
                // The last entry of the data set is labelled as well
                boolean isMonthEnd = !isLabelDay && daysCount == ((IBarDataSet) ((BarData) ((TBarChart) barView.findCachedView(R.id.bar_chart)).getData()).getDataSets().get(0)).getEntryCount();
                // The entry-count check reads data set 0 of bar_chart, so the chart must already
                // hold data with at least one data set whenever a day outside labelDays is
                // formatted. For example, with 30 entries, day 30 is labelled even though it is
                // not in labelDays, while day 29 returns an empty string.
                if (isLabelDay || isMonthEnd) {
                    number = daysCount;
                    suffix = "\u65e5";
                    return number + suffix;
                } else {
                    return "";
                }
            }
        }
    }
}
