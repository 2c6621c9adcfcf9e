/*
 * Produces x-axis labels for the clock bar chart, keyed on the periodType of ChartClockBarView's
 * chart data manager. Period 1 gives a weekday character and period 3 a month number plus a
 * suffix. Other periods give a day number plus a suffix, only on fixed label days and on the last
 * calendar day of the month; every other day is blank.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.util.Calendar;

import me.selvinix.solitude.feature.chart.ChartClockBarView;

import app.util.DateUtils;
import kotlin.collections.ArraysKt;

public final class ClockBarAxisFormatter extends LargeValueFormatter {
    public ClockBarAxisFormatter(ChartClockBarView clockView) {
        this.clockView = clockView;
    }

    public final ChartClockBarView clockView;
    /**
     * Days of the month that always get a label in day mode, five apart starting from the 1st.
     */
    public final Integer[] labelDays = new Integer[]{1, 6, 11, 16, 21, 26};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int dayOfWeek;
        if (this.clockView.getChartDataManager().periodType == 1) {
            // Field 7 is DAY_OF_WEEK, where 1 is Sunday; the default branch covers 7, which is
            // Saturday.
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
            if (this.clockView.getChartDataManager().periodType == 3) {
                long monthMillis = DateUtils.monthToMillis((int) value);
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(monthMillis);
                // MONTH counts from zero, so a value that resolves to January gives 0 + 1 = 1.
                number = calendar.get(2) + 1;
                suffix = "\u6708";
                return number + suffix;
            } else {
                long dayMillis = DateUtils.toMillis((int) value);
                // getActualMaximum(5) returns the length of that value's month, so the final day
                // is found from the calendar rather than from the chart data. For example,
                // February gives 28 or 29, and January gives 31.
                int monthDays = DateUtils.toCalendar(dayMillis).getActualMaximum(5);
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dayMillis);
                int dayOfMonth = calendar.get(5);
                boolean isLabelDay = ArraysKt.contains(ClockBarAxisFormatter.this.labelDays, dayOfMonth);
                // In a 30-day month, day 30 gets a label and day 29 gets an empty string. In a
                // 31-day month, days 26 and 31 are both labelled.
                if (isLabelDay || dayOfMonth == monthDays) {
                    number = dayOfMonth;
                    suffix = "\u65e5";
                    return number + suffix;
                } else {
                    return "";
                }
            }
        }
    }
}
