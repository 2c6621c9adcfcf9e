/*
 * A zero-argument function that returns a fixed error message about the start and end dates.
 * Callers can share its single instance.
 */
package plan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromptInvalidDateRange extends Lambda implements Function0 {
    public static final PromptInvalidDateRange instance = new PromptInvalidDateRange();
    public PromptInvalidDateRange() {
        super(0);
    }
    @Override
    public final Object invoke() {
        return "起始日期不能小于结束日期";
    }
}
