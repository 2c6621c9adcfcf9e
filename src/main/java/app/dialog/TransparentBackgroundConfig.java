/*
 * A shared background configuration that sets the dialog background's alpha to 0, which makes that
 * background fully transparent. INSTANCE is reused because each call writes the same value.
 */
package app.dialog;

import com.selvinix.devhelper.widget.dialog.TBackground;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransparentBackgroundConfig extends Lambda implements Function1 {
    public static final TransparentBackgroundConfig INSTANCE = new TransparentBackgroundConfig();

    @Override
    public final Object invoke(Object v) {
        TBackground background = (TBackground) v;
        Intrinsics.checkNotNullParameter(background, "$this$background");
        background.alpha = 0.0F;
        return Unit.INSTANCE;
    }

    public TransparentBackgroundConfig() {
        super(1);
    }
}
