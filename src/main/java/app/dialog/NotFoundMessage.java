/*
 * Builds the message "no previous event found" when hasPrevious is true, or "no next event found"
 * when it is false.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotFoundMessage extends Lambda implements Function0 {
    public final boolean hasPrevious;

    @Override
    public final Object invoke() {
        String second = hasPrevious ? "上一个" : "下一个";
        return "没有找到" + second + "事件";
    }

    public NotFoundMessage(boolean hasPrevious) {
        super(0);
        this.hasPrevious = hasPrevious;
    }
}
