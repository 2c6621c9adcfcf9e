/*
 * Click callback that passes 0 to DurationFormatDialog.setDurationFormat together with the dialog
 * it holds. The clicked View must be non-null but is not otherwise used.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetClickAction extends Lambda implements Function1 {
    public final DialogBuilder configHolder;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The argument 0 is fixed, so every click passes the same value.
        DurationFormatDialog.setDurationFormat(this.configHolder, 0);
        return Unit.INSTANCE;
    }

    public ResetClickAction(DialogBuilder configHolder) {
        super(1);
        this.configHolder = configHolder;
    }
}
