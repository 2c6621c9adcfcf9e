/*
 * Supplies a fixed message asking the user to install at least one app market; the stateless
 * instance is shared.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoMarketText extends Lambda<String> implements Function0<String> {
    public static final NoMarketText INSTANCE = new NoMarketText();

    public NoMarketText() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "请至少安装一个应用市场";
    }
}
