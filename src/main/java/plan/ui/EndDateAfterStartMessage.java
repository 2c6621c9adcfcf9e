/*
 * Shared zero-argument Kotlin function returning the Chinese message that the end date must be
 * later than the start date.
 */
package plan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EndDateAfterStartMessage extends Lambda<String> implements Function0<String> {
    public static final EndDateAfterStartMessage INSTANCE = new EndDateAfterStartMessage();

    @Override
    public String invoke() {
        return "结束日期必须大于起始日期";
    }

    public EndDateAfterStartMessage() {
        super(0);
    }
}
