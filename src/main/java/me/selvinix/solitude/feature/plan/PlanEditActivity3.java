/*
 * Builds the add-or-edit form for a plan and keeps it in step with the Plan and RepeatRule held on
 * the activity. handleIntent must run before anything calls getPlan. With no "entity" extra, it
 * creates a new plan with a random palette color, a fresh local id, the hour unit and type 1, plus
 * a rule that starts today and ends 89 days later. With an extra, it edits a clone of the passed
 * plan and loads that plan's stored rule. The click listeners and the callback classes in this
 * package change planEntity or cycleRule, then call refreshViews, refreshBuildings or
 * refreshLocationIcon to redraw the affected rows. Every view is reached through findCachedView.
 */
package me.selvinix.solitude.feature.plan;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import app.dialog.ConfigSwitchListener;

import app.manager.DataManager;

import app.model.EventTypeItem;
import app.model.Plan;
import app.model.RepeatRule;

import app.date.DateFormatter;
import app.date.SoftKeyboardAdjuster;

import format.NumberFormatter;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Set;

import hooks.ActivityHooks;

import app.ui.BaseActivity;

import ui.ViewUtils;

import common.AppUtils;

import util.ColorUtils;
import app.util.DateUtils;

import plan.ui.PlanEdit3ClickListener;
import plan.ui.PlanEditDialogClickListener;
import plan.ui.PlanEditOptionClickListener;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import me.selvinix.solitude.R;

/**
 * Adds or edits a plan: handleIntent fills planEntity and cycleRule, the listeners edit them, and
 * refreshViews redraws from them.
 */
public final class PlanEditActivity3 extends BaseActivity implements ActivityHooks {
    public static final int INITIAL_STATE = 0;
    public static final int DEFAULT_MODE = INITIAL_STATE;
    /**
     * Null until handleIntent assigns it; read it through getPlan, which throws while it is still
     * null.
     */
    public Plan planEntity;
    /**
     * Maps a view id to the view found for it, filled lazily by findCachedView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Labels indexed by planType: index 0 is the category-duration goal and index 1 is the
     * custom-count goal. refreshViews indexes this array directly, so planType must be 0 or 1
     * there.
     */
    public final String[] unitOptions = {"分类时长目标", "自定义次数目标"};
    /**
     * Replaced in handleIntent; this default only covers access before loading.
     */
    public RepeatRule cycleRule = new RepeatRule();
    /**
     * colorMap maps an ARGB hex string to a color name, and eventTypeMap maps a category local id
     * to its EventTypeItem; these feed the color label and the type row.
     */
    public final DataManager dataManager = DataManager.holder.getInstance();

    @Override
    public final void initViews() {
        // One SoftKeyboardAdjuster is built for each numeric field (total, start count and punch
        // count). Each one uses ll_container as its contentView and passes the same EditText for
        // both arguments of bindFocusViews.
        SoftKeyboardAdjuster softKeyboardAdjuster = new SoftKeyboardAdjuster(this);
        LinearLayout container = (LinearLayout) findCachedView(R.id.ll_container);
        softKeyboardAdjuster.contentView = container;
        softKeyboardAdjuster.bindFocusViews((EditText) findCachedView(R.id.et_total), (EditText) findCachedView(R.id.et_total));

        SoftKeyboardAdjuster softKeyboardAdjuster2 = new SoftKeyboardAdjuster(this);
        LinearLayout container2 = (LinearLayout) findCachedView(R.id.ll_container);
        softKeyboardAdjuster2.contentView = container2;
        softKeyboardAdjuster2.bindFocusViews((EditText) findCachedView(R.id.et_start_count),
                (EditText) findCachedView(R.id.et_start_count));

        SoftKeyboardAdjuster softKeyboardAdjuster3 = new SoftKeyboardAdjuster(this);
        LinearLayout container3 = (LinearLayout) findCachedView(R.id.ll_container);
        softKeyboardAdjuster3.contentView = container3;
        softKeyboardAdjuster3.bindFocusViews((EditText) findCachedView(R.id.et_punch_count),
                (EditText) findCachedView(R.id.et_punch_count));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_plan_edit;
    }

