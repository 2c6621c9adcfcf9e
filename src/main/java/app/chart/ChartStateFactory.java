/*
 * A shared no-argument Kotlin function object whose invoke creates a new
 * StatsPageView.ChartAdapter on every call.
 */
package app.chart;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChartStateFactory extends Lambda implements Function0 {
    public static final ChartStateFactory INSTANCE = new ChartStateFactory();

    public ChartStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new StatsPageView.ChartAdapter();
    }
}
