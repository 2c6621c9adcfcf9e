/*
 * Returns a fixed Chinese notice text each time it is called, from a shared no-argument function
 * instance.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopiedToastProvider extends Lambda implements Function0 {
    public static final CopiedToastProvider INSTANCE = new CopiedToastProvider();

    @Override
    public final Object invoke() {
        return "已复制到剪贴板";
    }

    public CopiedToastProvider() {
        super(0);
    }
}