    @Override
    public final void handleIntent() {
        // A missing extra, or an extra that is not a Plan, both lead to the new-plan branch.
        Parcelable parcelableExtra1 = getIntent().getParcelableExtra("entity");
        Plan parcelable = parcelableExtra1 instanceof Plan ? (Plan) parcelableExtra1 : null;
        if (parcelable == null) {
            Plan newPlan = new Plan();
            Set<String> colorMapKeys = dataManager.colorMap.keySet();
            // The color is a random key from colorMap, so it always has a name for
            // refreshBuildings; random throws NoSuchElementException if colorMap is empty.
            newPlan.setColorArgb((String) CollectionsKt.random(colorMapKeys, Random.Default));
            newPlan.setLocalId(AppUtils.newLocalId());
            newPlan.setCreateTime(DateUtils.now());
            newPlan.setUnit("小时");
            newPlan.setPlanType(1);

            planEntity = newPlan;
            RepeatRule newRepeatRule = new RepeatRule();
            newRepeatRule.setEndType(0);
            // The start is stored as a day stamp for today, not as a time in milliseconds.
            newRepeatRule.setStartDate(DateUtils.toDayStamp(DateUtils.now()));
            // This gives an inclusive 90-day span. For example, start day 20000 ends on day 20089,
            // and refreshViews shows 20089 - 20000 + 1 = 90 days.
            newRepeatRule.setEndData(newRepeatRule.getStartDate() + 89);
            newRepeatRule.setType(1);
            newRepeatRule.setFreq(1);
            newRepeatRule.setRule("");
            cycleRule = newRepeatRule;

            TextView tvTitle = (TextView) findCachedView(R.id.tv_title);
            tvTitle.setText("添加计划");
            TextView tvDelete = (TextView) findCachedView(R.id.tv_delete);
            // Only a new plan hides the delete action; the edit branch shows the archive icon
            // instead.
            ViewUtils.setGone(tvDelete, true);
        } else {
            // The clone, not the passed extra, becomes planEntity and receives every edit.
            Plan clone = parcelable.clone();
            planEntity = clone;
            RepeatRule repeatRule = AppUtils.getRepeatRule(getPlan());
            // Falls back to a fresh RepeatRule, so cycleRule is never null after this point.
            if (repeatRule == null) repeatRule = new RepeatRule();
            cycleRule = repeatRule;

            EditText etTitle = (EditText) findCachedView(R.id.et_title);
            etTitle.setText(getPlan().getTitle());
            EditText etTotal = (EditText) findCachedView(R.id.et_total);
            // The total and start count go through NumberFormatter before they are shown in the
            // text fields.
            etTotal.setText(NumberFormatter.format(getPlan().getTotal()));
            EditText etPunchCount = (EditText) findCachedView(R.id.et_punch_count);
            String punchJson = getPlan().getPunchJson();
            if (punchJson == null) {
                punchJson = "";
            }
            etPunchCount.setText(punchJson);
            EditText etStartCount = (EditText) findCachedView(R.id.et_start_count);
            etStartCount.setText(NumberFormatter.format(getPlan().getStartCount()));

            ImageView ivArchived = (ImageView) findCachedView(R.id.iv_archived);
            ViewUtils.setVisible(ivArchived);

            TextView tvTitle = (TextView) findCachedView(R.id.tv_title);
            tvTitle.setText("修改计划");
        }
        // Both branches end here, so the archive icon tint and the color label match the loaded
        // plan; the rest of the form is drawn by refreshViews through refreshUi.
        refreshLocationIcon();
        refreshBuildings();
    }

