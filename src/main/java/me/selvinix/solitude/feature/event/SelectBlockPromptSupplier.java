/*
 * A stateless no-argument callback that yields a fixed Chinese prompt asking the user to choose a
 * block; the shared INSTANCE serves every caller.
 */
package me.selvinix.solitude.feature.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectBlockPromptSupplier extends Lambda implements Function0 {
    public static final SelectBlockPromptSupplier INSTANCE = new SelectBlockPromptSupplier();

    public SelectBlockPromptSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请选择区块";
    }
}
