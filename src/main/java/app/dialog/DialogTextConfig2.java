package app.dialog;

import dialogs.DialogBuilder;

/**
 * Shared dialog style: 18 sp text and not cancelable, keeping the default gravity.
 */
public final class DialogTextConfig2 extends aa.j_2 implements z9.l_2 {
    public static final DialogTextConfig2 INSTANCE = new DialogTextConfig2();

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogConfig = (DialogBuilder) obj;
        aa.i_2.f(dialogConfig, "$this$config");
        dialogConfig.textSize = 18.0f;
        dialogConfig.cancelable = false;
        return p9.i_2.a;
    }

    public DialogTextConfig2() {
        super(1);
    }
}
