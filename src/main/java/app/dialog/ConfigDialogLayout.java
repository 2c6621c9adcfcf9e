/*
 * Shared configuration block with no state, applied to a DialogBuilder: it sets gravity to 17,
 * margin to 30 and dim amount to 0.45, overwriting whatever those fields held, and leaves the
 * other fields alone.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigDialogLayout extends Lambda 
        implements Function1 {

    public static final ConfigDialogLayout INSTANCE = new ConfigDialogLayout();

    public ConfigDialogLayout() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        app.dialog2.DialogBuilder dialog = (app.dialog2.DialogBuilder) arg;
        dialog.gravity = 17;
        dialog.margin = 30.0F;
        dialog.dimAmount = 0.45F;
        return Unit.INSTANCE;
    }
}
