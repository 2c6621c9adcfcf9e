package app.dialog;

import dialogs.DialogBuilder;

/**
 * Shared dialog style: centered, 18 sp text, and not cancelable.
 */
public final class CenteredDialogConfig extends aa.j_2 implements z9.l_2 {
    public static final CenteredDialogConfig INSTANCE = new CenteredDialogConfig();

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogConfig = (DialogBuilder) obj;
        aa.i_2.f(dialogConfig, "$this$config");
        // 17 is the Gravity.CENTER constant.
        dialogConfig.gravity = 17;
        dialogConfig.textSize = 18.0f;
        dialogConfig.cancelable = false;
        return p9.i_2.a;
    }

    public CenteredDialogConfig() {
        super(1);
    }
}
