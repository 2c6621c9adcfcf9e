package app.dialog;

import android.view.View;

import dialogs.DialogBuilder;
import functions.Function0;
import functions.Function1;
import app.error.Unit;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Runs the action before dismissing, so the action can still use the open dialog.
 */
public final class ActionDismissClickListener extends LambdaBase implements Function1<View, Unit> {
    public final Function0<Unit> onAction;
    public final DialogBuilder dialog;

    public ActionDismissClickListener(DialogBuilder dialogBuilder, Function0<Unit> function0) {
        super(1);
        this.onAction = function0;
        this.dialog = dialogBuilder;
    }

    @Override // functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // If the action throws, the dialog is not dismissed.
        this.onAction.invoke();
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
