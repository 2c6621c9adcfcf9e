/*
 * Returns the copy-success text "复制成功" as a Function0. FileMenuAction shows it through
 * ColorUtils.showToast after copying a file into the inner directory, and the stateless INSTANCE
 * is built once at class load.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopyCompleteText extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.CopyCompleteText INSTANCE;

    @Override
    public final Object invoke() {
        return "复制成功";
    }

    public CopyCompleteText() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.CopyCompleteText instance = new me.selvinix.solitude.feature.data.CopyCompleteText();
        INSTANCE = instance;
    }
}
