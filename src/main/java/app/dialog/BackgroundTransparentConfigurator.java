/*
 * Stateless function that sets the dimAmount of the TBackground it receives to 0.0 and returns
 * Unit.
 */
package app.dialog;

import com.selvinix.devhelper.widget.dialog.TBackground;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackgroundTransparentConfigurator extends Lambda implements Function1 {

    /**
     * Holds no fields, so this one shared instance can serve every caller.
     */
    public static final BackgroundTransparentConfigurator INSTANCE = new BackgroundTransparentConfigurator();

    @Override
    public final Object invoke(Object o) {
        TBackground $this$background = (TBackground) o;
        Intrinsics.checkNotNullParameter($this$background, "$this$background");
        $this$background.dimAmount = 0.0F;
        return Unit.INSTANCE;
    }

    public BackgroundTransparentConfigurator() {
        super(1);
    }
}
