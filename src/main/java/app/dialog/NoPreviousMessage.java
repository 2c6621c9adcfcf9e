/*
 * Supplies the Chinese message meaning "there is no previous one" as the callback's result; a
 * single shared instance serves every caller.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoPreviousMessage extends Lambda implements Function0 {
    public static final NoPreviousMessage INSTANCE = new NoPreviousMessage();

    public NoPreviousMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "没有上一个了";
    }
}
