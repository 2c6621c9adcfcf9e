package app.dialog;

import dialog.DialogBuilder;

/**
 * Dialog config that centers the dialog and rounds its corners.
 */
public final class ConfigCenterDialog extends aa.j_2 implements z9.l_2<DialogBuilder, p9.i_2> {
    public static final ConfigCenterDialog INSTANCE = new ConfigCenterDialog();

    public ConfigCenterDialog() {
        super(1);
    }

    @Override
    public final p9.i_2 invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        aa.i_2.f(dialogBuilder2, "$this$config");
        // 17 is the value of Gravity.CENTER.
        dialogBuilder2.gravity = 17;
        dialogBuilder2.cornerRadius = 18.0f;
        return p9.i_2.a;
    }
}
