/*
 * Edits a plan passed as the "entity" extra, or a new plan with defaults when there is none.
 * handleIntent fills plan, cycle, typeItems and tagItems. refreshViews, which does nothing while
 * plan is null, shows them, then updateCycleViews refreshes the date span, round highlight, round
 * label and hint in turn. The nested Function classes are callbacks that change these public
 * fields directly and then redraw through refreshViews or updateCycleViews. bindId links the plan
 * to its bindings as comma-separated local ids; handleIntent splits this string and the two bind
 * updaters write it.
 */
package me.selvinix.solitude.feature.plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import app.callbacks.SwitchRunnable;
import app.date.DateFormatter;
import app.dialog.CheckedChangeListener;
import app.manager.DataManager;
import app.model.EventType;
import app.model.EventTypeItem;
import app.model.Plan;
import app.model.Punch;
import app.model.RepeatRule;
import app.ui.BaseActivity;
import app.util.DateUtils;
import common.AppUtils;
import format.NumberFormatter;
import hooks.ActivityHooks;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.PlanDBHelper;
import me.selvinix.solitude.data.db.PlanPunchDBHelper;
import me.selvinix.solitude.widget.TextViewTabView;
import plan.ui.PlanEditActionListener;
import plan.ui.PlanEditClickListener;
import plan.ui.PlanEditClickListener2;
import ui.ViewUtils;
import util.ColorUtils;

/**
 * Screen for adding or editing a plan (extra "entity"): type 0 accumulates the time of bound
 * categories, 1 counts manual punches, 2 accumulates the time of bound tags. Types 0 and 2 count
 * per round (cycle type 6 day, 7 the whole date span, 8 week, 9 month); type 1 uses a repeat rule.
 */
public final class PlanEditActivity extends BaseActivity implements ActivityHooks {
    /**
     * New plans start as type 0.
     */
    public static final int DEFAULT_PLAN_TYPE = 0;
    /**
     * Its start method, like those of Launcher, delegates to PlanEditActivity.start.
     */
    public static final PlanEditLauncher Companion = new PlanEditLauncher();

