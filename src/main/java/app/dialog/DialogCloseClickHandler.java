package app.dialog;

import android.view.View;

import aa.Intrinsics;
import aa.Lambda;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function1;

/**
 * Click handler that calls DurationFormatDialog.setDurationFormat with format 6 for this dialog.
 */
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
