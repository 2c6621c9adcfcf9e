package app.dialog;

import dialogs.DialogBuilder;

/**
 * Shared dialog style that only sets the text size to 18 sp.
 */
public final class DialogTitleConfig extends aa.j_2 implements z9.l_2 {
    public static final DialogTitleConfig INSTANCE = new DialogTitleConfig();

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogConfig = (DialogBuilder) obj;
        aa.i_2.f(dialogConfig, "$this$config");
        dialogConfig.textSize = 18.0f;
        return p9.i_2.a;
    }

    public DialogTitleConfig() {
        super(1);
    }
}
