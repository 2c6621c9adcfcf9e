/*
 * Shared configuration block that sets a DialogBuilder's gravity to 17, its margin to 18 and
 * cancelable to false; all other builder fields keep their values.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigNoWrap
        extends Lambda implements Function1 {

    public static final ConfigNoWrap INSTANCE = new ConfigNoWrap();

    public ConfigNoWrap() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        app.dialog2.DialogBuilder dialog = (app.dialog2.DialogBuilder) arg;
        dialog.gravity = 17;
        dialog.margin = 18.0F;
        dialog.cancelable = false;
        return Unit.INSTANCE;
    }
}
