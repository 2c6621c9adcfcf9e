/*
 * Click handler for the tag filter panel, with the action code fixed at construction. Action 0
 * switches the manager's filterMode between 0 and 1 and clears the selection. It then saves the
 * mode, relabels the type header and rebuilds the header text and the list. Any other code joins
 * the selected tags' local ids into the manager's tagFilter, calls the optional OK listener and
 * hides the panel.
 */
package app.chart;

import android.view.View;
import android.widget.TextView;

import app.manager.ChartManager;
import common.AppUtils;
import ui.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartTagFilterView;
import kotlin.collections.CollectionsKt;

public final class ChartTagFilterTypeClick implements View.OnClickListener {
    public final int action;
    public final ChartTagFilterView filterView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ChartTagFilterView chartTagFilterView = this.filterView;
        int newMode = 0;
        switch (i) {
            case 0: {
                int defaultValue = ChartTagFilterView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chartTagFilterView, "this$0");
                ChartTagFilterView.ChartTagFilterAdapter chartTagFilterAdapter = chartTagFilterView.adapter;
                chartTagFilterAdapter.selectedItems.clear();
                chartTagFilterAdapter.notifyDataSetChanged();
                ChartManager chartDataManager = chartTagFilterView.chartDataManager;
                // Mode 0 becomes 1 and any other value becomes 0.
                if (chartDataManager.filterMode == 0) {
                    newMode = 1;
                }
                chartDataManager.filterMode = newMode;
                // This writes the same manager filterMode field that the event filter panel uses,
                // but saves it under its own preference key.
                AppUtils.put(newMode, "chart_tag_switch");
                View headerView = chartTagFilterView.header;
                TextView textView = (TextView) headerView.findViewById(R.id.tv_chart_type);
                String it = chartDataManager.filterMode == 0 ? "小类" : "大类";
                textView.setText(it);
                chartTagFilterView.refreshHeaderText();
                chartTagFilterView.refreshList();
                return;
            }
            default: {
                int defaultValue = ChartTagFilterView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chartTagFilterView, "this$0");
                ChartTagFilterView.ChartTagFilterAdapter chartTagFilterAdapter = chartTagFilterView.adapter;
                // Joins the selected ids with commas and no limit; for example, two tags give
                // "id1,id2". No selection gives an empty string, which is stored as the tag
                // filter.
                String it = CollectionsKt.joinToString(chartTagFilterAdapter.selectedItems, ",", "", "", -1, "...", ChartTagIdMapper.INSTANCE);
                ChartManager chartManager = chartTagFilterView.chartDataManager;
                chartManager.getClass();
                chartManager.tagFilter = it;
                // tagFilter is set before the listener runs, so any reload the listener starts
                // sees the new value.
                Function0<Unit> function0 = chartTagFilterView.okListener;
                if (function0 != null) {
                    function0.invoke();
                }
                ViewUtils.setGone(chartTagFilterView, true);
                return;
            }
        }
    }

    public ChartTagFilterTypeClick(ChartTagFilterView chartTagFilterView, int i) {
        this.action = i;
        this.filterView = chartTagFilterView;
    }
}
