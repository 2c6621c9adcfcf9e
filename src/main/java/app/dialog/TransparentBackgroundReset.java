/*
 * Shared callback with no state that casts its argument to TBackground and sets its alpha to zero;
 * unlike BackgroundAlphaReset it takes a plain Object, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.dialog;

import com.selvinix.devhelper.widget.dialog.TBackground;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TransparentBackgroundReset extends Lambda 
    implements Function1 {

    public static final TransparentBackgroundReset INSTANCE = new TransparentBackgroundReset();

    public TransparentBackgroundReset() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        TBackground background = (TBackground) arg;
        background.alpha = 0.0F;
        return Unit.INSTANCE;
    }
}
