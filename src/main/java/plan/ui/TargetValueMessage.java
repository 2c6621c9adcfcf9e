/*
 * Shared zero-argument Kotlin function returning the Chinese prompt asking the user to enter a
 * target value.
 */
package plan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TargetValueMessage extends Lambda<String> implements Function0<String> {
    public static final TargetValueMessage INSTANCE = new TargetValueMessage();

    @Override
    public String invoke() {
        return "请输入目标值";
    }

    public TargetValueMessage() {
        super(0);
    }
}
