/*
 * Zero-argument callback that refreshes the captured stats page's content and returns Unit. It
 * holds no other state.
 */
package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChartRefreshAction3 extends Lambda<Unit> implements Function0<Unit> {
    public final StatsPageView chartView;

    public ChartRefreshAction3(StatsPageView chartView) {
        super(0);
        this.chartView = chartView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.chartView.refreshContent();
        return Unit.INSTANCE;
    }
}
