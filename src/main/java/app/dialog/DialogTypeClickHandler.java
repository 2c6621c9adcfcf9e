/*
 * Click handler that calls DurationFormatDialog.setDurationFormat with its dialog and the fixed
 * value 3, and does not dismiss the dialog itself.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class DialogTypeClickHandler extends Lambda implements Function1 {
    public final DialogBuilder dialog;

    public DialogTypeClickHandler(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object passedObj) {
        View v = (View) passedObj;
        // The view is only null-checked, so the value passed does not depend on which view was
        // clicked.
        Intrinsics.checkNotNullParameter(v, "it");
        DurationFormatDialog.setDurationFormat(this.dialog, 3);
        return Unit.INSTANCE;
    }
}
