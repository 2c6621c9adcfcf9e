/*
 * Ignores the clicked view beyond a null check and only dismisses the captured DialogBuilder.
 * Unlike CancelConfirmClick, it does not run the builder's onDismiss hook first.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseDialogClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final DialogBuilder $this_config;

    public CloseDialogClick(DialogBuilder dialogBuilder) {
        super(1);
        this.$this_config = dialogBuilder;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        DialogBuilder.dismiss(this.$this_config);
        return Unit.INSTANCE;
    }
}
