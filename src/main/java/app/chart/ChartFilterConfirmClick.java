/*
 * Click handler for the chart filter panel's select-all and confirm controls, with the action code
 * picked at construction. Action 0 toggles select-all by comparing the counts of selected items
 * and all items. Any other code writes the panel's choices into the shared chart manager and saves
 * the two show flags. It then calls the optional OK listener and hides the panel.
 */
package app.chart;

import android.view.View;

import app.manager.ChartManager;
import common.AppUtils;
import ui.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.feature.chart.ChartFilterView;
import kotlin.collections.CollectionsKt;

public final class ChartFilterConfirmClick implements View.OnClickListener {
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
                ChartFilterView.FilterAdapter filterAdapter = chartFilterView.adapter;
                int itemCount = filterAdapter.allItems.size();
                int selectedCount = filterAdapter.selectedItems.size();
                filterAdapter.selectedItems.clear();
                // Counts decide, not contents. With 5 items and 3 selected, the selection becomes
                // all 5. With 5 of 5 selected it is left empty. An empty list stays empty because
                // 0 equals 0.
                if (itemCount != selectedCount) {
                    filterAdapter.selectedItems.addAll(filterAdapter.allItems);
                }
                filterAdapter.refresh();
                chartFilterView.updateHeader();
                return;
            }
            default: {
                int defaultValue = ChartFilterView.defaultValue;
                Intrinsics.checkNotNullParameter(chartFilterView, "this$0");
                ChartFilterView.FilterAdapter filterAdapter = chartFilterView.adapter;
                // Joins the selected local ids with commas, with no prefix or postfix, and -1
                // means no limit, so the "..." marker is never added. For example, ids a and b
                // give "a,b". An empty selection gives an empty string.
                String it = CollectionsKt.joinToString(filterAdapter.selectedItems, ",", "", "", -1, "...", ChartEventTypeIdMapper.INSTANCE);
                ChartManager chartManager = chartFilterView.chartDataManager;
                chartManager.getClass();
                chartManager.eventFilter = it;
                chartManager.showNoRecord = chartFilterView.selectedNoRecord;
                chartManager.showRemind = chartFilterView.selectedRemind;
                // Only the two show flags are written under fixed preference keys; the event
                // filter string is not saved here.
                AppUtils.put(chartManager.showNoRecord, "chart_show_no_record");
                AppUtils.put(chartFilterView.selectedRemind, "chart_show_remind");
                Function0<Unit> function0 = chartFilterView.okListener;
                if (function0 != null) {
                    function0.invoke();
                }
                ViewUtils.setGone(chartFilterView, true);
                return;
            }
        }
    }

    public ChartFilterConfirmClick(ChartFilterView chartFilterView, int i) {
        this.action = i;
        this.filterView = chartFilterView;
    }
}
