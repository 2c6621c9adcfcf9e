/*
 * Singleton config block that only sets an 18.0f margin on a DialogBuilder; unlike the other
 * config lambdas here, it leaves cancelable untouched, so the builder's own value applies.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogTitleConfig extends Lambda implements Function1 {
    public static final DialogTitleConfig INSTANCE = new DialogTitleConfig();

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogConfig = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogConfig, "$this$config");
        dialogConfig.margin = 18.0f;
        return Unit.INSTANCE;
    }

    public DialogTitleConfig() {
        super(1);
    }
}
