/*
 * Single-argument callback that ignores its argument, asks MarketLauncher to open the market and
 * returns Unit; INSTANCE is one shared object with no state, so callers can reuse it.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionViewClick extends Lambda
        implements Function1 {

    public static final ActionViewClick INSTANCE = new ActionViewClick();

    public ActionViewClick() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        app.log.MarketLauncher.openMarket();
        return Unit.INSTANCE;
    }
}
