/*
 * Config lambda, reached through the static INSTANCE, that null-checks the DialogBuilder and
 * changes nothing, so the builder keeps its defaults.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyDialogConfig2 extends Lambda implements Function1
{
    public static final EmptyDialogConfig2 INSTANCE;
    
    public EmptyDialogConfig2() {
        super(1);
    }
    
    @Override
    public final Object invoke(final Object $this$config) {
        // The cast throws for a non-DialogBuilder argument, even though the value is not used
        // afterwards.
        Intrinsics.checkNotNullParameter((DialogBuilder)$this$config, "$this$config");
        return Unit.INSTANCE;
    }
    
    static {
        INSTANCE = new EmptyDialogConfig2();
    }
}
