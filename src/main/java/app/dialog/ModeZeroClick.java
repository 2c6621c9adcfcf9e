/*
 * On a view click, calls TextColorDialogConfig.applyTextColor with mode 0 for the stored dialog.
 * ModeOneClick does the same with mode 1.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class ModeZeroClick extends Lambda implements Function1 {
    public final DialogBuilder dialogBuilder;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the mode value differs from ModeOneClick. The clicked view plays no part.
        TextColorDialogConfig.applyTextColor(dialogBuilder, 0);
        return Unit.INSTANCE;
    }

    public ModeZeroClick(DialogBuilder dialogBuilder) {
        super(1);
        this.dialogBuilder = dialogBuilder;
    }
}
