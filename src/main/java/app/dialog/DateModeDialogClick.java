package app.dialog;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click on the repeat-type row of the repeat dialog. What the row opened is not known from the
 * tree, so the click does nothing yet.
 */
public final class DateModeDialogClick extends Lambda implements Function1 {
    public final Activity activity;

    public DateModeDialogClick(Activity activity) {
        // Arity 1: the lambda takes the clicked view.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object view) {
        // The clicked view is not read, and the dialog stays open.
        return Unit.INSTANCE;
    }
}
