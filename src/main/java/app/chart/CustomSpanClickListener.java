/*
 * Handles statistics page clicks, with the action code fixed at construction choosing the
 * behaviour. Action 0 moves the shown period one step forward: for period types 0 to 3 it
 * increments the manager's day, week, month or year offset. For type 4 it shifts the custom time
 * range forward by its own length, passes it to AppUtils.put with chart_custom_span and replaces
 * timeRange. Either way, refreshContent runs afterwards. Action 1 calls applyTabState with tab 1
 * and the getTabDate value, action 2 keeps the tab and passes 1, and any other code passes 4 only
 * for VIP users, showing the VIP intro dialog otherwise.
 */
package app.chart;

import android.view.View;

import app.date.DateFormatter;
import app.dialog.BackgroundAlphaReset;
import app.dialog.ConfigDismissSetter;
import app.dialog.VipTipBinder;

import app.manager.ChartManager;

import java.util.Calendar;

import app.ui.BaseActivity;
import app.util.DateUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.dialog2.DialogBuilder;
import common.AppUtils;
import vip.VipChecker;

import me.selvinix.solitude.R;

public final class CustomSpanClickListener implements View.OnClickListener {
    public CustomSpanClickListener(StatsPageView owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    public final StatsPageView owner;
    public final int action;

    @Override
    public final void onClick(View view) {
        StatsPageView page;
        int period;
        ChartManager manager;
        Pair<Long, Long> range;
        String endText;
        String firstDay;
        String spanStart;
        switch (action) {
            case 0:
                page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                manager = page.chartDataManager;
                period = manager.periodType;
                // The nested checks map period types 0 to 4 to the day, week, month and year
                // offsets and the custom span. Any other type changes nothing but still reaches
                // the refresh below.
                if (period != 0) {
                    if (period != 1) {
                        if (period != 2) {
                            if (period != 3) {
                                if (period == 4) {
                                    // Move the custom span forward by its own length
                                    long startTime = ((Number) manager.timeRange.getFirst()).longValue();
                                    DateFormatter timeUtil = DateFormatter.INSTANCE;
                                    String startText = DateUtils.format(startTime, timeUtil.compactDateTime());
                                    endText = DateUtils.format((Long) manager.timeRange.getSecond(), timeUtil.compactDateTime());
                                    Intrinsics.checkNotNullExpressionValue(startText, "startTime");
                                    Intrinsics.checkNotNullExpressionValue(endText, "endTime");
                                    int dayBetween = DateUtils.daysBetween(startText, endText);
                                    Calendar startCalendar = DateUtils.parseCalendar(startText);
                                    // A zero-day span is a single day, so the next span is the
                                    // following day from its start of day to its end of day.
                                    if (dayBetween == 0) {
                                        startCalendar.add(5, 1);
                                        firstDay = DateUtils.formatCalendar(startCalendar, timeUtil.compactDateTime());
                                        Intrinsics.checkNotNullExpressionValue(firstDay, "first");
                                        spanStart = DateUtils.startOfDay(firstDay) + ',' + DateUtils.endOfDay(firstDay);
                                        AppUtils.put(spanStart, "chart_custom_span");
                                        range = new Pair<>(DateUtils.parseCalendar(DateUtils.startOfDay(firstDay)).getTimeInMillis(), DateUtils.parseCalendar(DateUtils.endOfDay(firstDay)).getTimeInMillis());
                                    } else {
                                        // Moving by dayBetween + 1 days puts the new start on the
                                        // day after the old end. For example, if daysBetween
                                        // returns 6 for a span starting on the 1st, the new start
                                        // is the 8th.
                                        startCalendar.add(5, dayBetween + 1);
                                        firstDay = DateUtils.formatCalendar(startCalendar, timeUtil.compactDateTime());
                                        // Adding dayBetween again to the already moved calendar
                                        // gives the new end, which keeps the span length.
                                        // Continuing the example: 8 + 6 gives the 14th.
                                        startCalendar.add(5, dayBetween);
                                        String secondDay = DateUtils.formatCalendar(startCalendar, timeUtil.compactDateTime());
                                        Intrinsics.checkNotNullExpressionValue(firstDay, "first");
                                        spanStart = DateUtils.startOfDay(firstDay);
                                        Intrinsics.checkNotNullExpressionValue(secondDay, "second");
                                        // The saved text is the start-of-day and end-of-day
                                        // strings joined by a comma, the same form the single-day
                                        // branch builds.
                                        AppUtils.put(spanStart + ',' + DateUtils.endOfDay(secondDay), "chart_custom_span");
                                        range = new Pair<>((DateUtils.parseCalendar(DateUtils.startOfDay(firstDay)).getTimeInMillis()), (DateUtils.parseCalendar(DateUtils.endOfDay(secondDay)).getTimeInMillis()));
                                    }

                                    // timeRange is replaced only for the custom span; the other
                                    // period types change only their own offset counter.
                                    manager.timeRange = range;
                                }
                            } else {
                                ++manager.yearOffset;
                            }
                        } else {
                            ++manager.monthOffset;
                        }
                    } else {
                        ++manager.weekOffset;
                    }
                } else {
                    ++manager.dayOffset;
                }

                // Every path through action 0, including unknown period types, ends here with a
                // refresh.
                page.refreshContent();
                return;
            case 1:
                page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                page.applyTabState(1, page.getTabDate());
                return;
            case 2:
                page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                page.applyTabState(page.tab, 1);
                return;
            default:
                page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                // Passing 4 to applyTabState happens only when VipChecker reports a lifetime or
                // active VIP. Otherwise a dialog with the VIP intro layout and a VipTipBinder with
                // code 7 is shown, and the tab state is left unchanged.
                if (!VipChecker.isLifetimeVip() && !VipChecker.isVipActive()) {
                    BaseActivity context = page.hostContext;
                    Intrinsics.checkNotNullParameter(context, "context");
                    DialogBuilder builder = new DialogBuilder(context);
                    builder.config(new ConfigDismissSetter(null));
                    builder.background(BackgroundAlphaReset.INSTANCE);
                    VipTipBinder binder = new VipTipBinder(7, context);
                    builder.covert(R.layout.dialog_vip_intro, binder);
                    builder.show();
                } else {
                    page.applyTabState(page.tab, 4);
                }
        }

    }
}
