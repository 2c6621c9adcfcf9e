/*
 * Shared Function0 singleton whose invoke returns one fixed message string, the same literal on
 * every call.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DescendantCategoryMessage extends Lambda implements Function0 {
    public static final DescendantCategoryMessage INSTANCE = new DescendantCategoryMessage();

    public DescendantCategoryMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "\u4e0a\u7ea7\u5206\u7c7b\u4e0d\u80fd\u9009\u62e9\u5f53\u524d\u5206\u7c7b\u548c\u5176\u5b50\u7c7b";
    }
}
