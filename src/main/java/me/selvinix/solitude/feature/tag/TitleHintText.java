/*
 * Returns a fixed prompt asking the user to enter a title, shared through the single INSTANCE.
 */
package me.selvinix.solitude.feature.tag;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TitleHintText extends Lambda implements Function0 {
    public static final TitleHintText INSTANCE = new TitleHintText();

    public TitleHintText() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请输入标题";
    }
}
