/*
 * Shared singleton callback that returns the fixed message that events shorter than 15 seconds
 * cannot be split further.
 */
package app.event3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortEventMessageSupplier extends Lambda implements Function0 {
    public static final ShortEventMessageSupplier INSTANCE = new ShortEventMessageSupplier();

    public ShortEventMessageSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "小于15秒的事件不可再拆分";
    }
}
