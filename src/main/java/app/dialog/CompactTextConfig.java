/*
 * Dialog configuration block that centres the dialog and sets an 18 margin on the builder; it is
 * shared through the single INSTANCE and writes the same two values as DefaultTextConfig.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompactTextConfig extends Lambda<Unit> implements Function1<DialogBuilder, Unit> {
    public static final CompactTextConfig INSTANCE = new CompactTextConfig();
    public CompactTextConfig() {
        super(1);
    }

    @Override // Function1
    public Unit invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        Intrinsics.checkNotNullParameter(dialogBuilder2, "$this$config");
        // 17 matches Android's Gravity.CENTER constant, which combines horizontal and vertical
        // centring.
        dialogBuilder2.gravity = 17;
        dialogBuilder2.margin = 18.0f;
        return Unit.INSTANCE;
    }
}
