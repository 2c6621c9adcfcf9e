package app.dialog;

import dialog.DialogBuilder;

/**
 * Config block that leaves every builder default as it is.
 */
public final class EmptyDialogConfig3 extends aa.j_2 implements z9.l_2<DialogBuilder, p9.i_2> {
    public static final EmptyDialogConfig3 INSTANCE = new EmptyDialogConfig3();

    public EmptyDialogConfig3() {
        super(1);
    }

    @Override
    public final p9.i_2 invoke(DialogBuilder dialogBuilder) {
        aa.i_2.f(dialogBuilder, "$this$config");
        return p9.i_2.a;
    }
}
