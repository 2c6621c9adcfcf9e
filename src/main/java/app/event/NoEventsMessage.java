package app.event;

import functions.Function0;
import runtime.LambdaBase;

/**
 * Supplies the tip shown when the selected day has no events.
 */
public final class NoEventsMessage extends LambdaBase implements Function0 {

    public static final NoEventsMessage INSTANCE = new NoEventsMessage();

    public NoEventsMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "当天事件数量为0";
    }
}
