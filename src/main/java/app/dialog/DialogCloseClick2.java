/*
 * Dismisses the captured dialog on click and does nothing else. The view argument is only
 * null-checked, and the builder's onDismiss hook is not run.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogCloseClick2 extends Lambda<Unit> implements Function1<View, Unit> {
    public final DialogBuilder $dialog;

    public DialogCloseClick2(DialogBuilder dialogBuilder) {
        super(1);
        this.$dialog = dialogBuilder;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        DialogBuilder.dismiss(this.$dialog);
        return Unit.INSTANCE;
    }
}
