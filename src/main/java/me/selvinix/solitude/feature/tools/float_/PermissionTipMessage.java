/*
 * A stateless, shared function object that returns, when invoked, the tip text asking the user to
 * grant the float window permission first.
 */
package me.selvinix.solitude.feature.tools.float_;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PermissionTipMessage extends Lambda implements Function0 {
    public static final PermissionTipMessage INSTANCE = new PermissionTipMessage();

    public PermissionTipMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请先授予悬浮窗权限";
    }
}
