/*
 * Clears the hot chart's chosen event type. It stores an empty id in the per-user preference and
 * in the shared chart manager singleton, and resets the type label to its placeholder text. It
 * then asks the view to reload if a reload listener is set.
 */
package app.chart;

import android.widget.TextView;

import app.manager.ChartManager;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartHotView;

public final class ChartHotTypeReset extends Lambda<Unit> implements Function0<Unit> {
    public final ChartHotView hotView;

    public ChartHotTypeReset(ChartHotView hotView) {
        super(0);
        this.hotView = hotView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The preference key is looked up through AppUtils.userKey rather than written literally.
        AppUtils.put("", AppUtils.userKey("hot_type_id"));
        ChartManager.holder.getInstance().hotTypeId = "";
        ChartHotView chartHotView = this.hotView;
        ((TextView) chartHotView.findCachedView(R.id.tv_type)).setText("选择");
        // The reload is skipped when no listener is set, but the cleared id has already been
        // stored.
        Function0<Unit> reloadListener = chartHotView.getReloadListener();
        if (reloadListener != null) {
            reloadListener.invoke();
        }
        return Unit.INSTANCE;
    }
}
