/*
 * Click handler that null-checks the clicked view and then calls
 * DurationFormatDialog.setDurationFormat on its stored dialog with the value 6.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class DialogCloseClickHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        DurationFormatDialog.setDurationFormat(this.dialog, 6);
        return Unit.INSTANCE;
    }

    public DialogCloseClickHandler(DialogBuilder dialogBuilder) {
        super(1);
        this.dialog = dialogBuilder;
    }

    public final DialogBuilder dialog;
}
