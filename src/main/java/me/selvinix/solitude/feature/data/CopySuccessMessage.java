/*
 * Returns the copy-success text "复制成功" as a Function0. FileMenuActionGoogle shows it after copying
 * a file into the inner directory, and the static block builds the one shared INSTANCE.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopySuccessMessage extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.CopySuccessMessage INSTANCE;

    @Override
    public final Object invoke() {
        return "复制成功";
    }

    public CopySuccessMessage() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.CopySuccessMessage instance = new me.selvinix.solitude.feature.data.CopySuccessMessage();
        INSTANCE = instance;
    }
}
