package app.dialog;

/**
 * Shared handler that opens the app market page.
 */
public final class ActionViewClick extends aa.LambdaBase
        implements z9.Function1 {

    public static final ActionViewClick INSTANCE = new ActionViewClick();

    public ActionViewClick() {
        super(1);
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        app.log.MarketLauncher.openMarket();
        return app.error.Unit.INSTANCE;
    }
}
