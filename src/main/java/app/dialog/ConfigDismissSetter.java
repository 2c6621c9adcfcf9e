package app.dialog;

/**
 * Installs the cancel action as the dialog's dismiss handler.
 */
public final class ConfigDismissSetter extends aa.LambdaBase
    implements z9.Function1 {

    public final z9.Function0<app.error.Unit> onCancel;

    public ConfigDismissSetter(z9.Function0<app.error.Unit> cancelAction) {
        super(1);
        this.onCancel = cancelAction;
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        s6.DialogBuilder builder = (s6.DialogBuilder) arg;
        z9.Function0<app.error.Unit> cancel = this.onCancel;
        // A null action leaves any existing onDismiss in place instead of clearing it.
        if (cancel != null) {
            builder.onDismiss = cancel;
        }

        return app.error.Unit.INSTANCE;
    }
}
