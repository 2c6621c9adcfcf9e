package app.dialog;

import android.view.View;

import dialog.DialogBuilder;

/**
 * Click handler that closes the captured dialog without calling onDismiss.
 */
public final class DialogCloseClick2 extends aa.j_2 implements z9.l_2<View, p9.i_2> {
    public final DialogBuilder $dialog;

    public DialogCloseClick2(DialogBuilder dialogBuilder) {
        super(1);
        this.$dialog = dialogBuilder;
    }

    @Override
    public final p9.i_2 invoke(View view) {
        aa.i_2.f(view, "it");
        DialogBuilder.dismiss(this.$dialog);
        return p9.i_2.a;
    }
}
