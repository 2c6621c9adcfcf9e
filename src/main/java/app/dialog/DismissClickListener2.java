/*
 * Click handler that ignores the clicked view and calls DurationFormatDialog.setDurationFormat
 * with the captured dialog and the fixed code 4. What that code selects is decided inside
 * DurationFormatDialog.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissClickListener2 extends Lambda<Unit> implements Function1<View, Unit> {
    public final DialogBuilder dialog;
    public DismissClickListener2(DialogBuilder dialogBuilder) {
        super(1);
        this.dialog = dialogBuilder;
    }

    @Override // Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        DurationFormatDialog.setDurationFormat(dialog, 4);
        return Unit.INSTANCE;
    }
}
