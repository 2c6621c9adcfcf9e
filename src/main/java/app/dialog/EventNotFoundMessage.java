/*
 * Builds, only when invoked, a message that no next or previous event was found, picking the
 * direction word from the flag fixed at construction.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import launch.ParamValidator;
import kotlin.jvm.internal.Lambda;

public final class EventNotFoundMessage extends Lambda implements Function0 {
    public final boolean $isNext;

    public EventNotFoundMessage(boolean isNext) {
        super(0);
        this.$isNext = isNext;
    }

    @Override
    public Object invoke() {
        return ParamValidator.appendAndBuild(new StringBuilder("没有找到"), this.$isNext ? "下一个" : "上一个", "事件");
    }
}
