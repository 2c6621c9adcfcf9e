/*
 * Zero-argument function, shared as INSTANCE, that always returns a fixed hint saying the
 * permission must be enabled before this feature can be used.
 */
package me.selvinix.solitude.feature.fast;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PermissionHintProvider extends Lambda implements Function0 {
    public static final PermissionHintProvider INSTANCE = new PermissionHintProvider();

    public PermissionHintProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "一定要开启权限才能使用这个功能哦";
    }
}
