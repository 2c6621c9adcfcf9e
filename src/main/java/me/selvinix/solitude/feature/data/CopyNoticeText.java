/*
 * Returns the copy-success text "复制成功" as a Function0. FileMenuAction shows it after copying into
 * the outer directory, and one stateless INSTANCE is built at class load and shared.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopyNoticeText extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.CopyNoticeText INSTANCE;

    @Override
    public final Object invoke() {
        return "复制成功";
    }

    public CopyNoticeText() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.CopyNoticeText instance = new me.selvinix.solitude.feature.data.CopyNoticeText();
        INSTANCE = instance;
    }
}
