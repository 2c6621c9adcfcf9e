/*
 * Shared single-argument callback with no state that does nothing and returns Unit, for places
 * that require a configuration block but need no change.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigNoOp
        extends Lambda implements Function1 {

    public static final ConfigNoOp INSTANCE = new ConfigNoOp();

    public ConfigNoOp() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        return Unit.INSTANCE;
    }
}
