/*
 * Shared singleton callback returning the fixed text that events under 15 seconds cannot be split
 * further.
 */
package app.event3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShortEventTextSupplier extends Lambda implements Function0 {
    public static final ShortEventTextSupplier INSTANCE = new ShortEventTextSupplier();

    public ShortEventTextSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "小于15秒的事件不可再拆分";
    }
}
