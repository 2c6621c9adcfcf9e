package app.dialog;

import android.view.View;

import dialogs.DialogBuilder;

/**
 * Close button that only dismisses its dialog.
 */
public final class CloseClickListener2 extends aa.j_2 implements z9.l_2 {
    public final DialogBuilder dialogConfig;

    @Override
    public final Object invoke(Object obj) {
        aa.i_2.f((View) obj, "it");
        DialogBuilder.dismiss(dialogConfig);
        return p9.i_2.a;
    }

    public CloseClickListener2(DialogBuilder dialogConfig) {
        super(1);
        this.dialogConfig = dialogConfig;
    }
}
