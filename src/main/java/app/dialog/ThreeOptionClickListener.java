package app.dialog;

import android.view.View;

import app.error.Unit;
import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import popup.DialogBuilder;

/**
 * Click handler that reports option 3 to onSelect and then closes the dialog.
 */
public final class ThreeOptionClickListener extends Lambda implements Function1<View, Unit> {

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
        // The callback runs before dismissal, so it still sees the dialog open.
        onSelect.invoke(3);
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }
}
