package app.dialog;

/**
 * Configures a centred dialog with an 18 margin and keeps the other defaults.
 */
public final class ConfigTextSize extends aa.LambdaBase implements z9.Function1 {

    public static final ConfigTextSize INSTANCE = new ConfigTextSize();

    public ConfigTextSize() {
        super(1);
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        s6.DialogBuilder dialog = (s6.DialogBuilder) arg;
        dialog.gravity = 17;
        dialog.margin = 18.0F;
        return app.error.Unit.INSTANCE;
    }
}
