/*
 * Click handler that reports option 3 to onSelect and then dismisses the dialog, whichever view
 * was clicked.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class ThreeOptionClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    public ThreeOptionClickListener(Function1<? super Integer, Unit> onSelect, DialogBuilder dialog) {
        super(1);
        this.onSelect = onSelect;
        this.dialog = dialog;
    }

    public final Function1<? super Integer, Unit> onSelect;
    public final DialogBuilder dialog;

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The callback runs first, so onSelect executes while the dialog is still showing;
        // dismissal follows in every case.
        onSelect.invoke(3);
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }
}
