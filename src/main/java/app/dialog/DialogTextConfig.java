/*
 * Stateless config lambda, shared through INSTANCE, that sets a DialogBuilder's margin to 18 and
 * makes it non-cancelable.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogTextConfig extends Lambda implements Function1
{
    /**
     * Created once in the static initializer. The class holds no state, so this single instance
     * serves every caller.
     */
    public static final DialogTextConfig INSTANCE;
    
    public DialogTextConfig() {
        super(1);
    }
    
    @Override
    public final Object invoke(final Object $this$config) {
        final DialogBuilder $this$config2 = (DialogBuilder)$this$config;
        Intrinsics.checkNotNullParameter($this$config2, "$this$config");
        $this$config2.margin = 18.0f;
        $this$config2.cancelable = false;
        return Unit.INSTANCE;
    }
    
    static {
        INSTANCE = new DialogTextConfig();
    }
}
