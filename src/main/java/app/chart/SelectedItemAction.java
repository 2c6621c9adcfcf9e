/*
 * Applies an event type picked for the clock bar chart. The item's localId is stored as dateLabel
 * on the shared ChartManager, its title is shown in tv_type, and the view's reload listener runs
 * afterwards when one is set.
 */
package app.chart;

import android.widget.TextView;

import app.manager.ChartManager;
import app.model.EventTypeItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartClockBarView;

public final class SelectedItemAction extends Lambda implements Function1 {
    public SelectedItemAction(ChartClockBarView clockView) {
        super(1);
        this.clockView = clockView;
    }

    public final ChartClockBarView clockView;

    @Override
    public final Object invoke(Object item) {
        // The single argument must be an EventTypeItem: any other type fails the cast, and null
        // fails the non-null check that follows.
        EventTypeItem typeItem = (EventTypeItem) item;
        Intrinsics.checkNotNullParameter(typeItem, "it");
        ChartManager manager = ChartManager.holder.getInstance();
        String localId = typeItem.getLocalId();
        // A null localId also throws here, before dateLabel is changed.
        Intrinsics.checkNotNullExpressionValue(localId, "it.localId");
        manager.dateLabel = localId;
        ((TextView) this.clockView.findCachedView(R.id.tv_type)).setText(typeItem.getTitle());
        // The listener runs after dateLabel and the text are updated. When getReloadListener
        // returns null, nothing is reloaded.
        Function0<Unit> reloadListener = this.clockView.getReloadListener();
        if (reloadListener != null) {
            reloadListener.invoke();
        }

        return Unit.INSTANCE;
    }
}
