/*
 * Supplies, as a no-argument Kotlin function, the fixed message confirming that all events of the
 * selected day were copied.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopyEventsMessageProvider extends Lambda<String> implements Function0<String> {
    /**
     * One shared, stateless instance, so callers need not allocate.
     */
    public static final CopyEventsMessageProvider INSTANCE = new CopyEventsMessageProvider();

    public CopyEventsMessageProvider() {
        super(0);
    }

    @Override
    public String invoke() {
        return "已复制当前选中天的所有事件";
    }
}
