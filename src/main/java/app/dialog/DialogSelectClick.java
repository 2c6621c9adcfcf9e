/*
 * On a view click, passes the fixed value 7 to the stored callback and then dismisses the stored
 * dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class DialogSelectClick extends Lambda implements Function1 {
    public final Function1<Integer, Unit> callback;
    public final DialogBuilder dialogBuilder;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        int result = 7;
        // The value is boxed to match the callback's Integer parameter.
        Object boxed = result;
        callback.invoke((Integer) boxed);
        // The dialog is dismissed only after the callback returns, so the callback runs while the
        // dialog is still open.
        DialogBuilder.dismiss(dialogBuilder);
        return Unit.INSTANCE;
    }

    public DialogSelectClick(Function1<? super Integer, Unit> callback, DialogBuilder dialogBuilder) {
        super(1);
        this.callback = (Function1<Integer, Unit>) callback;
        this.dialogBuilder = dialogBuilder;
    }
}
