/*
 * A stateless, shared function object that returns the error text saying a time can't be later
 * than now.
 */
package me.selvinix.solitude.feature.timing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FutureTimeError extends Lambda implements Function0 {
    public static final FutureTimeError INSTANCE = new FutureTimeError();

    public FutureTimeError() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "不能大于现在的时间";
    }
}
