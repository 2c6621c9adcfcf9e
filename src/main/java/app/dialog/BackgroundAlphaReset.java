package app.dialog;

import com.selvinix.devhelper.widget.dialog.TBackground;

/**
 * Makes the dialog background fully transparent by setting its alpha to 0.
 */
public final class BackgroundAlphaReset extends aa.LambdaBase
        implements z9.Function1 {

    public static final BackgroundAlphaReset INSTANCE = new BackgroundAlphaReset();

    public BackgroundAlphaReset() {
        super(1);
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        TBackground background = (TBackground) arg;
        background.alpha = 0.0F;
        return app.error.Unit.INSTANCE;
    }
}
