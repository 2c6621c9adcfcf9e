/*
 * One click listener class serving two unrelated screens, with four untyped slots whose meaning
 * depends on the action code. Action 0 is the left arrow of an analysis list row: it lowers the
 * chart config's offset by one, recomputes the chart and rebinds its header, mirroring
 * ChartItemClickListener. Any other action is a day toggle in the time picker dialog: it marks the
 * clicked view selected, clears the yesterday view and then calls
 * TimePickerDialog2.updateDayToggle with all four slots.
 */
package app.analysis.listener;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.TimePickerDialog2;
import app.model.ChartConfig;
import me.selvinix.solitude.feature.analysis.AnalysisChartView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;

public final class ChartClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final View second;
    public final Object third;
    public final Object fourth;

    /**
     * Callers must pass slot objects of the types the chosen action casts to; a mismatch only
     * surfaces as a ClassCastException when the view is clicked.
     */
    public ChartClickListener(Object first, View second, Object third, Object fourth, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object fourth = this.fourth;
        Object third = this.third;
        View second = this.second;
        Object first = this.first;
        switch (action) {
            case 0:
                ChartConfig item = (ChartConfig) first;
                AnalysisChartView chartView = (AnalysisChartView) second;
                AnalysisListAdapter adapter = (AnalysisListAdapter) third;
                BaseViewHolder holder = (BaseViewHolder) fourth;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(chartView, "$chartView");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // For example an offset of 0 becomes -1; the header is rebound only after
                // applyAnalysis so it shows the recomputed values.
                item.setOffset(item.getOffset() - 1);
                chartView.applyAnalysis(item);
                AnalysisListAdapter.bindHeader(chartView, holder, item);
                return;
            default:
                TextView tvYesterday = (TextView) first;
                TextView tvToday = (TextView) second;
                TextView tvTime = (TextView) third;
                TimePickerView2 timePicker = (TimePickerView2) fourth;
                Intrinsics.checkNotNullParameter(tvYesterday, "$tvYesterday");
                Intrinsics.checkNotNullParameter(tvToday, "$tvToday");
                Intrinsics.checkNotNullParameter(tvTime, "$tvTime");
                Intrinsics.checkNotNullParameter(timePicker, "$timePicker");
                view.setSelected(true);
                tvYesterday.setSelected(false);
                TimePickerDialog2.updateDayToggle(tvYesterday, tvToday, tvTime, timePicker);
                return;
        }
    }
}
