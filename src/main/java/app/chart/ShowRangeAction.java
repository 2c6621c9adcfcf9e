/*
 * A no-argument Kotlin callback that passes the page's current tab and its getTabDate value back
 * to applyTabState, then returns Unit.
 */
package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowRangeAction extends Lambda implements Function0 {
    public ShowRangeAction(StatsPageView owner) {
        super(0);
        this.owner = owner;
    }

    public final StatsPageView owner;

    @Override
    public final Object invoke() {
        owner.applyTabState(owner.tab, owner.getTabDate());
        return Unit.INSTANCE;
    }
}
