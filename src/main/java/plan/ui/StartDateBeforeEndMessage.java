/*
 * Shared zero-argument Kotlin function returning a Chinese message comparing the start and end
 * dates, shown when PlanEditEndDateCallback rejects a picked end date.
 */
package plan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartDateBeforeEndMessage extends Lambda<String> implements Function0<String> {
    public static final StartDateBeforeEndMessage INSTANCE = new StartDateBeforeEndMessage();

    @Override
    public String invoke() {
        return "起始日期不能小于结束日期";
    }

    public StartDateBeforeEndMessage() {
        super(0);
    }
}
