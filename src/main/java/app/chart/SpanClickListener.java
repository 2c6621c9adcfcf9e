/*
 * Handles statistics page clicks by an action code fixed at construction. Action 0 steps the shown
 * period one back: it decrements the day, week, month or year offset for period types 0 to 3, or
 * for type 4 moves the custom span back by its own length and passes it to AppUtils.put with
 * chart_custom_span. It then refreshes the page. Action 1 opens AnalysisEditActivity for VIP users
 * and the VIP intro dialog otherwise. Action 2 calls applyTabState with tab 0, action 3 keeps the
 * tab and passes 0, and any other code keeps the tab and passes 3.
 */
package app.chart;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import app.date.DateFormatter;
import app.dialog.BackgroundAlphaReset;
import app.dialog.ConfigDismissSetter;
import app.dialog.VipTipBinder;

import app.manager.ChartManager;
import app.manager.UserManager;
import app.model.UserInfo;

import java.util.Calendar;

import app.ui.BaseActivity;
import app.util.DateUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.dialog2.DialogBuilder;
import common.AppUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;

public final class SpanClickListener implements View.OnClickListener {
    public SpanClickListener(StatsPageView owner, int action) {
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
        switch (action) {
            case 0:
                page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                manager = page.chartDataManager;
                period = manager.periodType;

                // Period types 0 to 4 select the day, week, month and year offsets and the custom
                // span. Unknown types change nothing but still refresh below.
                if (period != 0) {
                    if (period != 1) {
                        if (period != 2) {
                            if (period != 3) {
                                if (period == 4) {
                                    // Move the custom span back by its own length
                                    long startTime = ((Number) manager.timeRange.getFirst()).longValue();
                                    DateFormatter calendar = DateFormatter.INSTANCE;
                                    String startText = DateUtils.format(startTime, calendar.compactDateTime());
                                    long endTime = ((Number) manager.timeRange.getSecond()).longValue();
                                    String endText = DateUtils.format(endTime, calendar.compactDateTime());
                                    Intrinsics.checkNotNullExpressionValue(startText, "startTime");
                                    Intrinsics.checkNotNullExpressionValue(endText, "endTime");
                                    int dayBetween = DateUtils.daysBetween(startText, endText);
                                    Calendar startCalendar = DateUtils.parseCalendar(startText);
                                    Pair<Long, Long> range;
                                    // A single-day span moves to the previous day, covering that
                                    // day from its start to its end.
                                    if (dayBetween == 0) {
                                        startCalendar.add(5, -1);
                                        String startTime2 = DateUtils.formatCalendar(startCalendar, calendar.compactDateTime());
                                        Intrinsics.checkNotNullExpressionValue(startTime2, "first");
                                        // The saved text is the start-of-day and end-of-day
                                        // strings joined by a comma, the same form the forward
                                        // listener builds.
                                        StringBuilder importedCount = new StringBuilder(DateUtils.startOfDay(startTime2));
                                        importedCount.append(',').append(DateUtils.endOfDay(startTime2));
                                        AppUtils.put(importedCount.toString(), "chart_custom_span");
                                        range = new Pair<>(DateUtils.parseCalendar(DateUtils.startOfDay(startTime2)).getTimeInMillis(), DateUtils.parseCalendar(DateUtils.endOfDay(startTime2)).getTimeInMillis());
                                    } else {
                                        // Moving back by dayBetween + 1 days makes the new span
                                        // end on the day before the old start. For example, if
                                        // daysBetween gives 6 for a span from the 8th to the 14th,
                                        // the calendar goes back 7 days to the 1st, which is the
                                        // new start.
                                        startCalendar.add(5, -(dayBetween + 1));
                                        String startTime3 = DateUtils.formatCalendar(startCalendar, calendar.compactDateTime());
                                        // Adding dayBetween to the new start gives the new end, so
                                        // the span keeps its length. In the example, 1 + 6 gives
                                        // the 7th.
                                        startCalendar.add(5, dayBetween);
                                        String endTime1 = DateUtils.formatCalendar(startCalendar, calendar.compactDateTime());
                                        Intrinsics.checkNotNullExpressionValue(startTime3, "first");
                                        StringBuilder importedCount1 = new StringBuilder(DateUtils.startOfDay(startTime3));
                                        Intrinsics.checkNotNullExpressionValue(endTime1, "second");
                                        importedCount1.append(',').append(DateUtils.endOfDay(endTime1));
                                        AppUtils.put(importedCount1.toString(), "chart_custom_span");
                                        range = new Pair<>((DateUtils.parseCalendar(DateUtils.startOfDay(startTime3)).getTimeInMillis()), (DateUtils.parseCalendar(DateUtils.endOfDay(endTime1)).getTimeInMillis()));
                                    }

                                    // Only the custom span replaces timeRange; the other period
                                    // types change only their offset counter.
                                    manager.timeRange = range;
                                }
                            } else {
                                --manager.yearOffset;
                            }
                        } else {
                            --manager.monthOffset;
                        }
                    } else {
                        --manager.weekOffset;
                    }
                } else {
                    --manager.dayOffset;
                }

                // Every path through action 0 ends with a refresh, including unknown period types.
                page.refreshContent();
                return;
            case 1: {
                page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                UserInfo user = UserManager.chartManager.getInstance().currentUser;
                // The VIP flag is 1 only when a current user exists and either has VIP type 4 or a
                // VIP end time, converted by DateUtils.toMillis, later than DateUtils.now(). With
                // no user the flag is 0 and the intro dialog is shown.
                int vipFlag = user != null && (user.getVipType() == 4 || DateUtils.toMillis(user.getVipEndTime()) > DateUtils.now()) ? 1 : 0;
                BaseActivity context = page.hostContext;
                if (vipFlag != 0) {
                    int defaultKey = AnalysisEditActivity.DEFAULT_KEY;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The editor is started with a null Parcelable under the entity extra.
                    context.startActivity((new Intent(context, AnalysisEditActivity.class)).putExtra("entity", (Parcelable) null));
                } else {
                    Intrinsics.checkNotNullParameter(context, "context");
                    DialogBuilder builder = new DialogBuilder(context);
                    builder.config(new ConfigDismissSetter(null));
                    builder.background(BackgroundAlphaReset.INSTANCE);
                    // Here VipTipBinder is given code 3, while the forward listener's VIP check
                    // uses code 7.
                    VipTipBinder binder = new VipTipBinder(3, context);
                    builder.covert(R.layout.dialog_vip_intro, binder);
                    builder.show();
                }
                return;
            }
            case 2:
                page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                page.applyTabState(0, page.getTabDate());
                return;
            case 3:
                page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                page.applyTabState(page.tab, 0);
                return;
            default:
                page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                page.applyTabState(page.tab, 3);
        }

    }
}
