/*
 * Supplies, as one shared instance, the toast text stating the day has zero events.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoEventsMessage extends Lambda implements Function0 {

    public static final NoEventsMessage INSTANCE = new NoEventsMessage();

    public NoEventsMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "当天事件数量为0";
    }
}
