/*
 * Returns a fixed prompt asking the user to choose a parent. The shared INSTANCE avoids creating
 * new objects.
 */
package me.selvinix.solitude.feature.tag;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParentHintText extends Lambda implements Function0 {
    public static final ParentHintText INSTANCE = new ParentHintText();

    public ParentHintText() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请选择上级分类";
    }
}
