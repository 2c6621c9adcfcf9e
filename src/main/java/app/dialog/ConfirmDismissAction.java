/*
 * Click handler that stores the value 1 under the key config_event_style_opt through AppUtils.put,
 * runs the supplied action, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import common.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmDismissAction extends Lambda implements Function1 {
    public final DialogBuilder dialog;
    public final Function0<Unit> onAction;

    public ConfirmDismissAction(DialogBuilder dialog, Function0<Unit> onAction) {
        super(1);
        this.onAction = onAction;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object passedObj) {
        View v = (View) passedObj;
        Intrinsics.checkNotNullParameter(v, "it");
        // The key is written before onAction runs, and the dialog is dismissed only after onAction
        // returns, so if onAction throws the dialog stays open.
        AppUtils.put(1, "config_event_style_opt");
        this.onAction.invoke();
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
