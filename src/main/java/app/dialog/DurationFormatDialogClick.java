/*
 * Click lambda that builds a dialog with the header configuration, fills the duration format
 * layout through DurationFormatDialog and shows it.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import app.ui.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;

/**
 * Opens the custom duration format dialog; the chosen format is shown back in the holder.
 */
public final class DurationFormatDialogClick extends Lambda implements Function1 {
    public final BaseActivity activity;
    public final DialogHolder holder;

    public DurationFormatDialogClick(BaseActivity activity, DialogHolder holder) {
        super(1);
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object view) {
        DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
        dialogBuilder.config(HeaderConfig.INSTANCE);
        // The setter is given the holder of the dialog this click came from, not the new dialog,
        // so the chosen format is written back there.
        dialogBuilder.covert(R.layout.dialog_duration_format, new DurationFormatDialog(new CustomFormatSetter(this.holder)));
        dialogBuilder.show();
        return Unit.INSTANCE;
    }
}
