/*
 * Supplies, through one shared instance, the fixed message telling the user that the installed
 * version is already the latest.
 */
package me.selvinix.solitude.feature.setting;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LatestVersionMessage extends Lambda implements Function0 {
    public static final LatestVersionMessage INSTANCE = new LatestVersionMessage();

    public LatestVersionMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "你安装的已经是最新版本了";
    }
}
