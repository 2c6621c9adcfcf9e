/*
 * Clears the event type choice for the clock bar chart. It empties dateLabel on the shared
 * ChartManager instance, sets tv_type to a fixed label and then runs the view's reload listener if
 * one is set.
 */
package app.chart;

import android.widget.TextView;

import app.manager.ChartManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartClockBarView;

public final class ResetTypeAction extends Lambda implements Function0 {
    public ResetTypeAction(ChartClockBarView clockView) {
        super(0);
        this.clockView = clockView;
    }

    public final ChartClockBarView clockView;

    @Override
    public final Object invoke() {
        // Clearing comes first, so the shared state is already reset by the time the reload
        // listener runs.
        ChartManager.holder.getInstance().dateLabel = "";
        ((TextView) this.clockView.findCachedView(R.id.tv_type)).setText("全部");
        Function0<Unit> reloadListener = this.clockView.getReloadListener();
        // getReloadListener may return null; in that case only the label and the text change.
        if (reloadListener != null) {
            reloadListener.invoke();
        }

        return Unit.INSTANCE;
    }
}
