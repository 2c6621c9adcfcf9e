/*
 * A no-argument Kotlin callback that, when invoked, writes DateUtils.getCustomFormat() into the
 * tv_custom_format_value view of the captured dialog holder, then calls
 * DataManager.postRefreshEvent and returns Unit.
 */
package app.dialog;

import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.manager.DataManager;
import me.selvinix.solitude.R;
import app.util.DateUtils;

public final class CustomFormatSetter extends Lambda implements Function0 {

    public final DialogHolder dialogHost;

    public CustomFormatSetter(DialogHolder holder) {
        // Arity 0 for Kotlin's Lambda base, matching Function0.
        super(0);
        this.dialogHost = holder;
    }

    @Override
    public final Object invoke() {
        String format = DateUtils.getCustomFormat();
        this.dialogHost.setText(R.id.tv_custom_format_value, format);
        DataManager.holder.getInstance();
        DataManager.postRefreshEvent();
        return Unit.INSTANCE;
    }

}
