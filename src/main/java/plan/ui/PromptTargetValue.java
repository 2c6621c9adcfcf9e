/*
 * A zero-argument function that returns a fixed prompt asking for a target value. It is shared
 * through the instance field.
 */
package plan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromptTargetValue extends Lambda implements Function0 {
    public static final PromptTargetValue instance = new PromptTargetValue();
    public PromptTargetValue() {
        super(0);
    }
    @Override
    public final Object invoke() {
        return "请输入目标值";
    }
}
