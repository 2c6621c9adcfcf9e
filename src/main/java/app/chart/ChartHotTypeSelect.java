/*
 * Runs when an event type is picked for the hot chart. It saves the item's local id in the
 * per-user preference and in the shared chart manager, and shows the item's title in the type
 * label. It then calls the optional reload listener. The reset callback follows the same path but
 * writes an empty id.
 */
package app.chart;

import android.widget.TextView;

import app.manager.ChartManager;
import app.model.EventTypeItem;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartHotView;

public final class ChartHotTypeSelect extends Lambda<Unit> implements Function1<EventTypeItem, Unit> {
    public final ChartHotView hotView;

    public ChartHotTypeSelect(ChartHotView hotView) {
        super(1);
        this.hotView = hotView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(EventTypeItem eventTypeItem) {
        EventTypeItem it = eventTypeItem;
        Intrinsics.checkNotNullParameter(it, "it");
        AppUtils.put(it.getLocalId(), AppUtils.userKey("hot_type_id"));
        // The preference and the manager get the same id before the reload runs, so the stored
        // value and the in-memory value agree.
        ChartManager.holder.getInstance().hotTypeId = it.getLocalId();
        ChartHotView chartHotView = this.hotView;
        ((TextView) chartHotView.findCachedView(R.id.tv_type)).setText(it.getTitle());
        Function0<Unit> reloadListener = chartHotView.getReloadListener();
        if (reloadListener != null) {
            reloadListener.invoke();
        }
        return Unit.INSTANCE;
    }
}
