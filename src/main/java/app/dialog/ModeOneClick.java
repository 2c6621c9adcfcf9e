/*
 * On a view click, calls TextColorDialogConfig.applyTextColor with mode 1 for the stored dialog.
 * ModeZeroClick does the same with mode 0.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class ModeOneClick extends Lambda implements Function1 {
    public final DialogBuilder dialogBuilder;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The mode constant is the only difference from ModeZeroClick. The clicked view is not
        // used.
        TextColorDialogConfig.applyTextColor(dialogBuilder, 1);
        return Unit.INSTANCE;
    }

    public ModeOneClick(DialogBuilder dialogBuilder) {
        super(1);
        this.dialogBuilder = dialogBuilder;
    }
}
