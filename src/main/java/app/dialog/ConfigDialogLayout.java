package app.dialog;

/**
 * Configures a centred dialog with a 30 margin and a 45% dim behind it.
 */
public final class ConfigDialogLayout extends aa.LambdaBase 
        implements z9.Function1 {

    public static final ConfigDialogLayout INSTANCE = new ConfigDialogLayout();

    public ConfigDialogLayout() {
        super(1);
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        s6.DialogBuilder dialog = (s6.DialogBuilder) arg;
        dialog.gravity = 17;
        dialog.margin = 30.0F;
        dialog.dimAmount = 0.45F;
        return app.error.Unit.INSTANCE;
    }
}
