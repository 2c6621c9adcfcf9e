/*
 * A shared stateless config for a bottom-anchored dialog: gravity 80 (the value of Android's
 * Gravity.BOTTOM), an 18f margin and slide enter and exit animations. It matches AnalysisConfig
 * except that navBarColor is left unchanged, so it needs no activity.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import me.selvinix.solitude.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultDialogConfig extends Lambda<Unit> implements Function1<DialogBuilder, Unit> {
    public static final DefaultDialogConfig INSTANCE = new DefaultDialogConfig();

    public DefaultDialogConfig() {
        super(1);
    }

    @Override
    public final Unit invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        Intrinsics.checkNotNullParameter(dialogBuilder2, "$this$config");
        dialogBuilder2.gravity = 80;
        dialogBuilder2.margin = 18.0f;
        dialogBuilder2.enterAnim = R.anim.slide_enter;
        dialogBuilder2.exitAnim = R.anim.slide_exit;
        return Unit.INSTANCE;
    }
}
