/*
 * Zero-argument action that closes the held dialog through DialogBuilder.dismiss, for any place
 * that expects a Function0.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function0 {
    public final DialogBuilder dialog;

    public DismissAction(DialogBuilder dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
