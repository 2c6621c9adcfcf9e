/*
 * Dispatches statistics page menu clicks by an action code fixed at construction. Action 0 opens
 * the chart settings dialog, action 1 toggles the filter panel of the current tab, and actions 2
 * and 3 call applyTabState with tab 2 or with 2 as the second value. Any other code opens a date
 * picker. For period type 4 that picker is the two-date span dialog, filled with the manager's
 * timeRange and answered by ChartTimeSpanUpdate. For other types it is
 * DatePickerDialogs.showDatePicker, seeded with getCurrentOffset and answered by
 * ChartDataTypeSetter.
 */
package app.chart;

import android.view.View;

import app.date.DateFormatter;
import app.dialog.DatePickerBinder;
import app.dialog.DatePickerDialogs;
import app.dialog.DialogConfigDefault;
import app.dialog.DialogTitleConfig;
import app.dialog.SwitchFormatDialog;
import app.manager.ChartManager;

import app.ui.BaseActivity;
import app.util.DateUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.dialog2.DialogBuilder;
import ui.ViewUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.chart.ChartFilterView;
import me.selvinix.solitude.feature.chart.ChartTagFilterView;

public final class MenuClickListener implements View.OnClickListener {
    public MenuClickListener(StatsPageView owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    public final StatsPageView owner;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                StatsPageView page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                // ShowRangeAction is handed to SwitchFormatDialog as its callback. Invoking it
                // re-applies the page's current tab and getTabDate value.
                ShowRangeAction action = new ShowRangeAction(page);
                BaseActivity context = page.hostContext;
                Intrinsics.checkNotNullParameter(context, "context");
                DialogBuilder builder = new DialogBuilder(context);
                builder.config(DialogTitleConfig.INSTANCE);
                builder.covert(R.layout.dialog_setting_chart, new SwitchFormatDialog(context, action));
                builder.show();
                return;
            }
            case 1:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Toggle the filter panel of the current tab
                ChartFilterView filterView;
                int visible;
                // Tab 0 toggles filter_view, and every other tab toggles filter_tag_view.
                if (owner.tab == 0) {
                    filterView = (ChartFilterView) owner.findViewCached(R.id.filter_view);
                    Intrinsics.checkNotNullExpressionValue(filterView, "filter_view");
                    // Visibility 0 is View.VISIBLE, so visible is 1 while the panel is showing.
                    visible = filterView.getVisibility() == 0 ? 1 : 0;
                    filterView = (ChartFilterView) owner.findViewCached(R.id.filter_view);
                    // setGone receives false when the panel is not visible and true when it is, so
                    // each click passes the opposite of the current state.
                    if (visible == 0) {
                        ViewUtils.setGone(filterView, false);
                    } else {
                        ViewUtils.setGone(filterView, true);
                    }
                } else {
                    ChartTagFilterView tagFilterView = (ChartTagFilterView) owner.findViewCached(R.id.filter_tag_view);
                    Intrinsics.checkNotNullExpressionValue(tagFilterView, "filter_tag_view");
                    // The same visibility test and flip are applied to the tag filter panel.
                    visible = tagFilterView.getVisibility() == 0 ? 1 : 0;
                    tagFilterView = (ChartTagFilterView) owner.findViewCached(R.id.filter_tag_view);
                    if (visible == 0) {
                        ViewUtils.setGone(tagFilterView, false);
                    } else {
                        ViewUtils.setGone(tagFilterView, true);
                    }
                }

                return;
            case 2:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.applyTabState(2, owner.getTabDate());
                return;
            case 3:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.applyTabState(owner.tab, 2);
                return;
            default: {
                StatsPageView page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                ChartManager chartManager = page.chartDataManager;
                int periodType = chartManager.periodType;
                BaseActivity context = page.hostContext;
                // Period type 4 is the custom span, which needs both a start and an end date
                // instead of a single offset.
                if (periodType == 4) {
                    // Custom span: pick start and end dates
                    Pair<Long, Long> span = chartManager.timeRange;
                    // Both ends are formatted with compactDateTime, the same format the span click
                    // listeners use when they parse and shift the range.
                    String[] range = new String[2];
                    long startTime = ((Number) span.getFirst()).longValue();
                    DateFormatter timeUtil = DateFormatter.INSTANCE;
                    String startText = DateUtils.format(startTime, timeUtil.compactDateTime());
                    Intrinsics.checkNotNullExpressionValue(startText, "span.first.format(TimeUtil.compactDateTime())");
                    range[0] = startText;
                    String endText = DateUtils.format(((Number) span.getSecond()).longValue(), timeUtil.compactDateTime());
                    Intrinsics.checkNotNullExpressionValue(endText, "span.second.format(TimeUtil.compactDateTime())");
                    range[1] = endText;
                    ChartTimeSpanUpdate onPicked = new ChartTimeSpanUpdate(page);
                    Intrinsics.checkNotNullParameter(context, "context");
                    DialogBuilder builder = new DialogBuilder(context);
                    builder.config(DialogConfigDefault.INSTANCE);
                    builder.covert(R.layout.dialog_date_span, new DatePickerBinder("选择日期", range, onPicked));
                    builder.show();
                } else {
                    // For the other period types, the picker gets the period type, the manager's
                    // current offset and a null argument, and ChartDataTypeSetter bound to the
                    // page handles the result.
                    DatePickerDialogs.showDatePicker(context, periodType, chartManager.getCurrentOffset(), null, new ChartDataTypeSetter(page));
                }
                return;
            }
        }

    }
}
