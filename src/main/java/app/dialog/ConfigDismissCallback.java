package app.dialog;

import me.selvinix.solitude.feature.setting.ConfigActivity;

/**
 * Configures a centred dialog (gravity 17 is Gravity.CENTER) that runs the text colour resetter
 * when it is dismissed.
 */
public final class ConfigDismissCallback extends aa.LambdaBase 
    implements z9.Function1 {

        public final z9.Function0<app.error.Unit> onDismiss;

    public ConfigDismissCallback(ConfigActivity.TextColorResetter textColorResetter) {
        super(1);
        this.onDismiss = textColorResetter;
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        s6.DialogBuilder dialog = (s6.DialogBuilder) arg;
        dialog.gravity = 17;
        dialog.margin = 18.0F;
        // The resetter replaces any dismiss handler that was already set.
        dialog.onDismiss = this.onDismiss;
        return app.error.Unit.INSTANCE;
    }
}
