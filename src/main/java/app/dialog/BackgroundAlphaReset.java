/*
 * Shared callback with no state that sets the alpha of the TBackground it receives to zero and
 * returns Unit; it changes the passed object itself and builds nothing new.
 */
package app.dialog;

import com.selvinix.devhelper.widget.dialog.TBackground;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackgroundAlphaReset extends Lambda<Unit>
        implements Function1<TBackground, Unit> {

    public static final BackgroundAlphaReset INSTANCE = new BackgroundAlphaReset();

    public BackgroundAlphaReset() {
        super(1);
    }

    @Override // Function1
    public final Unit invoke(TBackground background) {
        background.alpha = 0.0F;
        return Unit.INSTANCE;
    }
}