    /**
     * When editing, this holds a clone of the extra rather than the extra itself.
     */
    public Plan plan;
    /**
     * Types 6 to 9 are the rounds of time plans, and PlanTypeChangeListener treats types below 6
     * as punch repeat rules. startDate and endData are day stamps where 0 means not set.
     */
    public RepeatRule cycle = new RepeatRule();
    public boolean isNewPlan;
    /**
     * Indexed by plan type 0, 1 or 2.
     */
    public final String[] typeNames = {"分类时长目标", "自定义次数目标", "标签时长目标"};
    /** Categories bound to a type 0 plan. */
    public ArrayList<EventTypeItem> typeItems = new ArrayList<>();
    /** Tags bound to a type 2 plan. */
    public ArrayList<EventType> tagItems = new ArrayList<>();
    public final DataManager dataManager = DataManager.holder.getInstance();
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_plan_edit;
    }

    @Override
    public final void initViews() {
        // Tab 0 means no date limit and tab 1 means a date span; updateCycleViews selects the tab
        // from cycle.getStartDate().
        TextViewTabView tabView = (TextViewTabView) findCachedView(R.id.tab_view_span);
        tabView.setTabList(CollectionsKt.listOf("不限日期", "时间段"));
        tabView.buildTabs();
        ((EditText) findCachedView(R.id.et_title)).postDelayed(new SwitchRunnable(10, this), 150L);
    }

    @Override
    public final void handleIntent() {
        // A missing extra, or one that is not a Plan, takes the new-plan branch.
        Parcelable extra = getIntent().getParcelableExtra("entity");
        if (extra instanceof Plan) {
            plan = ((Plan) extra).clone();
            RepeatRule rule = AppUtils.getRepeatRule(plan);
            cycle = rule == null ? new RepeatRule() : rule;
            if (!TextUtils.isEmpty(plan.getBindId())) {
                // Given, for example, "a,b", each id is looked up in eventTypeMap for type 0 or in
                // folderMap for type 2. Ids not found are dropped, and a type 1 plan collects
                // nothing.
                for (String id : plan.getBindId().split(",")) {
                    if (plan.getPlanType() == 0 && dataManager.eventTypeMap.get(id) != null) {
                        typeItems.add(dataManager.eventTypeMap.get(id));
                    } else if (plan.getPlanType() == 2 && dataManager.folderMap.get(id) != null) {
                        tagItems.add(dataManager.folderMap.get(id));
                    }
                }
            }
            ((EditText) findCachedView(R.id.et_title)).setText(plan.getTitle());
            ((EditText) findCachedView(R.id.et_total)).setText(NumberFormatter.format(displayTotal()));
            ((EditText) findCachedView(R.id.et_punch_count)).setText(plan.getPunchJson() == null ? "" : plan.getPunchJson());
            ((TextView) findCachedView(R.id.tv_title)).setText("修改计划");
        } else {
            isNewPlan = true;
            plan = new Plan();
            plan.setLocalId(AppUtils.newLocalId());
            plan.setCreateTime(DateUtils.now());
            // Kotlin's random throws NoSuchElementException when colorMap has no keys.
            plan.setColorArgb((String) CollectionsKt.random(dataManager.colorMap.keySet(), Random.Default));
            plan.setPlanType(DEFAULT_PLAN_TYPE);
            plan.setUnit("小时");
            // New plans count per day (round 6) with an empty rule.
            cycle = new RepeatRule();
            cycle.setType(6);
            cycle.setRule("");
            ((TextView) findCachedView(R.id.tv_title)).setText("添加计划");
            // A new plan has no archive toggle.
            ViewUtils.setGone(findCachedView(R.id.iv_archived), true);
        }
        // The delete button shows only when editing.
        ViewUtils.setGone(findCachedView(R.id.tv_delete), isNewPlan);
        ((AppCompatCheckBox) findCachedView(R.id.checkbox_span)).setChecked(cycle.getStartDate() > 0);
    }

    @Override
    public final void refreshViews() {
        // Nothing can be shown until handleIntent has set plan.
        if (plan == null) {
            return;
        }
        // A type outside 0 to 2 shows the name for index 0.
        int planType = plan.getPlanType();
        ((TextView) findCachedView(R.id.tv_plan_type)).setText(typeNames[planType >= 0 && planType < 3 ? planType : 0]);
        // Each group shows only for its type; for example, type 1 shows the punch rows and the
        // cycle and hides the category and tag rows.
        ViewUtils.setGone(findCachedView(R.id.ll_type), planType != 0);
        ViewUtils.setGone(findCachedView(R.id.ll_tag), planType != 2);
        ViewUtils.setGone(findCachedView(R.id.ll_punch_type), planType != 1);
        ViewUtils.setGone(findCachedView(R.id.fl_punch_count), planType != 1);
        ViewUtils.setGone(findCachedView(R.id.ll_cycle), planType != 1);
        ArrayList<String> names = new ArrayList<>();
        for (EventTypeItem type : typeItems) {
            names.add(type.getTitle());
        }
        ((TextView) findCachedView(R.id.tv_type)).setText(names.isEmpty() ? "选择分类" : TextUtils.join("、", names));
        // The same list is reused for the tag names.
        names.clear();
        for (EventType tag : tagItems) {
            names.add(tag.getName());
        }
        ((TextView) findCachedView(R.id.tv_tag)).setText(names.isEmpty() ? "选择标签" : TextUtils.join("、", names));
        ((TextView) findCachedView(R.id.tv_unit)).setText(plan.getUnit());
        ((TextView) findCachedView(R.id.tv_start_unit)).setText(plan.getUnit());
        ((TextView) findCachedView(R.id.tv_punch_unit)).setText(plan.getUnit());
        // colorMap maps an ARGB string to a display name; an unknown color shows an empty name but
        // still tints.
        String colorName = dataManager.colorMap.get(plan.getColorArgb());
        ((TextView) findCachedView(R.id.tv_color)).setText(colorName == null ? "" : colorName);
        ((TextView) findCachedView(R.id.tv_color)).getBackground().setTint(ColorUtils.parseColor(plan.getColorArgb()));
        // updateCycleViews also refreshes the round highlight, the n-day label and the hint.
        updateArchiveIcon();
        updateCycleViews();
    }

    @Override
    public final void bindListeners() {
        findCachedView(R.id.tv_unit).setOnClickListener(new PlanEditActionListener(this, 0));
        findCachedView(R.id.ll_tag).setOnClickListener(new PlanEditActionListener(this, 1));
        findCachedView(R.id.tv_start_time).setOnClickListener(new PlanEditActionListener(this, 2));
        findCachedView(R.id.tv_delete).setOnClickListener(new PlanEditActionListener(this, 3));
        findCachedView(R.id.tv_round_week).setOnClickListener(new PlanEditActionListener(this, 4));
        findCachedView(R.id.ll_plan_type).setOnClickListener(new PlanEditActionListener(this, 5));
        findCachedView(R.id.tv_tag).setOnClickListener(new PlanEditClickListener(this, 0));
        findCachedView(R.id.ll_type).setOnClickListener(new PlanEditClickListener(this, 1));
        findCachedView(R.id.tv_day_count).setOnClickListener(new PlanEditClickListener(this, 2));
        findCachedView(R.id.tv_end_time).setOnClickListener(new PlanEditClickListener(this, 3));
        findCachedView(R.id.tv_color).setOnClickListener(new PlanEditClickListener(this, 4));
        findCachedView(R.id.tv_round_nday).setOnClickListener(new PlanEditClickListener(this, 5));
        // Both unit labels get the same listener class and index, so they act alike.
        findCachedView(R.id.tv_start_unit).setOnClickListener(new PlanEditClickListener(this, 6));
        findCachedView(R.id.tv_punch_unit).setOnClickListener(new PlanEditClickListener(this, 6));
        findCachedView(R.id.ll_cycle).setOnClickListener(new PlanEditClickListener2(this, 0));
        findCachedView(R.id.tv_submit).setOnClickListener(new PlanEditClickListener2(this, 2));
        findCachedView(R.id.iv_archived).setOnClickListener(new PlanEditClickListener2(this, 3));
        findCachedView(R.id.tv_round_day).setOnClickListener(new PlanEditClickListener2(this, 4));
        findCachedView(R.id.tv_round_month).setOnClickListener(new PlanEditClickListener2(this, 5));
        ((AppCompatCheckBox) findCachedView(R.id.checkbox_span)).setOnCheckedChangeListener(new CheckedChangeListener(1, this));
        ((TextViewTabView) findCachedView(R.id.tab_view_span)).setTabSelectedListener(index -> {
            ((AppCompatCheckBox) findCachedView(R.id.checkbox_span)).setChecked(index == 1);
            // Choosing tab 1 ticks checkbox_span, and tab 0 unticks it.
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onColorSelected(int dialogId, int color) {
        // %08X writes the int as eight uppercase hex digits, so 0xFF3366CC becomes "FF3366CC";
        // refreshViews then updates the color name and tint.
        plan.setColorArgb(String.format("%08X", Arrays.copyOf(new Object[]{color}, 1)));
        refreshViews();
    }

    /** The target in the plan's unit: hours or minutes for time plans, stored as milliseconds. */
    private double displayTotal() {
        // Type 1 counts punches, so its total is shown as stored.
        if (plan.getPlanType() == 1) {
            return plan.getTotal();
        }
        if ("小时".equals(plan.getUnit())) {
            // For example, 7,200,000 ms with unit "小时" shows 2.
            return plan.getTotal() / DateUtils.HOUR_MILLIS;
        }
        if ("分钟".equals(plan.getUnit())) {
            return plan.getTotal() / DateUtils.MINUTE_MILLIS;
        }
        // Any other unit shows the stored value unchanged.
        return plan.getTotal();
    }

    public final View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public final View findCachedViewById(int id) {
        return findCachedView(id);
    }

    public final Plan getPlan() {
        return plan;
    }

    public final void updateArchiveIcon() {
        // A status of 1 tints the archive icon with the base color; any other status tints it
        // gray.
        ColorUtils.tint(ColorUtils.getColor(plan.getStatus() == 1 ? R.color.base_color : R.color.gray_c),
                ((ImageView) findCachedView(R.id.iv_archived)).getDrawable());
    }

    /** Date span rows: start and end dates and their day count, shown only with a start date. */
    public final void updateCycleViews() {
        // A start date greater than 0 is what marks a date span.
        boolean hasSpan = cycle.getStartDate() > 0;
        ViewUtils.setGone(findCachedView(R.id.ll_date_span), !hasSpan);
        // rounds count only inside a date span; without one the plan counts per day
        ViewUtils.setGone(findCachedView(R.id.ll_round), plan.getPlanType() == 1 || !hasSpan);
        ((TextViewTabView) findCachedView(R.id.tab_view_span)).selectTab(hasSpan ? 1 : 0);
        if (hasSpan) {
            ((TextView) findCachedView(R.id.tv_start_time)).setText(DateUtils.format(DateUtils.toMillis(cycle.getStartDate()), DateFormatter.INSTANCE.shortDate()));
            // An end of 0 means no end date. Otherwise the day count is inclusive, so the same
            // start and end day shows 1天.
            if (cycle.getEndData() == 0) {
                ((TextView) findCachedView(R.id.tv_end_time)).setText("无期限");
                ((TextView) findCachedView(R.id.tv_day_count)).setText("∞");
            } else {
                ((TextView) findCachedView(R.id.tv_end_time)).setText(DateUtils.format(DateUtils.toMillis(cycle.getEndData()), DateFormatter.INSTANCE.shortDate()));
                ((TextView) findCachedView(R.id.tv_day_count)).setText((cycle.getEndData() - cycle.getStartDate() + 1) + "天");
            }
        }
        updateEveryTypeViews();
        updateNDayLabel();
        updateHint();
    }

    /** Highlights the chosen round of a time plan. */
    public final void updateEveryTypeViews() {
        // The array order matches cycle types 6 to 9, so index i stands for type 6 + i; for
        // example, tv_round_week at i = 2 is type 8.
        int[] ids = {R.id.tv_round_day, R.id.tv_round_nday, R.id.tv_round_week, R.id.tv_round_month};
        for (int i = 0; i < ids.length; i++) {
            TextView view = (TextView) findCachedView(ids[i]);
            boolean selected = cycle.getType() == 6 + i;
            view.setSelected(selected);
            view.setTextColor(ColorUtils.getColor(selected ? R.color.base_color : R.color.black_6));
        }
    }

    /** The whole-span round is labelled with the span's day count. */
    public final void updateNDayLabel() {
        // For example, start 100 and end 106 give 7天. The count is shown only when both dates are
        // set.
        int days = cycle.getEndData() - cycle.getStartDate() + 1;
        ((TextView) findCachedView(R.id.tv_round_nday)).setText(cycle.getStartDate() > 0 && cycle.getEndData() > 0 ? days + "天" : "整个时间段");
    }

    public final void updateHint() {
        String text;
        // Punch plans describe their repeat rule, while time plans name their round; any other
        // type falls back to describeCycle, and a null result shows "不重复".
        if (plan.getPlanType() == 1) {
            text = AppUtils.describeCycle(cycle);
        } else {
            switch (cycle.getType()) {
                case 6:
                    text = "每天累计目标值";
                    break;
                case 7:
                    text = "整个时间段累计目标值";
                    break;
                case 8:
                    text = "每周累计目标值";
                    break;
                case 9:
                    text = "每月累计目标值";
                    break;
                default:
                    text = AppUtils.describeCycle(cycle);
                    break;
            }
        }
        ((TextView) findCachedView(R.id.tv_cycle_hint)).setText(text == null ? "不重复" : text);
    }

    /**
     * A null plan opens the screen for a new plan.
     */
    public static void start(Context context, Plan plan) {
        Intent intent = new Intent(context, PlanEditActivity.class);
        intent.putExtra("entity", plan);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static final class Launcher {
        public static void start(Context context, Plan plan) {
            PlanEditActivity.start(context, plan);
        }
    }

    public static final class PlanEditLauncher {
        public static void start(Context context, Plan plan) {
            PlanEditActivity.start(context, plan);
        }
    }

    /** Categories picked for a type 0 plan; their ids become the plan's bindId. */
    public static final class TypeBindIdsUpdater implements Function1<List<EventTypeItem>, Unit> {
        public final PlanEditActivity activity;

        public TypeBindIdsUpdater(PlanEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(List<EventTypeItem> items) {
            // The picked list is copied, so typeItems is separate from the caller's list.
            activity.typeItems = new ArrayList<>(items);
            ArrayList<String> ids = new ArrayList<>();
            for (EventTypeItem item : items) {
                ids.add(item.getLocalId());
            }
            // This uses the comma format that handleIntent splits; an empty pick gives "".
            activity.plan.setBindId(TextUtils.join(",", ids));
            activity.refreshViews();
            return Unit.INSTANCE;
        }
    }

    /** Tags picked for a type 2 plan; their ids become the plan's bindId. */
    public static final class TagBindIdsUpdater implements Function1<List<? extends EventType>, Unit> {
        public final PlanEditActivity activity;

        public TagBindIdsUpdater(PlanEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(List<? extends EventType> tags) {
            // The picked list is copied, so tagItems is separate from the caller's list.
            activity.tagItems = new ArrayList<>(tags);
            ArrayList<String> ids = new ArrayList<>();
            for (EventType tag : tags) {
                ids.add(tag.getLocalId());
            }
            // This uses the comma format that handleIntent splits; an empty pick gives "".
            activity.plan.setBindId(TextUtils.join(",", ids));
            activity.refreshViews();
            return Unit.INSTANCE;
        }
    }

    /** Number of days typed for the date span: the end date becomes start plus days minus one. */
    public static final class EndDateListener implements Function1<String, Unit> {
        public final PlanEditActivity activity;

        public EndDateListener(PlanEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(String text) {
            int days;
            try {
                // Text that is not a whole number counts as 0, which the check below rejects with
                // a toast. Entering "7" with start S sets the end to S + 6.
                days = Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                days = 0;
            }
            if (days < 1) {
                ColorUtils.showToast(() -> "请输入正确的天数");
                return Unit.INSTANCE;
            }
            activity.cycle.setEndType(0);
            activity.cycle.setEndData(activity.cycle.getStartDate() + days - 1);
            activity.updateCycleViews();
            return Unit.INSTANCE;
        }
    }

    /** Start date picked; an end date before it is moved to the same day. */
    public static final class StartDateListener implements Function1<Long, Unit> {
        public final PlanEditActivity activity;

        public StartDateListener(PlanEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Long millis) {
            // The picked time is reduced to its day stamp. An end of 0 (no end) is left alone, and
            // any other end earlier than the start becomes a one-day span.
            activity.cycle.setStartDate(DateUtils.toDayStamp(millis));
            if (activity.cycle.getEndData() > 0 && activity.cycle.getEndData() < activity.cycle.getStartDate()) {
                activity.cycle.setEndData(activity.cycle.getStartDate());
            }
            activity.updateCycleViews();
            return Unit.INSTANCE;
        }
    }

    public static final class UnitChangeListener implements Function1<String, Unit> {
        public final PlanEditActivity activity;

        public UnitChangeListener(PlanEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(String unit) {
            // refreshViews relabels all three unit views with the new unit.
            activity.plan.setUnit(unit);
            activity.refreshViews();
            return Unit.INSTANCE;
        }
    }

    /** Deletes the plan with all its punches and closes the screen. */
    public static final class DeletePlanAction implements Function0<Unit> {
        public final PlanEditActivity activity;

        public DeletePlanAction(PlanEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke() {
            // The plan's punches are deleted before the plan itself, then the screen closes.
            for (Punch punch : PlanPunchDBHelper.INSTANCE.queryByPlanId(activity.plan.getLocalId())) {
                PlanPunchDBHelper.INSTANCE.delete(punch, false);
            }
            PlanDBHelper.INSTANCE.delete(activity.plan);
            activity.finish();
            return Unit.INSTANCE;
        }
    }

    /** Plan type chosen for a new plan: bindings are cleared and unit and cycle reset to suit it. */
    public static final class PlanTypeChangeListener implements Function1<Integer, Unit> {
        public final PlanEditActivity activity;

        public PlanTypeChangeListener(PlanEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Integer index) {
            Plan plan = activity.plan;
            // Picking the current type resets nothing and only redraws.
            if (plan.getPlanType() != index) {
                plan.setPlanType(index);
                // Bound ids refer to categories or tags, which do not carry across types, so all
                // bindings are cleared.
                plan.setBindId("");
                activity.typeItems = new ArrayList<>();
                activity.tagItems = new ArrayList<>();
                if (index == 1) {
                    plan.setUnit("次");
                    // A punch plan turns a round type (6 or higher) into type 1 with frequency 1;
                    // a rule already below 6 is kept.
                    if (activity.cycle.getType() >= 6) {
                        activity.cycle.setType(1);
                        activity.cycle.setFreq(1);
                    }
                } else {
                    plan.setUnit("小时");
                    // A time plan turns a punch rule (below 6) into the daily round 6 with an
                    // empty rule; an existing round is kept.
                    if (activity.cycle.getType() < 6) {
                        activity.cycle.setType(6);
                        activity.cycle.setRule("");
                    }
                }
            }
            activity.refreshViews();
            return Unit.INSTANCE;
        }
    }

    public static final class ArchiveStatusText implements Function0<String> {
        public final PlanEditActivity activity;

        public ArchiveStatusText(PlanEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public String invoke() {
            // Status 0 gives "已取消归档", and any other status gives "已归档".
            return activity.plan.getStatus() == 0 ? "已取消归档" : "已归档";
        }
    }

    public static final class CreatedTypeLockedText implements Function0<String> {
        /**
         * The text needs no state, so one shared instance is enough.
         */
        public static final CreatedTypeLockedText INSTANCE = new CreatedTypeLockedText();

        @Override
        public String invoke() {
            return "计划创建后不能修改类型";
        }
    }

    public static final class TagUnitHintText implements Function0<String> {
        public static final TagUnitHintText INSTANCE = new TagUnitHintText();

        @Override
        public String invoke() {
            return "「分类时长目标」只能以小时作为单位";
        }
    }

    public static final class TypeUnitHintText implements Function0<String> {
        public static final TypeUnitHintText INSTANCE = new TypeUnitHintText();

        @Override
        public String invoke() {
            return "「标签时长目标」只能以小时作为单位";
        }
    }
}
