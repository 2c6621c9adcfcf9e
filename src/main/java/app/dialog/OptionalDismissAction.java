/*
 * Click callback that runs an optional action and then dismisses the dialog. A null action is
 * skipped and the dialog still closes. When an action is given, it runs before dismissal, while
 * the dialog is still open.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionalDismissAction extends Lambda implements Function1 {
    public final Function0<Unit> onAction;
    public final DialogBuilder configHolder;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Function0<Unit> action = this.onAction;
        if (action != null) {
            action.invoke();
        }
        DialogBuilder.dismiss(this.configHolder);
        return Unit.INSTANCE;
    }

    /**
     * The parameters come dialog first and action second, which is the reverse of the field order.
     */
    public OptionalDismissAction(DialogBuilder configHolder, Function0 onAction) {
        super(1);
        this.onAction = onAction;
        this.configHolder = configHolder;
    }
}
