/*
 * Click handler for the chart filter panel header. Action 0 switches the manager's filterMode
 * between 0 and 1. It clears the adapter selection first, so no selection carries over to the
 * other mode. It then saves the new mode, relabels the type text and rebuilds the header and the
 * list. Any other action code flips the no-record selection and redraws the header.
 */
package app.chart;

import android.view.View;
import android.widget.TextView;

import app.manager.ChartManager;
import common.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartFilterView;

public final class ChartFilterTypeClick implements View.OnClickListener {
    public final int action;
    public final ChartFilterView filterView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ChartFilterView chartFilterView = this.filterView;
        int newMode = 0;
        switch (i) {
            case 0: {
                int defaultValue = ChartFilterView.defaultValue;
                Intrinsics.checkNotNullParameter(chartFilterView, "this$0");
                ChartFilterView.FilterAdapter filterAdapter = chartFilterView.adapter;
                filterAdapter.selectedItems.clear();
                filterAdapter.refresh();
                ChartManager chartDataManager = chartFilterView.chartDataManager;
                // Mode 0 becomes 1 and any other value becomes 0, so the stored mode is always 0
                // or 1.
                if (chartDataManager.filterMode == 0) {
                    newMode = 1;
                }
                chartDataManager.filterMode = newMode;
                AppUtils.put(newMode, "chart_type_switch");
                View headerView = chartFilterView.header;
                TextView textView = (TextView) headerView.findViewById(R.id.tv_chart_type);
                // The label is taken from the mode just stored, with one text for 0 and the other
                // for 1.
                String it = chartDataManager.filterMode == 0 ? "小类" : "大类";
                textView.setText(it);
                chartFilterView.updateHeader();
                // The list is rebuilt after the header so its contents match the new mode.
                chartFilterView.updateList();
                return;
            }
            default: {
                int defaultValue = ChartFilterView.defaultValue;
                Intrinsics.checkNotNullParameter(chartFilterView, "this$0");
                chartFilterView.selectedNoRecord = !chartFilterView.selectedNoRecord;
                chartFilterView.updateHeader();
                return;
            }
        }
    }

    public ChartFilterTypeClick(ChartFilterView chartFilterView, int i) {
        this.action = i;
        this.filterView = chartFilterView;
    }
}
