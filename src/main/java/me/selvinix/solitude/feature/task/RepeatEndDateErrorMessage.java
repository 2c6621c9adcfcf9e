/*
 * Singleton supplier with no state; each invoke returns the same fixed message literal, and
 * INSTANCE lets callers share one object instead of creating their own.
 */
package me.selvinix.solitude.feature.task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepeatEndDateErrorMessage extends Lambda implements Function0 {
    public static final RepeatEndDateErrorMessage INSTANCE = new RepeatEndDateErrorMessage();

    @Override
    public final Object invoke() {
        return "\u91cd\u590d\u7ed3\u675f\u65e5\u671f\u4e0d\u80fd\u5c0f\u4e8e\u8d77\u59cb\u65e5\u671f";
    }

    public RepeatEndDateErrorMessage() {
        super(0);
    }
}
