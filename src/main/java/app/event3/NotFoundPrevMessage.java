/*
 * Builds the failed-search message with the direction flipped by sort order: 上一个 (previous) when
 * the adapter's sort is reversed, else 下一个 (next), between 没有找到 and 事件.
 */
package app.event3;

import launch.ParamValidator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotFoundPrevMessage extends Lambda implements Function0 {
    public final EventListAdapter adapter;

    public NotFoundPrevMessage(EventListAdapter eventListAdapter) {
        super(0);
        this.adapter = eventListAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ParamValidator.appendAndBuild(new StringBuilder("没有找到"),
                this.adapter.sortReversed ? "上一个" : "下一个", "事件");
    }
}
