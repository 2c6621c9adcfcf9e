/*
 * Shared configuration block for a TBackground receiver that sets its dimAmount to 0.4 and leaves
 * every other field as it was.
 */
package app.dialog;

import com.selvinix.devhelper.widget.dialog.TBackground;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DimBackgroundConfig extends Lambda implements Function1 {
    public static final DimBackgroundConfig INSTANCE;

    static {
        // Built once in the static initializer, so every caller reuses the same stateless
        // instance.
        DimBackgroundConfig dimBackgroundConfig = new DimBackgroundConfig();
        INSTANCE = dimBackgroundConfig;
    }

    public DimBackgroundConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object passedObj) {
        TBackground background = (TBackground) passedObj;
        Intrinsics.checkNotNullParameter(background, "$this$background");
        background.dimAmount = 0.4f;
        return Unit.INSTANCE;
    }
}
