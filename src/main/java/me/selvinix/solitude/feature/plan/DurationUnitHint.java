/*
 * Zero-argument function, shared as INSTANCE, that returns a fixed hint saying the
 * category-duration goal can only use hours as its unit.
 */
package me.selvinix.solitude.feature.plan;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DurationUnitHint extends Lambda implements Function0 {
    public static final DurationUnitHint INSTANCE = new DurationUnitHint();

    public DurationUnitHint() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "「分类时长目标」只能以小时作为单位";
    }
}
