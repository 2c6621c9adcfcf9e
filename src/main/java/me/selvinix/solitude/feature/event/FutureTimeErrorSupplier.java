/*
 * A stateless no-argument callback that yields a fixed Chinese error text rejecting a time later
 * than now; the shared INSTANCE serves every caller.
 */
package me.selvinix.solitude.feature.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FutureTimeErrorSupplier extends Lambda implements Function0 {
    public static final FutureTimeErrorSupplier INSTANCE = new FutureTimeErrorSupplier();

    public FutureTimeErrorSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "不能大于现在的时间";
    }
}
