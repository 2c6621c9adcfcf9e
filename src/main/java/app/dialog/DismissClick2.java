/*
 * A click handler that only dismisses its dialog and ignores which view was clicked.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class DismissClick2 extends Lambda implements Function1 {
    public final DialogBuilder dialogBuilder;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        // The view is checked for null only. Its value plays no other part.
        Intrinsics.checkNotNullParameter(it, "it");
        DialogBuilder.dismiss(dialogBuilder);
        return Unit.INSTANCE;
    }

    public DismissClick2(DialogBuilder dialogBuilder) {
        super(1);
        this.dialogBuilder = dialogBuilder;
    }
}
