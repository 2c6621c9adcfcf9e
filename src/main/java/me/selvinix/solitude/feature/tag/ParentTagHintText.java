/*
 * Returns a fixed message saying a parent tag cannot be the current tag or one of its child tags.
 * One shared INSTANCE serves all callers.
 */
package me.selvinix.solitude.feature.tag;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParentTagHintText extends Lambda implements Function0 {
    public static final ParentTagHintText INSTANCE = new ParentTagHintText();

    public ParentTagHintText() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "上级标签不能选择当前标签和其子标签";
    }
}
