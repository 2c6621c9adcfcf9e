package app.dialog;

/**
 * Configures a centred dialog that cannot be cancelled by back press or outside touch.
 */
public final class ConfigNoWrap
        extends aa.LambdaBase implements z9.Function1 {

    public static final ConfigNoWrap INSTANCE = new ConfigNoWrap();

    public ConfigNoWrap() {
        super(1);
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        s6.DialogBuilder dialog = (s6.DialogBuilder) arg;
        dialog.gravity = 17;
        dialog.margin = 18.0F;
        dialog.cancelable = false;
        return app.error.Unit.INSTANCE;
    }
}
