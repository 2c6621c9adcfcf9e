/*
 * Supplies the not-found message, choosing the previous or the next wording from isPrevious and
 * passing it with the fixed prefix and suffix to ParamValidator.appendAndBuild, whose result is
 * returned.
 */
package app.dialog;

import launch.ParamValidator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotFoundMessageProvider extends Lambda implements Function0 {
    public final boolean isPrevious;

    public NotFoundMessageProvider(boolean isPrevious) {
        super(0);
        this.isPrevious = isPrevious;
    }

    @Override
    public final Object invoke() {
        StringBuilder append = new StringBuilder().append("没有找到");
        boolean z = this.isPrevious;
        return ParamValidator.appendAndBuild(append, z ? "上一个" : "下一个", "事件");
    }
}
