/*
 * Configuration block for a DialogBuilder that sets gravity to 17 and margin to 18 and installs
 * the stored callback as the dialog's dismiss handler. As a result, the TextColorResetter given by
 * ConfigActivity is what runs on dismissal.
 */
package app.dialog;

import me.selvinix.solitude.feature.setting.ConfigActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigDismissCallback extends Lambda 
    implements Function1 {

        /**
         * Stored directly from the constructor's TextColorResetter, which compiles only because
         * that type is a Function0<Unit>.
         */
        public final Function0<Unit> onDismiss;

    public ConfigDismissCallback(ConfigActivity.TextColorResetter textColorResetter) {
        super(1);
        this.onDismiss = textColorResetter;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        app.dialog2.DialogBuilder dialog = (app.dialog2.DialogBuilder) arg;
        dialog.gravity = 17;
        dialog.margin = 18.0F;
        dialog.onDismiss = this.onDismiss;
        return Unit.INSTANCE;
    }
}
