/*
 * Screen for creating or editing a Task together with its RepeatRule. loadData builds the working
 * state from the launching Intent, using either a clone of a passed Task or a new one. It then
 * applies the optional time, day and importance extras and fills the views. refreshUi redraws the
 * dependent rows from the entity, the cycle field and the selected or checked state of a few
 * views. The option and value listeners in this package write into getEntity() or cycle and call
 * refreshUi, and the two static dialog helpers do the same through their callbacks. Views are
 * fetched through findViewCached, which memoizes findViewById results.
 */
package me.selvinix.solitude.feature.task;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.BaseActivity;

import common.AppUtils;

import app.dialog2.DialogBuilder;

import app.date.DateFormatter;
import app.date.SoftKeyboardAdjuster;

import hooks.ActivityHooks;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

import app.task.listeners.ClickAction;
import app.task.listeners.TaskEdit2ActionListener;
import app.task.listeners.TaskEdit2OptionListener;

import app.manager.DataManager;

import me.selvinix.solitude.R;

import app.model.RepeatRule;
import app.model.Task;

import app.dialog.BottomDialogPlainConfig;
import app.dialog.DateTimePickerDialog;
import app.dialog.DialogTextConfig2;
import app.dialog.RepeatDialog;

import collections.ArrayUtils;

import app.callbacks.SwitchRunnable;

import ui.ViewUtils;

import util.ColorUtils;
import app.util.DateUtils;

import app.chart.CheckChangeListener;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Set;

public final class TaskEditActivity2 extends BaseActivity implements ActivityHooks {
    public static final int DEFAULT_ID;
    /**
     * Working task being edited; only loadData sets it, and reads go through getEntity, which
     * throws until it is set.
     */
    public Task entity;
    /**
     * True only when loadData found no Task in the Intent; it also decides whether the delete row
     * is hidden.
     */
    public boolean isNew;
    /**
     * Repeat settings edited alongside the task. This starts as a fresh RepeatRule, and loadData
     * replaces it with the rule parsed from an existing task. The dialogs and option listeners
     * change this same object in place.
     */
    public RepeatRule cycle = new RepeatRule();

    public final DataManager dataManager;
    /**
     * Maps boxed view ids to found views for findViewCached; only hits are stored, and nothing
     * shown removes entries.
     */
    public final LinkedHashMap viewCache;

    static {
        DEFAULT_ID = 0;
    }

    public TaskEditActivity2() {
        super();
        this.dataManager = DataManager.holder.getInstance();
        this.viewCache = new LinkedHashMap();
    }

    public final void onFinishedInit() {
    }

