/*
 * Runs the dialog's optional onDismiss hook and then dismisses that dialog, so the hook runs
 * before the dialog closes.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class DismissAction3 extends Lambda implements Function0 {
    public final DialogBuilder dialogBuilder;

    @Override
    public final Object invoke() {
        DialogBuilder dialog = dialogBuilder;
        // onDismiss may be null. In that case the dialog is just dismissed.
        if (dialog.onDismiss != null) {
            dialog.onDismiss.invoke();
        }
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }

    public DismissAction3(DialogBuilder dialogBuilder) {
        super(0);
        this.dialogBuilder = dialogBuilder;
    }
}
