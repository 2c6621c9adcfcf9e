/*
 * A no-argument Kotlin callback that calls refreshContent on its StatsPageView and returns Unit.
 */
package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function0 {
    public RefreshAction(StatsPageView owner) {
        super(0);
        this.owner = owner;
    }

    public final StatsPageView owner;

    @Override
    public final Object invoke() {
        owner.refreshContent();
        return Unit.INSTANCE;
    }
}
