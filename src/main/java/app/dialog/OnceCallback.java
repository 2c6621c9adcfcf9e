/*
 * Guards a callback with a shared boolean flag so that its work happens at most once while the
 * flag stays false. Later calls return without any effect.
 */
package app.dialog;

import util.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class OnceCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<Integer, Unit> $callback;
    /**
     * The flag is shared by reference, so other holders of the same BooleanRef see it flip and
     * could reset it. Setting it before the callback means a reentrant call from inside the
     * callback does nothing.
     */
    public final BooleanRef $flag;

    public OnceCallback(BooleanRef booleanRef, Function1<? super Integer, Unit> function1) {
        super(0);
        this.$flag = booleanRef;
        this.$callback = (Function1<Integer, Unit>) function1;
    }

    @Override
    public final Unit invoke() {
        BooleanRef booleanRef = this.$flag;
        // Only the first call shows the notice and reports the choice
        if (!booleanRef.element) {
            ColorUtils.showToast(NotSupportedText.INSTANCE);
            booleanRef.element = true;
            this.$callback.invoke(1);
        }
        return Unit.INSTANCE;
    }
}
