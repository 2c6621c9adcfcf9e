/*
 * Stateless supplier shared through the INSTANCE singleton; it takes no arguments and returns the
 * same fixed message literal on every call.
 */
package me.selvinix.solitude.feature.task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EndTimeErrorMessage extends Lambda implements Function0 {
    public static final EndTimeErrorMessage INSTANCE = new EndTimeErrorMessage();

    @Override
    public final Object invoke() {
        return "\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u8d77\u59cb\u65f6\u95f4";
    }

    public EndTimeErrorMessage() {
        super(0);
    }
}
