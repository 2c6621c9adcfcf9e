/*
 * Shared zero-argument Kotlin function returning the Chinese prompt asking the user to enter a
 * plan name.
 */
package plan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlanNameHintMessage extends Lambda<String> implements Function0<String> {
    public static final PlanNameHintMessage INSTANCE = new PlanNameHintMessage();

    @Override
    public String invoke() {
        return "请输入计划名称";
    }

    public PlanNameHintMessage() {
        super(0);
    }
}
