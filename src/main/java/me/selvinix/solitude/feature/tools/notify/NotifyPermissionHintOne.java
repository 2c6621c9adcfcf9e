/*
 * Supplies a fixed hint text as a singleton zero-argument function; SwitchPermissionListener hands
 * INSTANCE to the toast helper when permission for the first switch is denied.
 */
package me.selvinix.solitude.feature.tools.notify;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotifyPermissionHintOne extends Lambda<String> implements Function0<String> {
    public static final NotifyPermissionHintOne INSTANCE = new NotifyPermissionHintOne();

    public NotifyPermissionHintOne() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "请先授予通知栏权限";
    }
}
