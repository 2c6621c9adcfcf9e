/*
 * Receives a period offset and stores it in the shared chart manager, in the offset field that
 * matches the current period type, then redraws the stats page. Period types 0 to 3 select
 * dayOffset, weekOffset, monthOffset and yearOffset. Any other type stores nothing but still
 * triggers the refresh.
 */
package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChartDataTypeSetter extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final StatsPageView chartView;

    public ChartDataTypeSetter(StatsPageView chartView) {
        super(1);
        this.chartView = chartView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Integer num) {
        int i = num.intValue();
        StatsPageView statsPageView = this.chartView;
        int periodType = statsPageView.chartDataManager.periodType;
        // For example, with periodType 1 and an input of -2, weekOffset becomes -2 and the other
        // offsets keep their values.
        if (periodType == 0) {
            statsPageView.chartDataManager.dayOffset = i;
        } else if (periodType == 1) {
            statsPageView.chartDataManager.weekOffset = i;
        } else if (periodType == 2) {
            statsPageView.chartDataManager.monthOffset = i;
        } else if (periodType == 3) {
            statsPageView.chartDataManager.yearOffset = i;
        }
        statsPageView.refreshContent();
        return Unit.INSTANCE;
    }
}
