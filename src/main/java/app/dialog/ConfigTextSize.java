/*
 * Shared configuration block that sets only a DialogBuilder's gravity to 17 and margin to 18,
 * leaving cancelable, dim amount, animations and the dismiss handler untouched.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigTextSize extends Lambda implements Function1 {

    public static final ConfigTextSize INSTANCE = new ConfigTextSize();

    public ConfigTextSize() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        app.dialog2.DialogBuilder dialog = (app.dialog2.DialogBuilder) arg;
        dialog.gravity = 17;
        dialog.margin = 18.0F;
        return Unit.INSTANCE;
    }
}
