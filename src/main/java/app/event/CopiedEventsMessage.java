/*
 * Provides, as one shared instance, the toast text saying all events of the currently selected day
 * have been copied.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopiedEventsMessage extends Lambda implements Function0 {

    public static final CopiedEventsMessage INSTANCE = new CopiedEventsMessage();

    public CopiedEventsMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "已复制当前选中天的所有事件";
    }
}
