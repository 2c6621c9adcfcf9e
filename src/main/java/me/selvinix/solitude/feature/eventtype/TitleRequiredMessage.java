/*
 * Shared Function0 singleton whose invoke returns one fixed message string and holds no state.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TitleRequiredMessage extends Lambda implements Function0 {
    public static final TitleRequiredMessage INSTANCE = new TitleRequiredMessage();

    public TitleRequiredMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "\u8bf7\u8f93\u5165\u6807\u9898";
    }
}
