/*
 * Handles a chosen custom time span. It parses the two span strings into calendars and stores
 * their millisecond times as the chart manager's timeRange pair. It then refreshes the stats page.
 * The integer argument is read but does not affect the result.
 */
package app.chart;

import java.util.Calendar;

import app.util.DateUtils;
import app.manager.ChartManager;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartTimeSpanUpdate extends Lambda<Unit> implements Function2<Integer, String[], Unit> {
    public final StatsPageView chartView;

    public ChartTimeSpanUpdate(StatsPageView chartView) {
        super(2);
        this.chartView = chartView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Integer num, String[] spanArray) {
        num.intValue();
        String[] span = spanArray;
        Intrinsics.checkNotNullParameter(span, "span");
        StatsPageView statsPageView = this.chartView;
        ChartManager chartDataManager = statsPageView.chartDataManager;
        // span must hold at least two entries, with the start at index 0 and the end at index 1.
        // The pair is stored in that order as given.
        Calendar startCalendar = DateUtils.parseCalendar(span[0]);
        Long startMillis = Long.valueOf(startCalendar.getTimeInMillis());
        Calendar endCalendar = DateUtils.parseCalendar(span[1]);
        Long endMillis = Long.valueOf(endCalendar.getTimeInMillis());
        Pair<Long, Long> timeRange = new Pair<>(startMillis, endMillis);
        chartDataManager.getClass();
        chartDataManager.timeRange = timeRange;
        statsPageView.refreshContent();
        return Unit.INSTANCE;
    }
}
