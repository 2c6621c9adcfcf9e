package app.dialog;

import dialog.DialogBuilder;
import me.selvinix.solitude.R;

/**
 * Default bottom dialog config with rounded corners and slide animations.
 */
public final class DefaultDialogConfig extends aa.j_2 implements z9.l_2<DialogBuilder, p9.i_2> {
    public static final DefaultDialogConfig INSTANCE = new DefaultDialogConfig();

    public DefaultDialogConfig() {
        super(1);
    }

    @Override
    public final p9.i_2 invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        aa.i_2.f(dialogBuilder2, "$this$config");
        // 80 is Gravity.BOTTOM; the slide animations fit this bottom placement.
        dialogBuilder2.gravity = 80;
        dialogBuilder2.cornerRadius = 18.0f;
        dialogBuilder2.enterAnim = R.anim.slide_enter;
        dialogBuilder2.exitAnim = R.anim.slide_exit;
        return p9.i_2.a;
    }
}
