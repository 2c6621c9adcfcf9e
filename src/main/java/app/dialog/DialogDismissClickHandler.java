/*
 * Click handler that null-checks the clicked view and then closes the DialogBuilder given to its
 * constructor through the static DialogBuilder.dismiss.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class DialogDismissClickHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }

    public DialogDismissClickHandler(DialogBuilder dialogBuilder) {
        super(1);
        this.dialog = dialogBuilder;
    }

    public final DialogBuilder dialog;
}
