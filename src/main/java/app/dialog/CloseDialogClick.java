package app.dialog;

import android.view.View;

import dialog.DialogBuilder;

/**
 * Click handler that only closes the dialog, without calling onDismiss.
 */
public final class CloseDialogClick extends aa.j_2 implements z9.l_2<View, p9.i_2> {
    public final DialogBuilder $this_config;

    public CloseDialogClick(DialogBuilder dialogBuilder) {
        super(1);
        this.$this_config = dialogBuilder;
    }

    @Override
    public final p9.i_2 invoke(View view) {
        aa.i_2.f(view, "it");
        DialogBuilder.dismiss(this.$this_config);
        return p9.i_2.a;
    }
}
