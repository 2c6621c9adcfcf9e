/*
 * A shared no-argument Kotlin function object whose invoke creates a new
 * StatsPageView.TagChartAdapter on every call.
 */
package app.chart;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecondaryStateFactory extends Lambda implements Function0 {
    public static final SecondaryStateFactory INSTANCE = new SecondaryStateFactory();

    public SecondaryStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new StatsPageView.TagChartAdapter();
    }
}
