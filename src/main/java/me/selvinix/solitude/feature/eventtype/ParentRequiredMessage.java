/*
 * Shared Function0 singleton whose invoke returns one fixed message string, the same literal on
 * every call.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ParentRequiredMessage extends Lambda implements Function0 {
    public static final ParentRequiredMessage INSTANCE = new ParentRequiredMessage();

    public ParentRequiredMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "\u8bf7\u9009\u62e9\u4e0a\u7ea7\u5206\u7c7b";
    }
}
