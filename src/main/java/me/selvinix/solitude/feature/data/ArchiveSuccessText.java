/*
 * Returns the archive-success text "存档成功" as a Function0 for a toast. It keeps no state, and the
 * static block creates the single shared INSTANCE when the class loads, so callers never construct
 * their own.
 */
package me.selvinix.solitude.feature.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArchiveSuccessText extends Lambda implements Function0 {
    public static final me.selvinix.solitude.feature.data.ArchiveSuccessText INSTANCE;

    @Override
    public final Object invoke() {
        return "存档成功";
    }

    public ArchiveSuccessText() {
        super(0);
    }

    static {
        me.selvinix.solitude.feature.data.ArchiveSuccessText instance = new me.selvinix.solitude.feature.data.ArchiveSuccessText();
        INSTANCE = instance;
    }
}
