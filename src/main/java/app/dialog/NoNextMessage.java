/*
 * Supplies a fixed Chinese message saying there is no next item. INSTANCE is shared because
 * nothing varies between calls.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NoNextMessage extends Lambda implements Function0 {
    public static final NoNextMessage INSTANCE = new NoNextMessage();

    public NoNextMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "没有下一个了";
    }
}
