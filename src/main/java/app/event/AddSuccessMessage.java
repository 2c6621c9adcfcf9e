/*
 * Supplies, through one shared instance, the fixed success text that CopyDayEventsAction shows as
 * a toast after adding events.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddSuccessMessage extends Lambda implements Function0 {

    public static final AddSuccessMessage INSTANCE = new AddSuccessMessage();

    public AddSuccessMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "添加成功";
    }
}
