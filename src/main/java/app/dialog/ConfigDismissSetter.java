/*
 * Configuration block that installs an optional cancel action as a DialogBuilder's dismiss handler
 * and changes nothing else on the builder.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigDismissSetter extends Lambda
    implements Function1 {

    public final Function0<Unit> onCancel;

    public ConfigDismissSetter(Function0<Unit> cancelAction) {
        super(1);
        this.onCancel = cancelAction;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        app.dialog2.DialogBuilder builder = (app.dialog2.DialogBuilder) arg;
        Function0<Unit> cancel = this.onCancel;
        // When no action was given, the builder keeps whatever dismiss handler it already had
        // instead of having it cleared to null.
        if (cancel != null) {
            builder.onDismiss = cancel;
        }

        return Unit.INSTANCE;
    }
}