    @Override
    public final void bindListeners() {
        // Each listener receives this activity and a case number that selects its action. The same
        // number means a different action in a different class: case 2 is bound to ll_wallpaper in
        // PlanEdit3ClickListener but to tv_color in PlanEditDialogClickListener.
        TextView tvUnit = (TextView) findCachedView(R.id.tv_unit);
        tvUnit.setOnClickListener(new PlanEdit3ClickListener(this, 0));
        ImageView ivArchived = (ImageView) findCachedView(R.id.iv_archived);
        ivArchived.setOnClickListener(new PlanEditOptionClickListener(this, 1));
        LinearLayout llWallpaper = (LinearLayout) findCachedView(R.id.ll_wallpaper);
        llWallpaper.setOnClickListener(new PlanEdit3ClickListener(this, 2));
        TextView tvColor = (TextView) findCachedView(R.id.tv_color);
        tvColor.setOnClickListener(new PlanEditDialogClickListener(this, 2));
        AppCompatCheckBox checkboxSpan = (AppCompatCheckBox) findCachedView(R.id.checkbox_span);
        // The span checkbox gets only the key 1 and no reference to this activity.
        checkboxSpan.setOnCheckedChangeListener(new ConfigSwitchListener(1));
        TextView tvStartUnit = (TextView) findCachedView(R.id.tv_start_unit);
        tvStartUnit.setOnClickListener(new PlanEdit3ClickListener(this, 3));
        TextView tvPunchUnit = (TextView) findCachedView(R.id.tv_punch_unit);
        tvPunchUnit.setOnClickListener(new PlanEditDialogClickListener(this, 3));
        LinearLayout llPlanType = (LinearLayout) findCachedView(R.id.ll_plan_type);
        llPlanType.setOnClickListener(new PlanEditOptionClickListener(this, 2));
        LinearLayout llCycle = (LinearLayout) findCachedView(R.id.ll_cycle);
        llCycle.setOnClickListener(new PlanEdit3ClickListener(this, 4));
        TextView tvType = (TextView) findCachedView(R.id.tv_type);
        tvType.setOnClickListener(new PlanEditDialogClickListener(this, 4));
        TextView tvStartTime = (TextView) findCachedView(R.id.tv_start_time);
        tvStartTime.setOnClickListener(new PlanEditDialogClickListener(this, 0));
        TextView tvSubmit = (TextView) findCachedView(R.id.tv_submit);
        tvSubmit.setOnClickListener(new PlanEditOptionClickListener(this, 0));
        TextView tvEndTime = (TextView) findCachedView(R.id.tv_end_time);
        tvEndTime.setOnClickListener(new PlanEdit3ClickListener(this, 1));
        TextView tvDelete = (TextView) findCachedView(R.id.tv_delete);
        tvDelete.setOnClickListener(new PlanEditDialogClickListener(this, 1));
    }

    @Override
    public final void onColorSelected(int id, int color) {
        Plan plan = getPlan();
        // Stores the color as eight uppercase hex digits, alpha included. For example, 0xFF3366CC
        // becomes FF3366CC. Negative ints print as their 32-bit pattern, so -16777216 becomes
        // FF000000.
        String format = String.format("%08X", Arrays.copyOf(new Object[]{Integer.valueOf(color)}, 1));
        plan.setColorArgb(format);
        // A color that is not in colorMap leaves the name label empty, but the label is still
        // tinted with that color.
        refreshBuildings();
    }

    @Override
    public final void onDialogDismissed() {}

    // Shows the plan color's name and tints the color label with it
    public final void refreshBuildings() {
        TextView tvColor = (TextView) findCachedView(R.id.tv_color);
        // The color name is looked up by the exact ARGB string, so the key must match case and
        // length, as in 8-digit uppercase hex.
        String colorName = dataManager.colorMap.get(getPlan().getColorArgb());
        tvColor.setText(colorName == null ? "" : colorName);
        ((TextView) findCachedView(R.id.tv_color)).getBackground().setTint(ColorUtils.parseColor(getPlan().getColorArgb()));
    }

