/*
 * Callback that receives a list row's view holder and starts a drag of that row through the stats
 * page's touch helper.
 */
package app.chart;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartTouchDragAction extends Lambda<Unit> implements Function1<BaseViewHolder, Unit> {
    public final StatsPageView chartView;

    public ChartTouchDragAction(StatsPageView chartView) {
        super(1);
        this.chartView = chartView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(BaseViewHolder baseViewHolder) {
        BaseViewHolder it = baseViewHolder;
        Intrinsics.checkNotNullParameter(it, "it");
        this.chartView.getTouchHelper().startDrag(it);
        return Unit.INSTANCE;
    }
}
