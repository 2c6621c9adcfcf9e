/*
 * Supplies, as one shared instance, the toast text stating the paste date must be before today.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PasteDateMessage extends Lambda implements Function0 {

    public static final PasteDateMessage INSTANCE = new PasteDateMessage();

    public PasteDateMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "粘贴的日期不能是今天及今天之后";
    }
}
