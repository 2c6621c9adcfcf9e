/*
 * Binds the repeat-rule dialog: invoke, called with the dialog's holder and builder, finds the
 * views, fills a grid adapter from the rule, and wires each control to listeners that share one
 * ObjectRef holding the RepeatRule being edited. The static helpers are the shared steps:
 * updateRepeatType picks the grid's labels, column count and cell ratio from the rule's type, and
 * bindRepeatText turns the adapter's selected positions into a summary line. Selected positions
 * are 1-based, so position n stands for the label at index n minus one. The ok button's listener
 * receives the adapter, the ref, onConfirm and the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import launch.ParamValidator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;
import app.event3.ActionClickListener;
import app.model.RepeatRule;
import app.task.listeners.RepeatDateAdapter;
import kotlin.text.StringsKt;
import ui.ViewUtils;
import kotlin.ranges.IntProgressionIterator;
import kotlin.collections.CollectionsKt;
import me.selvinix.solitude.R;
import kotlin.ranges.IntRange;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.ArraysKt;

public final class RepeatDialog extends Lambda implements Function2 {
    public final Activity activity;
    /**
     * invoke puts this same object in the shared ref, so the setters called on the ref's rule in
     * invoke change the caller's instance rather than a copy.
     */
    public final RepeatRule cycle;
    /**
     * Handed to SaveRuleClickListener together with the dialog; invoke itself never calls it.
     */
    public final Function1<RepeatRule, Unit> onConfirm;

    @Override
    public final Object invoke(Object holderObj, Object dialogObj) {
        DialogHolder holder = (DialogHolder) holderObj;
        DialogBuilder dialog = (DialogBuilder) dialogObj;
        RecyclerView recyclerView = (RecyclerView) ParamValidator.findView(holder, "$this$covert", dialog, "dialog", R.id.recycler_view);
        TextView textView = (TextView) holder.getView(R.id.tv_freq);
        TextView textView2 = (TextView) holder.getView(R.id.tv_unit);
        View textView3 = (TextView) holder.getView(R.id.tv_by_date);
        View textView4 = (TextView) holder.getView(R.id.tv_by_week);
        TextView textView5 = (TextView) holder.getView(R.id.tv_hint);
        final Activity activityContext = this.activity;
        // Seven columns to begin with; updateRepeatType changes the span count to 4 for the week
        // and month lists.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activityContext, 7);
        final RepeatDateAdapter repeatAdapter = new RepeatDateAdapter();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(repeatAdapter);
        // One ref shared by the listeners below, so whatever one of them stores in it or changes
        // on its rule is what the others see.
        ObjectRef<RepeatRule> ruleRef = new ObjectRef<>();
        ruleRef.element = this.cycle;

        // Labels for day, week and month, picked by index 0 to 2 from the rule's type below.
        List<String> units = ArraysKt.asList(new String[]{"天", "周", "月"});
        // Weekday labels from Monday to Sunday, so week position 1 maps to index 0, Monday.
        List<String> weekDays = CollectionsKt.arrayListOf(new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"});
        
        IntRange range = new IntRange(1, 31);
        // The list is sized from the range and filled with the day numbers as strings.
        ArrayList<String> dayStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (((IntProgressionIterator) iterator).hasNext()) {
            dayStrings.add(String.valueOf(((IntProgressionIterator) iterator).nextInt()));
        }
        List<String> dates = CollectionsKt.toList(dayStrings);

        // Month labels with the month suffix, from 1月 to 12月, used for the yearly grid.
        IntRange monthRange = new IntRange(1, 12);
        ArrayList<String> monthStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(monthRange, 10));
        Iterator monthIter = monthRange.iterator();
        while (((IntProgressionIterator) monthIter).hasNext()) {
            monthStrings.add(((IntProgressionIterator) monthIter).nextInt() + "月");
        }
        List<String> months = CollectionsKt.toList(monthStrings);

        // Type 0 is treated as unset and reset in place to type 1, frequency 1 and an empty rule
        // string; in that case the freq and unit views keep the text the layout gives them.
        if (((RepeatRule) ruleRef.element).getType() == 0) {
            ((RepeatRule) ruleRef.element).setType(1);
            ((RepeatRule) ruleRef.element).setFreq(1);
            ((RepeatRule) ruleRef.element).setRule("");
        } else {
            textView.setText(String.valueOf(((RepeatRule) ruleRef.element).getFreq()));
            int type = ((RepeatRule) ruleRef.element).getType();
            // A type outside 1 to 3 leaves index 3, which is past the end of the three-entry units
            // list, so the yearly type 5 that TypeChangeAction sets is shown as 年.
            int unitIdx = 3;
            if (type != 1) {
                if (type == 2) unitIdx = 1;
                else if (type == 3) unitIdx = 2;
            } else unitIdx = 0;
            textView2.setText(type == 5 ? "年" : units.get(unitIdx));

            String rule = ((RepeatRule) ruleRef.element).getRule();
            Intrinsics.checkNotNullExpressionValue(rule, "cycle.rule");
            // The rule string holds comma-separated 1-based positions and empty pieces are
            // skipped, so "1,3,,5" yields 1, 3 and 5 and an empty rule yields no selection; a
            // piece that is not an integer makes parseInt throw NumberFormatException.
            Iterable iterable = StringsKt.split(rule, new String[]{","}, false, 0);
            ArrayList filtered = new ArrayList<>();
            Iterator iter = iterable.iterator();
            while (iter.hasNext()) {
                Object item = iter.next();
                String s = (String) item;
                Integer i;
                if (s.length() == 0) i = null;
                else i = Integer.parseInt(s);
                if (i != null) filtered.add(i);
            }
            // The LinkedHashSet drops repeated positions and keeps the order of first appearance,
            // so "2,2,1" selects 2 and then 1.
            repeatAdapter.setSelectedPositions(new LinkedHashSet<>(filtered));
        }

        // Runs after the rule is settled, so a reset type-0 rule already has type 1 here and the
        // grid starts hidden.
        RepeatDialog.updateRepeatType(recyclerView, ruleRef, repeatAdapter, gridLayoutManager, weekDays, dates, months);
        holder.setOnClick(new int[]{R.id.ll_repeat_type}, new DateModeDialogClick(activityContext));
        repeatAdapter.setOnItemClickListener(new WeekSelectItemListener(textView5, weekDays, dates, months, ruleRef, repeatAdapter));
        holder.setOnClick(new int[]{R.id.iv_back}, new DismissDialogAction(dialog));
        // The frequency listener gets its own copies of the three label lists, while the unit
        // listener and the item listener get the lists themselves.
        holder.setOnClick(new int[]{R.id.tv_freq}, new FrequencyPickerClick(this.activity, ruleRef, textView, textView5, repeatAdapter, new ArrayList<>(weekDays), new ArrayList<>(dates), new ArrayList<>(months)));
        holder.setOnClick(new int[]{R.id.tv_unit}, new PermissionRequestClick(this.activity, units, textView2, ruleRef, repeatAdapter, recyclerView, gridLayoutManager, weekDays, dates, months, textView5));
        holder.setOnClick(new int[]{R.id.tv_ok}, new SaveRuleClickListener(repeatAdapter, ruleRef, this.onConfirm, dialog));
        
        final View finalTextView3 = textView3;
        final View finalTextView4 = textView4;
        final RecyclerView finalRecyclerView = recyclerView;
        // The date tab is wired directly to updateTabSelection with true, which selects it and
        // hides the grid; the week tab goes through ActionClickListener.
        finalTextView3.setOnClickListener(v -> RepeatDialog.updateTabSelection((TextView) finalTextView3, (TextView) finalTextView4, finalRecyclerView, true));
        finalTextView4.setOnClickListener(new ActionClickListener(finalTextView3, finalTextView4, finalRecyclerView, 6));
        
        return Unit.INSTANCE;
    }

    public RepeatDialog(Activity activity, RepeatRule cycle, Function1<? super RepeatRule, Unit> onConfirm) {
        super(2);
        this.activity = activity;
        this.cycle = cycle;
        this.onConfirm = (Function1<RepeatRule, Unit>) onConfirm;
    }

    /**
     * Switches between the date tab and the week tab: the selected tab gets a leading > and the
     * grid is shown only while the week tab is selected. With selectFirst true the texts become ">
     * 按日期" and " 按星期" and the grid is hidden.
     */
    public static final void updateTabSelection(TextView textView, TextView textView2, RecyclerView recyclerView, boolean selectFirst) {
        textView.setSelected(selectFirst);
        textView2.setSelected(!selectFirst);
        textView.setText((selectFirst ? ">" : "") + " 按日期");
        textView2.setText(((selectFirst ? "" : ">")) + " 按星期");
        ViewUtils.setVisible(recyclerView, !selectFirst);
    }

    public static final void updateRepeatType(RecyclerView recyclerView, ObjectRef<RepeatRule> ruleRef, RepeatDateAdapter adapter, GridLayoutManager layoutManager, List<String> weekDays, List<String> dates, List<String> months) {
        // The grid is hidden only when the type is 1, which is the daily type in bindRepeatText.
        ViewUtils.setVisible(recyclerView, ((RepeatRule) ruleRef.element).getType() != 1);
        // Types other than 2, 3 and 5, including 1, keep the adapter's list, span count and ratio
        // as they were and only change visibility.
        int type = ((RepeatRule) ruleRef.element).getType();
        if (type != 2) {
            if (type != 3) {
                // The yearly and weekly grids use four columns of 3:2 cells; the month-day grid
                // uses seven square columns for its 31 days.
                if (type == 5) {
                    adapter.getClass();
                    adapter.setDimensionRatio("h,3:2");
                    layoutManager.setSpanCount(4);
                    adapter.setList(months);
                }
            } else {
                adapter.getClass();
                adapter.setDimensionRatio("h,1:1");
                layoutManager.setSpanCount(7);
                adapter.setList(dates);
            }
        } else {
            adapter.getClass();
            adapter.setDimensionRatio("h,3:2");
            layoutManager.setSpanCount(4);
            adapter.setList(weekDays);
        }
    }

    /**
     * Writes a one-line summary of the rule into textView from its type, frequency and the
     * adapter's selected positions, which are sorted and mapped to the label at position minus
     * one. For type 2, freq 2 and positions {3, 1}, the sorted 1 and 3 map to 周一 and 周三, giving
     * 每2周的 周一、周三.
     */
    public static final void bindRepeatText(TextView textView, List<String> weekDays, List<String> dates, List<String> months, ObjectRef<RepeatRule> ruleRef, RepeatDateAdapter adapter) {
        String text;
        List temp;
        int type = ((RepeatRule) ruleRef.element).getType();
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    // Any type other than 1, 2, 3 and 5 clears the text.
                    if (type != 5) text = "";
                    else {
                        StringBuilder sb = new StringBuilder("每");
                        sb.append(((RepeatRule) ruleRef.element).getFreq());
                        sb.append("年的 ");
                        Iterable iterable = CollectionsKt.sorted(adapter.getSelectedPositions());
                        temp = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator iter = iterable.iterator();
                        while (iter.hasNext()) {
                            Object item = iter.next();
                            int idx = ((Number) item).intValue() - 1;
                            temp.add(months.get(idx));
                        }
                        // A limit of -1 joins every label and never adds the truncation marker; an
                        // empty selection leaves the text ending right after the space.
                        sb.append(CollectionsKt.joinToString(temp, "、", "", "", -1, "...", null));
                        text = sb.toString();
                    }
                } else {
                    StringBuilder sb = new StringBuilder("每");
                    sb.append(((RepeatRule) ruleRef.element).getFreq());
                    sb.append("个月的 ");
                    java.util.Iterator iter;
                    Iterable iterable = CollectionsKt.sorted(adapter.getSelectedPositions());
                    temp = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    iter = iterable.iterator();
                    while (iter.hasNext()) {
                        Object item = iter.next();
                        int idx = ((Number) item).intValue() - 1;
                        // Month days get the 日 suffix, so position 15 reads 15日.
                        temp.add(dates.get(idx) + "日");
                    }
                    sb.append(CollectionsKt.joinToString(temp, "、", "", "", -1, "...", null));
                    text = sb.toString();
                }
            } else {
                StringBuilder sb = new StringBuilder("每");
                sb.append(((RepeatRule) ruleRef.element).getFreq());
                sb.append("周的 ");
                Iterable iterable = CollectionsKt.sorted(adapter.getSelectedPositions());
                temp = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator iter = iterable.iterator();
                while (iter.hasNext()) {
                    Object item = iter.next();
                    int idx = ((Number) item).intValue() - 1;
                    temp.add(weekDays.get(idx));
                }
                sb.append(CollectionsKt.joinToString(temp, "、", "", "", -1, "...", null));
                text = sb.toString();
            }
        } else {
            // Type 1 uses no positions; freq 3 gives 每3天.
            text = "每" + ((RepeatRule) ruleRef.element).getFreq() + '天';
        }
        textView.setText(text);
    }
}
