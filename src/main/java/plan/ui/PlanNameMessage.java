/*
 * Same as PlanNameHintMessage: a shared zero-argument Kotlin function returning the Chinese prompt
 * to enter a plan name.
 */
package plan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlanNameMessage extends Lambda<String> implements Function0<String> {
    public static final PlanNameMessage INSTANCE = new PlanNameMessage();

    @Override
    public String invoke() {
        return "请输入计划名称";
    }

    public PlanNameMessage() {
        super(0);
    }
}
