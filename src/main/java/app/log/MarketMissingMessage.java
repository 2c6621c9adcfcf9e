/*
 * Supplies the toast text asking the user to install at least one app store.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class MarketMissingMessage implements Function0 {
    @Override
    public final Object invoke() {
        return "请至少安装一个应用市场";
    }
}