    public final void refreshViews() {
        int startDate = this.cycleRule.getStartDate();
        // hidden always stays false, so for planType 1 the punch-count frame is shown.
        boolean hidden = false;
        // A start day of 0 means no date span is set, so the span and cycle rows are hidden; with
        // one they show its dates.
        if (startDate == 0) {
            LinearLayout llDateSpan = (LinearLayout) findCachedView(R.id.ll_date_span);
            ViewUtils.setGone(llDateSpan, true);
            LinearLayout llCycle = (LinearLayout) findCachedView(R.id.ll_cycle);
            ViewUtils.setGone(llCycle, true);
        } else {
            LinearLayout llDateSpan = (LinearLayout) findCachedView(R.id.ll_date_span);
            ViewUtils.setGone(llDateSpan, false);
            LinearLayout llCycle = (LinearLayout) findCachedView(R.id.ll_cycle);
            ViewUtils.setGone(llCycle, false);
            TextView tvStartTime = (TextView) findCachedView(R.id.tv_start_time);
            long startMillis = DateUtils.toMillis(this.cycleRule.getStartDate());
            DateFormatter settings = DateFormatter.INSTANCE;
            tvStartTime.setText(DateUtils.format(startMillis, settings.shortDate()));
            // Only end type 0 updates the end label and the day-count label; other end types leave
            // both as they were.
            if (this.cycleRule.getEndType() == 0) {
                TextView tvDayCount;
                String dayCountText;
                // An end day of 0 means no limit; it shows the no-limit text and an infinity sign
                // for the day count.
                if (this.cycleRule.getEndData() == 0) {
                    ((TextView) findCachedView(R.id.tv_end_time)).setText("无期限");
                    tvDayCount = (TextView) findCachedView(R.id.tv_day_count);
                    dayCountText = "∞";
                } else {
                    ((TextView) findCachedView(R.id.tv_end_time))
                            .setText(DateUtils.format(DateUtils.toMillis(this.cycleRule.getEndData()), settings.shortDate()));
                    tvDayCount = (TextView) findCachedView(R.id.tv_day_count);
                    // The count includes both ends: start 20000 and end 20089 give "90天".
                    dayCountText = this.cycleRule.getEndData() - this.cycleRule.getStartDate() + 1 + "天";
                }
                tvDayCount.setText(dayCountText);
            }
        }
        LinearLayout llType = (LinearLayout) findCachedView(R.id.ll_type);
        // planType 0 shows only the category row, while planType 1 shows the punch-unit row and
        // the punch-count frame.
        ViewUtils.setGone(llType, getPlan().getPlanType() != 0);
        LinearLayout llPunchType = (LinearLayout) findCachedView(R.id.ll_punch_type);
        ViewUtils.setGone(llPunchType, getPlan().getPlanType() != 1);
        FrameLayout flPunchCount = (FrameLayout) findCachedView(R.id.fl_punch_count);
        ViewUtils.setGone(flPunchCount, getPlan().getPlanType() != 1 ? true : hidden);
        TextView tvPlanType = (TextView) findCachedView(R.id.tv_plan_type);
        int planType = getPlan().getPlanType();
        tvPlanType.setText(unitOptions[planType]);
        if (getPlan().getPlanType() == 0) {
            // The type row is drawn from bindId only for duration plans; an unknown id leaves the
            // label as it was.
            EventTypeItem category = dataManager.eventTypeMap.get(getPlan().getBindId());
            if (category != null) {
                ((TextView) findCachedView(R.id.tv_type)).getBackground().setTint(ColorUtils.parseColor(category.getColorArgb()));
                ((TextView) findCachedView(R.id.tv_type)).setText(category.getTitle());
            }
        }
        ((TextView) findCachedView(R.id.tv_unit)).setText(getPlan().getUnit());
        ((TextView) findCachedView(R.id.tv_start_unit)).setText(getPlan().getUnit());
        ((TextView) findCachedView(R.id.tv_punch_unit)).setText(getPlan().getUnit());
        ((TextView) findCachedView(R.id.tv_cycle_hint)).setText(AppUtils.describeCycle(this.cycleRule));
    }

    // Tints the archive icon depending on whether the plan is archived
    public final void refreshLocationIcon() {
        int status = getPlan().getStatus();
        Drawable drawable;
        int colorRes;
        // Only status 1 tints the icon with base_color; every other status uses gray_c.
        if (ArraysKt.contains(new int[]{1}, status)) {
            drawable = ((ImageView) findCachedView(R.id.iv_archived)).getDrawable();
            Handler mainHandler = ColorUtils.mainHandler;
            colorRes = R.color.base_color;
        } else {
            drawable = ((ImageView) findCachedView(R.id.iv_archived)).getDrawable();
            Handler mainHandler = ColorUtils.mainHandler;
            colorRes = R.color.gray_c;
        }
        // ContextCompat resolves the color resource against this activity, and then the icon's
        // drawable is tinted with it.
        ColorUtils.tint(ContextCompat.getColor(this, colorRes), drawable);
    }

    @Override
    public final void refreshUi() {
        // The hook from BaseActivity redraws the whole form from planEntity and cycleRule.
        refreshViews();
    }

    // Looks a view up by id and caches it after the first lookup
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        // A view that is not found is not cached, so a missing id is looked up again on every call
        // and returns null.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Throws if called before handleIntent has set planEntity.
     */
    public final Plan getPlan() {
        Plan plan = this.planEntity;
        if (plan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plan");
            // throwUninitializedPropertyAccessException always throws, so this throw is never
            // reached.
            throw null;
        }
        return plan;
    }

}
