/*
 * Click handler that runs a supplied action and then dismisses the captured dialog. The action
 * always runs first, so it executes while the dialog is still showing. If the action throws, the
 * dismiss call is never reached.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionDismissClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function0<Unit> onAction;
    public final DialogBuilder dialog;

    public ActionDismissClickListener(DialogBuilder dialogBuilder, Function0<Unit> function0) {
        super(1);
        this.onAction = function0;
        this.dialog = dialogBuilder;
    }

    @Override // Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.onAction.invoke();
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
