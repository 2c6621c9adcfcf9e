package app.dialog;

import com.selvinix.devhelper.widget.dialog.TBackground;

import aa.Intrinsics;
import aa.Lambda;
import app.error.Unit;
import z9.Function1;

/**
 * Shared instance that turns off background dimming by setting dimAmount to 0.
 */
public final class BackgroundTransparentConfigurator extends Lambda implements Function1 {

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
