/*
 * Singleton that supplies a fixed tip text about repeating tasks.
 */
package app.task.listeners;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TaskTipProvider extends Lambda implements Function0 {
    public static final TaskTipProvider INSTANCE = new TaskTipProvider();

    public TaskTipProvider() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        // The "tip:" prefix and the line break are part of the returned value.
        return "tip:想要完成重复待办需要去\n时间线对应的日期勾选完成哦";
    }
}
