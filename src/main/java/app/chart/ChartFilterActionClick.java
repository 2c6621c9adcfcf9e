/*
 * Click handler for the chart filter panel; the action code fixed at construction picks the
 * behaviour. Action 0 only hides the panel. Action 1 flips the reminder selection and redraws the
 * header. Every other code resets the filter to show everything, calls the OK listener and hides
 * the panel.
 */
package app.chart;

import android.view.View;

import app.manager.ChartManager;
import ui.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.feature.chart.ChartFilterView;

public final class ChartFilterActionClick implements View.OnClickListener {
    public final int action;
    public final ChartFilterView filterView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ChartFilterView chartFilterView = this.filterView;
        switch (i) {
            case 0: {
                int defaultValue = ChartFilterView.defaultValue;
                Intrinsics.checkNotNullParameter(chartFilterView, "this$0");
                ViewUtils.setGone(chartFilterView, true);
                return;
            }
            case 1: {
                int defaultValue = ChartFilterView.defaultValue;
                Intrinsics.checkNotNullParameter(chartFilterView, "this$0");
                chartFilterView.selectedRemind = !chartFilterView.selectedRemind;
                chartFilterView.updateHeader();
                return;
            }
            // Reset sets both panel flags and both manager show flags to true and empties the
            // adapter selection. It leaves the manager's eventFilter unchanged and persists
            // nothing, unlike the confirm handler.
            default: {
                int defaultValue = ChartFilterView.defaultValue;
                Intrinsics.checkNotNullParameter(chartFilterView, "this$0");
                chartFilterView.selectedRemind = true;
                chartFilterView.selectedNoRecord = true;
                ChartManager chartManager = chartFilterView.chartDataManager;
                chartManager.showNoRecord = true;
                chartManager.showRemind = true;
                ChartFilterView.FilterAdapter filterAdapter = chartFilterView.adapter;
                // The selection is cleared and then refreshed, so the list is redrawn with no
                // checked items before the header is updated.
                filterAdapter.selectedItems.clear();
                filterAdapter.refresh();
                chartFilterView.updateHeader();
                // The OK listener is optional; when it is null the panel just hides.
                Function0<Unit> function0 = chartFilterView.okListener;
                if (function0 != null) {
                    function0.invoke();
                }
                ViewUtils.setGone(chartFilterView, true);
                return;
            }
        }
    }

    public ChartFilterActionClick(ChartFilterView chartFilterView, int i) {
        this.action = i;
        this.filterView = chartFilterView;
    }
}
