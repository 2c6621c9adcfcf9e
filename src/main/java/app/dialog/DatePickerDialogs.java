/*
 * Builds and shows a bottom wheel-picker dialog for choosing a day, week, month or year, counting
 * back from now. showDatePicker fills a label list from the current period backwards and reverses
 * it so the newest is last. It then configures the dialog and binds dialog_list_choice through two
 * local lambdas. The confirm and current-period buttons both report to onSelect and close the
 * dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import app.util.DateUtils;
import util.ColorUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.wheelview.TextWheelView;
import app.date.DateFormatter;

public final class DatePickerDialogs {
    /**
     * type selects the unit: 0 day, 1 week, 2 month, 3 year; any other value leaves the list
     * empty. position is the offset to preselect: 0 for the current period, negative for earlier
     * ones.
     */
    public static void showDatePicker(Activity context, int type, int position, Function0 onDismiss, Function1 onSelect) {
        ArrayList<String> date = new ArrayList<>();
        // The same Calendar steps back one unit per iteration, so each label is one period before
        // the previous one.
        Calendar calendar = Calendar.getInstance();
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        // 按年
                        date.add(DateUtils.formatCalendar(calendar, DateFormatter.INSTANCE.year()) + "年");
                        // Current year plus 21 earlier years gives 22 labels.
                        for (int i = 0; i <= 20; i++) {
                            calendar.add(Calendar.YEAR, -1);
                            date.add(DateUtils.formatCalendar(calendar, DateFormatter.INSTANCE.year()) + "年");
                        }
                    }
                } else {
                    // 按月
                    date.add(DateUtils.formatCalendar(calendar, DateFormatter.INSTANCE.chineseYearMonth()));
                    // Current month plus 121 earlier months gives 122 labels.
                    for (int i = 0; i <= 120; i++) {
                        calendar.add(Calendar.MONTH, -1);
                        date.add(DateUtils.formatCalendar(calendar, DateFormatter.INSTANCE.chineseYearMonth()));
                    }
                }
            } else {
                // 按周
                for (int i = 0; i <= 200; i++) {
                    // The pair's first and second longs are formatted as the week's start and end.
                    // i runs from 0 to 200, giving 201 week labels joined by "至".
                    Pair calendarPair = DateUtils.weekRange(-i);
                    long start = ((Number) calendarPair.getFirst()).longValue();
                    DateFormatter timeUtil = DateFormatter.INSTANCE;
                    date.add(DateUtils.format(start, timeUtil.chineseMonthDay()) + " 至 "
                            + DateUtils.format(((Number) calendarPair.getSecond()).longValue(), timeUtil.chineseMonthDay()));
                }
            }
        } else {
            // 按日
            date.add(DateUtils.formatCalendar(calendar, DateFormatter.INSTANCE.chineseDate()) + "\t" + DateFormatter.getWeekdayName(calendar));
            // Today plus 1001 earlier days gives 1002 labels, each with the weekday name appended
            // after a tab.
            for (int i = 0; i <= 1000; i++) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                date.add(DateUtils.formatCalendar(calendar, DateFormatter.INSTANCE.chineseDate()) + "\t" + DateFormatter.getWeekdayName(calendar));
            }
        }
        // 反序
        Collections.reverse(date);
        DialogBuilder builder = new DialogBuilder((Activity) new WeakReference<>(context).get());
        // Dialog setup: bottom gravity, 18 margin, white navigation bar, slide animations and the
        // caller's onDismiss.
        final class DialogConfig extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                DialogBuilder config = (DialogBuilder) o;
                config.gravity = Gravity.BOTTOM;
                config.margin = 18.0F;
                config.navBarColor = ColorUtils.getColor(context, R.color.white);
                config.enterAnim = R.anim.slide_enter;
                config.exitAnim = R.anim.slide_exit;
                config.onDismiss = onDismiss;
                return Unit.INSTANCE;
            }

            public DialogConfig() {
                super(1);
            }
        }
        builder.config(new DialogConfig());
        final class DialogContent extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object o, Object o1) {
                DialogHolder holder = (DialogHolder) o;
                DialogBuilder dialog = (DialogBuilder) o1;
                // The current-period button is made visible and labelled by type: "this week",
                // "this month", "this year", or otherwise "today".
                holder.getView(R.id.tv_current).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_current,
                        type != 1 ? type != 2 ? type != 3 ? "今天" : "今年" : "本月" : "本周");
                TextWheelView wheelView = (TextWheelView) holder.getView(R.id.text_wheel_view);
                // Non-cyclic so the wheel does not wrap from the current period back to the
                // oldest; five rows show at once.
                wheelView.getWheelView().setCyclic(false);
                wheelView.getWheelView().setVisibleItems(5);
                List<String> items = date;
                wheelView.setData(items);
                // Example: 122 month labels with position -3 give pos 118, three rows before the
                // last (current) one. An out-of-range result falls back to the last row.
                int pos = items.size() + position - 1;
                wheelView.scrollToPosition(pos >= 0 && pos < items.size() ? pos : items.size() - 1, false);
                holder.setText(R.id.tv_title,
                        type != 1 ? type != 2 ? type != 3 ? "选择日" : "选择年" : "选择月" : "选择周");
                holder.setOnClick(new int[]{R.id.tv_ok}, new ChoiceConfirmClick(dialog, items, onSelect, wheelView));
                // The current-period button reports a fixed value 0 through DismissWithValueListener
                // instead of reading the wheel.
                holder.setOnClick(new int[]{R.id.tv_current}, new DismissWithValueListener(onSelect, dialog));
                return Unit.INSTANCE;
            }

            public DialogContent() {
                super(2);
            }
        }
        builder.covert(R.layout.dialog_list_choice, new DialogContent());
        builder.show();
    }
}
