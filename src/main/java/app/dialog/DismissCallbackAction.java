/*
 * Runs the builder's onDismiss callback if one is set, then dismisses the dialog.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class DismissCallbackAction extends Lambda<Unit> implements Function0<Unit> {
    public DismissCallbackAction(DialogBuilder dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final DialogBuilder dialog;

    @Override
    public Unit invoke() {
        DialogBuilder builder = dialog;
        Function0<Unit> onDismiss = builder.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }

        // Dismissal comes after the callback, so onDismiss runs while the dialog is still open.
        DialogBuilder.dismiss(builder);
        return Unit.INSTANCE;
    }
}
