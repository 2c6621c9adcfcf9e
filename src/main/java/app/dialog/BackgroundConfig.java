/*
 * Applied as a receiver lambda to a TBackground. invoke writes one field and reads no per-instance
 * state, so every caller can share one object.
 */
package app.dialog;

import com.selvinix.devhelper.widget.dialog.TBackground;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Background config that turns off dimming by setting the TBackground dimAmount to zero.
 */
public final class BackgroundConfig extends Lambda<Unit> implements Function1<TBackground, Unit> {
    /**
     * The shared singleton; a new instance would behave identically because invoke keeps no state.
     */
    public static final BackgroundConfig INSTANCE = new BackgroundConfig();

    public BackgroundConfig() {
        super(1);
    }

    @Override
    public final Unit invoke(TBackground tBackground) {
        TBackground tBackground2 = tBackground;
        Intrinsics.checkNotNullParameter(tBackground2, "$this$background");
        tBackground2.dimAmount = 0.0f;
        return Unit.INSTANCE;
    }
}
