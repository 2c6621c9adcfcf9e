/*
 * A click handler that calls DurationFormatDialog.setDurationFormat with its dialog and the fixed
 * value 1, after only a null check on the clicked view. The value 1 is the only format this
 * handler ever applies.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class ModeSwitchClick extends Lambda implements Function1 {
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View) v, "it");
        DurationFormatDialog.setDurationFormat(dialog, 1);
        return Unit.INSTANCE;
    }

    public ModeSwitchClick(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }
}
