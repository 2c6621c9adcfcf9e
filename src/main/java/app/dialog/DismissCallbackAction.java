package app.dialog;

import app.error.Unit;
import functions.Function0;
import internal.Lambda;
import popup.DialogBuilder;

/**
 * Runs the builder's own onDismiss hook, if set, before closing the dialog.
 */
public final class DismissCallbackAction extends Lambda implements Function0<Unit> {
    public DismissCallbackAction(DialogBuilder dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final DialogBuilder dialog;

    @Override
    public Unit invoke() {
        DialogBuilder builder = dialog;
        Function0<Unit> onDismiss = builder.onDismiss;
        // onDismiss is optional, so a missing hook only skips the call.
        if (onDismiss != null) {
            onDismiss.invoke();
        }

        DialogBuilder.dismiss(builder);
        return Unit.INSTANCE;
    }
}
