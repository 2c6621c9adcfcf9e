package app.dialog;

import com.selvinix.devhelper.widget.dialog.TBackground;

/**
 * Sets the background alpha to 0 so nothing shows behind the dialog.
 */
public final class TransparentBackgroundReset extends aa.LambdaBase 
    implements z9.Function1 {

    public static final TransparentBackgroundReset INSTANCE = new TransparentBackgroundReset();

    public TransparentBackgroundReset() {
        super(1);
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        TBackground background = (TBackground) arg;
        background.alpha = 0.0F;
        return app.error.Unit.INSTANCE;
    }
}
