/*
 * Zero-argument Kotlin function that builds the Chinese message for no next or previous event
 * found, choosing the word from isNext.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoEventMessage extends Lambda implements Function0 {
    public final boolean isNext;

    @Override
    public final Object invoke() {
        return new StringBuilder("没有找到").append(this.isNext ? "下一个" : "上一个").append("事件").toString();
    }

    public NoEventMessage(boolean isNext) {
        super(0);
        this.isNext = isNext;
    }
}