    @Override
    public final void loadData() {
        // A missing extra, or one that is not a Task, leaves task2 null, which selects the
        // new-task branch below.
        Parcelable parcelableExtra = getIntent().getParcelableExtra("entity");
        Task task2;
        if (parcelableExtra instanceof Task) {
            task2 = (Task) parcelableExtra;
        } else {
            task2 = null;
        }
        // -1 means not supplied; the checks below accept 0 and above, so an extra of 0 does
        // override the stored time.
        long startTimeExtra = getIntent().getLongExtra("startTime", -1);
        long endTimeExtra = getIntent().getLongExtra("endTime", -1);
        Intent intent = getIntent();
        // dayStamp applies only when positive, so the default 0 leaves the cycle's start date
        // untouched.
        int dayStamp = intent.getIntExtra("dayStamp", 0);
        int importance = getIntent().getIntExtra("importance", 0);
        if (task2 == null) {
            isNew = true;
            Task task = new Task();
            // A new task gets a fresh local id, the current time as its creation time and the
            // importance extra, which defaults to 0; cycle keeps its field initializer.
            task.setLocalId(AppUtils.newLocalId());
            task.setCreateTime(DateUtils.now());
            task.setImportance(importance);
            this.entity = task;
            ((TextView) findViewCached(R.id.tv_title)).setText("\u6dfb\u52a0\u5f85\u529e\u9879");
        } else {
            // Edits are made on the result of clone(), and the repeat rule is parsed from it. A
            // null parse result falls back to a fresh RepeatRule, so cycle stays non-null.
            Task task = task2.clone();
            Intrinsics.checkNotNullExpressionValue(task, "data.clone()");
            this.entity = task;
            RepeatRule repeatRule = ArrayUtils.parseCycle(getEntity());
            if (repeatRule == null) {
                repeatRule = new RepeatRule();
            }
            this.cycle = repeatRule;
            ((TextView) findViewCached(R.id.tv_title)).setText("\u4fee\u6539\u5f85\u529e\u9879");
        }
        // keep only the time-of-day part of the stored times
        getEntity().setStartTime(getEntity().getStartTime() % DateUtils.DAY_MILLIS);
        getEntity().setEndTime(getEntity().getEndTime() % DateUtils.DAY_MILLIS);
        // The reduction runs before the extras are applied, so startTime and endTime extras are
        // stored exactly as given, without being reduced.
        if (startTimeExtra > -1)
            getEntity().setStartTime(startTimeExtra);
        if (endTimeExtra > -1)
            getEntity().setEndTime(endTimeExtra);
        if (dayStamp > 0)
            this.cycle.setStartDate(dayStamp);
        ((EditText) findViewCached(R.id.et_title)).setText(getEntity().getTitle());
        ((EditText) findViewCached(R.id.et_remark)).setText(getEntity().getRemark());
        // An end time of 0 after the overrides marks a point in time. This seeds the selected
        // state of the two tag views, and refreshUi later reads that state instead of the entity.
        boolean isPointEvent = getEntity().getEndTime() == 0;
        ((TextView) findViewCached(R.id.tv_tag_date_point)).setSelected(isPointEvent);
        ((TextView) findViewCached(R.id.tv_tag_date_span)).setSelected(!isPointEvent);
        // Copy tasks hide the time, date and repeat rows up front. refreshUi keeps most of these
        // hidden through its hasTime check, but only this block hides ll_time.
        if (getEntity().isCopyTask()) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.ll_time);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_time");
            ViewUtils.setGone(linearLayout, true);
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.id.ll_time_span);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "ll_time_span");
            ViewUtils.setGone(linearLayout2, true);
            LinearLayout linearLayout3 = (LinearLayout) findViewCached(R.id.ll_start_date);
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "ll_start_date");
            ViewUtils.setGone(linearLayout3, true);
            LinearLayout linearLayout4 = (LinearLayout) findViewCached(R.id.ll_repeat);
            Intrinsics.checkNotNullExpressionValue(linearLayout4, "ll_repeat");
            ViewUtils.setGone(linearLayout4, true);
            TextView textView = (TextView) findViewCached(R.id.tv_cycle_hint);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_cycle_hint");
            ViewUtils.setGone(textView, true);
            LinearLayout linearLayout5 = (LinearLayout) findViewCached(R.id.ll_end_date);
            Intrinsics.checkNotNullExpressionValue(linearLayout5, "ll_end_date");
            ViewUtils.setGone(linearLayout5, true);
        }
        ((CheckBox) findViewCached(R.id.checkbox_time)).setChecked(this.cycle.getStartDate() > 0);
        TextView tv_delete = (TextView) findViewCached(R.id.tv_delete);
        Intrinsics.checkNotNullExpressionValue(tv_delete, "tv_delete");
        // The delete row shows only when editing a task that was passed in.
        ViewUtils.setGone(tv_delete, isNew);
    }

    @Override
    public final void initViews() {
        SoftKeyboardAdjuster softKeyboardAdjuster = new SoftKeyboardAdjuster(this);
        // The keyboard adjuster uses cl_container as its content view.
        softKeyboardAdjuster.contentView = (ConstraintLayout) findViewCached(R.id.cl_container);
        softKeyboardAdjuster.bindFocusViews((EditText) findViewCached(R.id.et_remark), (EditText) findViewCached(R.id.et_remark));
        ((EditText) findViewCached(R.id.et_title)).postDelayed(new SwitchRunnable(11, this), 150L);

    }

    @Override
    public final void refreshUi() {
        // Point versus span comes from the selected state of the point tag view, not from endTime,
        // so toggling the tag views changes this branch without touching the entity.
        boolean isPoint = ((TextView) findViewCached(R.id.tv_tag_date_point)).isSelected();
        TextView tv_time_duration = (TextView) findViewCached(R.id.tv_time_duration);
        Intrinsics.checkNotNullExpressionValue(tv_time_duration, "tv_time_duration");
        ViewUtils.setGone(tv_time_duration, isPoint);
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.ll_end_time);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_end_time");
        ViewUtils.setGone(linearLayout, isPoint);
        ((TextView) findViewCached(R.id.tv_start_time_anchor)).setText(isPoint ? "\u65f6\u95f4\u70b9" : "起始时间");
        if (!isPoint) {
            // Duration is end minus start in milliseconds; for example, 10:30 (37,800,000) minus
            // 09:00 (32,400,000) gives 5,400,000. If end precedes start, the negative value is
            // passed on as is.
            long timeSpanMills = getEntity().getEndTime() - getEntity().getStartTime();
            ((TextView) findViewCached(R.id.tv_time_duration)).setText(DateUtils.formatDuration(timeSpanMills, false));
        }
        // Time rows show only when the checkbox is checked and the task is not a copy; the
        // end-date row also needs a cycle type other than 0.
        boolean hasTime = ((CheckBox) findViewCached(R.id.checkbox_time)).isChecked() && !getEntity().isCopyTask();
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.id.ll_time_switch);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "ll_time_switch");
        ViewUtils.setGone(linearLayout2, !hasTime);
        LinearLayout linearLayout3 = (LinearLayout) findViewCached(R.id.ll_time_span);
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "ll_time_span");
        ViewUtils.setGone(linearLayout3, !hasTime);
        LinearLayout linearLayout4 = (LinearLayout) findViewCached(R.id.ll_start_date);
        Intrinsics.checkNotNullExpressionValue(linearLayout4, "ll_start_date");
        ViewUtils.setGone(linearLayout4, !hasTime);
        LinearLayout linearLayout5 = (LinearLayout) findViewCached(R.id.ll_repeat);
        Intrinsics.checkNotNullExpressionValue(linearLayout5, "ll_repeat");
        ViewUtils.setGone(linearLayout5, !hasTime);
        TextView textView = (TextView) findViewCached(R.id.tv_cycle_hint);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_cycle_hint");
        ViewUtils.setGone(textView, !hasTime);
        LinearLayout linearLayout6 = (LinearLayout) findViewCached(R.id.ll_end_date);
        Intrinsics.checkNotNullExpressionValue(linearLayout6, "ll_end_date");
        ViewUtils.setGone(linearLayout6, !hasTime || cycle.getType() == 0);
        ((TextView) findViewCached(R.id.tv_start_time)).setText(DateUtils.formatTimeOfDay(getEntity().getStartTime()));
        ((TextView) findViewCached(R.id.tv_end_time)).setText(DateUtils.formatTimeOfDay(getEntity().getEndTime()));
        ((TextView) findViewCached(R.id.tv_start_date)).setText(cycle.getStartDate() == 0 ? "无" : DateUtils.format(DateUtils.toMillis(cycle.getStartDate()), DateFormatter.INSTANCE.shortDate()));
        ((TextView) findViewCached(R.id.tv_end_date)).setText(cycle.getEndData() == 0 ? "无限期" : DateUtils.format(DateUtils.toMillis(cycle.getEndData()), DateFormatter.INSTANCE.shortDate()));
        // 0, 1 and 2 each get their own label; any other value, including negatives, falls through
        // to the last literal.
        int importance = getEntity().getImportance();
        ((TextView) findViewCached(R.id.tv_importance)).setText(importance != 0
                ? importance != 1
                ? importance != 2 ? "\u4e0d\u7d27\u6025&\u4e0d\u91cd\u8981" : "\u7d27\u6025&\u4e0d\u91cd\u8981"
                : "\u91cd\u8981&\u4e0d\u7d27\u6025" : "\u7d27\u6025&\u91cd\u8981");

        int importanceLevel = getEntity().getImportance();
        // Same mapping for color: 0 maps to red_fd5041, 1 to orange_FEAD38, 2 to blue_42A8EC and
        // anything else to green_45B97C. The resolved value tints both the label text and the
        // arrow drawable.
        int colorRes = ColorUtils.getColor(importanceLevel != 0
                ? importanceLevel != 1
                ? importanceLevel != 2 ? R.color.green_45B97C
                : R.color.blue_42A8EC : R.color.orange_FEAD38
                : R.color.red_fd5041);
        ((TextView) findViewCached(R.id.tv_importance)).setTextColor(colorRes);
        Drawable drawable = ((ImageView) findViewCached(R.id.iv_importance_arrow)).getDrawable();
        Intrinsics.checkNotNullExpressionValue(drawable, "iv_importance_arrow.drawable");
        ColorUtils.tint(colorRes, drawable);
        String tag = getEntity().getTags();
        // A null or empty tag enters this branch. CollectionsKt.random throws
        // NoSuchElementException if the color map is empty. The picked key stays on the entity, so
        // later refreshes keep the same color.
        if ((tag == null ? 1 : 0) != 0 || tag.length() == 0) {
            // no color tag yet: pick a random one of the known colors
            Task task = getEntity();
            Set<String> keys = dataManager.colorMap.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "dataManager.colorMap.keys");
            task.setTags((String) CollectionsKt.random(keys, Random.Default));
        }

        // A tag with no entry in the color map shows an empty label, while the swatch is still
        // tinted from the parsed tag.
        String colorName = dataManager.colorMap.get(getEntity().getTags());
        ((TextView) findViewCached(R.id.tv_color)).setText(colorName == null ? "" : colorName);
        int allColor = ColorUtils.parseColor(getEntity().getTags());
        ((TextView) findViewCached(R.id.tv_color)).getBackground().setTint(allColor);

        ((TextView) findViewCached(R.id.tv_cycle_hint)).setText(AppUtils.describeCycle(cycle));

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_task_edit;
    }

    @Override
    public final void bindListeners() {
        // Each listener takes this activity plus an int, and the same class is bound to several
        // views with different ints; for example, TaskEdit2ActionListener uses 0, 2, 3 and 1. A
        // view missing from the layout comes back null from findViewCached and fails here with
        // NullPointerException.
        TaskEdit2ActionListener taskEdit2ActionListener = new TaskEdit2ActionListener(this, 0);
        ((TextView) findViewCached(R.id.tv_tag_date_point)).setOnClickListener(taskEdit2ActionListener);

        TaskEdit2OptionListener taskEdit2OptionListener = new TaskEdit2OptionListener(this, 1);
        ((TextView) findViewCached(R.id.tv_tag_date_span)).setOnClickListener(taskEdit2OptionListener);

        TaskEdit2ActionListener taskEdit2ActionListener1 = new TaskEdit2ActionListener(this, 2);
        ((LinearLayout) findViewCached(R.id.ll_importance)).setOnClickListener(taskEdit2ActionListener1);

        ClickAction clickAction = new ClickAction(this, 2);
        ((TextView) findViewCached(R.id.tv_bind_type)).setOnClickListener(clickAction);

        TaskEdit2OptionListener taskEdit2OptionListener1 = new TaskEdit2OptionListener(this, 2);
        ((ImageView) findViewCached(R.id.iv_bind_delete)).setOnClickListener(taskEdit2OptionListener1);

        CheckChangeListener checkChangeListener = new CheckChangeListener(6, this);
        ((CheckBox) findViewCached(R.id.checkbox_time)).setOnCheckedChangeListener(checkChangeListener);

        ClickAction clickAction1 = new ClickAction(this, 3);
        ((LinearLayout) findViewCached(R.id.ll_start_time)).setOnClickListener(clickAction1);

        TaskEdit2OptionListener taskEdit2OptionListener2 = new TaskEdit2OptionListener(this, 3);
        ((LinearLayout) findViewCached(R.id.ll_end_time)).setOnClickListener(taskEdit2OptionListener2);

        TaskEdit2ActionListener taskEdit2ActionListener2 = new TaskEdit2ActionListener(this, 3);
        ((LinearLayout) findViewCached(R.id.ll_start_date)).setOnClickListener(taskEdit2ActionListener2);

        ClickAction clickAction2 = new ClickAction(this, 4);
        ((LinearLayout) findViewCached(R.id.ll_end_date)).setOnClickListener(clickAction2);

        ClickAction clickAction3 = new ClickAction(this, 0);
        ((TextView) findViewCached(R.id.tv_color)).setOnClickListener(clickAction3);

        TaskEdit2OptionListener taskEdit2OptionListener3 = new TaskEdit2OptionListener(this, 0);
        ((TextView) findViewCached(R.id.tv_delete)).setOnClickListener(taskEdit2OptionListener3);

        TaskEdit2ActionListener taskEdit2ActionListener3 = new TaskEdit2ActionListener(this, 1);
        ((LinearLayout) findViewCached(R.id.ll_repeat)).setOnClickListener(taskEdit2ActionListener3);

        ClickAction clickAction4 = new ClickAction(this, 1);
        ((TextView) findViewCached(R.id.tv_submit)).setOnClickListener(clickAction4);
    }

    @Override
    public final void onColorSelected(int dialogId, int color) {
        Task task = getEntity();
        // Formats the color as eight uppercase hex digits, with negative ints in their unsigned
        // 32-bit form. For example, 0xFFFD5041 gives FFFD5041 and 0xFF00 gives 0000FF00. The
        // string becomes the tag that refreshUi parses.
        String task2 = String.format("%08X", Arrays.copyOf(new Object[]{Integer.valueOf(color)}, 1));
        Intrinsics.checkNotNullExpressionValue(task2, "format(format, *args)");
        task.setTags(task2);
        refreshUi();
    }

    /**
     * Alias that delegates to findViewCached.
     */
    public final View findCachedViewById(int viewId) {
        return findViewCached(viewId);
    }

    /**
     * Returns the cached view or falls back to findViewById. A miss returns null and is not
     * stored, so later calls look the id up again.
     */
    public final View findViewCached(int viewId) {
        LinkedHashMap linkedHashMap = viewCache;
        View v = (View) linkedHashMap.get(viewId);
        if (v == null) {
            v = findViewById(viewId);
            if (v != null) {
                linkedHashMap.put(viewId, v);
            } else {
                v = null;
            }
        }
        return v;
    }

    public static final void showRepeatCycleDialog(final TaskEditActivity2 $receiver) {
        // This is the activity's own cycle reference, handed to RepeatDialog as its starting rule.
        RepeatRule cycleCopy = $receiver.cycle;
        final class RepeatRuleCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object param1) {
                RepeatRule result = (RepeatRule) param1;
                Intrinsics.checkNotNullParameter(result, "it");
                // Copies type, end type, frequency and rule onto the existing cycle field by
                // field, so its start and end dates survive the dialog.
                $receiver.cycle.setType(result.getType());
                $receiver.cycle.setEndType(result.getEndType());
                $receiver.cycle.setFreq(result.getFreq());
                $receiver.cycle.setRule(result.getRule());
                // A start date of 0 is replaced with today's day stamp, so a rule chosen here
                // always leaves the cycle with a start date.
                if ($receiver.cycle.getStartDate() == 0) {
                    $receiver.cycle.setStartDate(DateUtils.toDayStamp(DateUtils.now()));
                }
                $receiver.refreshUi();
                return Unit.INSTANCE;
            }

            public RepeatRuleCallback() {
                super(1);
            }
        }
        RepeatRuleCallback function1 = new RepeatRuleCallback();
        // Throws if cycle is null; loadData's fallback keeps it non-null.
        Intrinsics.checkNotNullParameter(cycleCopy, "cycle_");
        DialogBuilder dialogBuilder = new DialogBuilder($receiver);
        dialogBuilder.config(DialogTextConfig2.INSTANCE);
        // RepeatDialog is bound to the dialog_repeat_custom layout and receives the callback
        // defined above.
        dialogBuilder.covert(R.layout.dialog_repeat_custom, new RepeatDialog($receiver, cycleCopy, function1));
        dialogBuilder.show();
    }

    public static final void showEndDatePicker(final TaskEditActivity2 $receiver) {
        // The picker starts at the stored end day, or at the current time when the end day is 0.
        long current = $receiver.cycle.getEndData() == 0 ? System.currentTimeMillis() : DateUtils.toMillis($receiver.cycle.getEndData());
        final class EndDateCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object param1) {
                long millis = ((Number) param1).longValue();
                // Only the day is kept: the picked millis become a day stamp, the same unit
                // StartDateListener stores for the start date.
                $receiver.cycle.setEndData(DateUtils.toDayStamp(millis));
                $receiver.refreshUi();
                return Unit.INSTANCE;
            }

            public EndDateCallback() {
                super(1);
            }
        }
        EndDateCallback function1 = new EndDateCallback();
        DialogBuilder dialogBuilder = new DialogBuilder($receiver);
        dialogBuilder.config(BottomDialogPlainConfig.instance);
        // The picker title is a fixed literal; current is its initial value, and function1
        // receives the picked millis as a Number.
        dialogBuilder.covert(R.layout.dialog_date_time, new DateTimePickerDialog("\u91cd\u590d\u7ed3\u675f\u65e5\u671f", current, false, function1));
        dialogBuilder.show();
    }

    /**
     * Throws UninitializedPropertyAccessException until loadData has assigned entity.
     */
    public final Task getEntity() {
        Task task = this.entity;
        if (task != null) {
            return task;
        }
        Intrinsics.throwUninitializedPropertyAccessException("entity");
        throw null;
    }

    public static final class Launcher {
        /**
         * Only the entity extra is set, under the key loadData reads. The startTime, endTime,
         * dayStamp and importance extras then fall back to their defaults.
         */
        public static void start(BaseActivity receiver, Task task) {
            Intrinsics.checkNotNullParameter(receiver, "context");
            Intent intent = new Intent(receiver, TaskEditActivity2.class);
            intent.putExtra("entity", task);
            receiver.startActivity(intent);
        }
    }
}
