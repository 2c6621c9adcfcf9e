/*
 * Click handler for the tag filter panel, with the action code chosen at construction. Action 0
 * only hides the panel. Any other code toggles select-all over the adapter's data, then redraws
 * the list and the header text.
 */
package app.chart;

import android.view.View;

import ui.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.feature.chart.ChartTagFilterView;

public final class ChartTagFilterConfirmClick implements View.OnClickListener {
    public final int action;
    public final ChartTagFilterView filterView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ChartTagFilterView chartTagFilterView = this.filterView;
        switch (i) {
            case 0: {
                int defaultValue = ChartTagFilterView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chartTagFilterView, "this$0");
                ViewUtils.setGone(chartTagFilterView, true);
                return;
            }
            default: {
                int defaultValue = ChartTagFilterView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chartTagFilterView, "this$0");
                ChartTagFilterView.ChartTagFilterAdapter chartTagFilterAdapter = chartTagFilterView.adapter;
                int itemCount = chartTagFilterAdapter.getData().size();
                int selectedCount = chartTagFilterAdapter.selectedItems.size();
                // Sizes, not contents, decide. With 4 of 4 selected, the selection is cleared to
                // none. Any smaller count selects all. An empty list stays empty.
                chartTagFilterAdapter.selectedItems.clear();
                if (itemCount != selectedCount) {
                    chartTagFilterAdapter.selectedItems.addAll(chartTagFilterAdapter.getData());
                }
                // Every row is rebound so the check marks match the new selection before the
                // header text is recomputed.
                chartTagFilterAdapter.notifyDataSetChanged();
                chartTagFilterView.refreshHeaderText();
                return;
            }
        }
    }

    public ChartTagFilterConfirmClick(ChartTagFilterView chartTagFilterView, int i) {
        this.action = i;
        this.filterView = chartTagFilterView;
    }
}
