/*
 * Dialog configuration block, reused through INSTANCE, that sets centre gravity and an 18 margin
 * on the builder; the values are the same as in CompactTextConfig.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultTextConfig extends Lambda<Unit> implements Function1<DialogBuilder, Unit> {
    public static final DefaultTextConfig INSTANCE = new DefaultTextConfig();
    public DefaultTextConfig() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        Intrinsics.checkNotNullParameter(dialogBuilder2, "$this$config");
        // 17 equals Android's Gravity.CENTER constant; 18.0f is used as given.
        dialogBuilder2.gravity = 17;
        dialogBuilder2.margin = 18.0f;
        return Unit.INSTANCE;
    }
}
