/*
 * Edits one task on a single screen. loadData fills task, nRepeatConfig, attributes and
 * selectedEventTags from the intent extras and sets the form; refreshView redraws every derived
 * label from that state; bindListeners attaches listener objects to the rows. bindListeners reads
 * task, so loadData has to run first. Most nested classes are callbacks that change this shared
 * state and then call refreshView again. saveTask reads the form, folds the repeat rule and
 * attributes into the task as JSON, stores it and then runs the callback it was given; task times
 * are kept as times of day, while repeat start and end are day stamps.
 */
package me.selvinix.solitude.feature.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import app.dialog.BottomDialogPlainConfig;
import app.dialog.DateTimePickerDialog;
import app.dialog.DialogTextConfig2;
import app.dialog.RepeatDialog;
import app.dialog2.DialogBuilder;
import app.manager.DataManager;
import app.model.EventType;
import app.model.EventTypeItem;
import app.model.RepeatRule;
import app.model.Task;
import app.model.TaskAttributes;
import app.task.listeners.TaskEditActionListener;
import app.task.listeners.TaskEditDialogListener;
import app.task.listeners.TaskEditOptionListener;
import app.task.listeners.TaskEditVipCheckListener;
import app.ui.BaseActivity;
import app.util.DateUtils;
import collections.ArrayUtils;
import common.AppUtils;
import hooks.ActivityHooks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.TaskDBHelper;
import ui.ViewUtils;
import util.ColorUtils;
import validator.TextValidator;

/**
 * Screen for adding or editing a task: times of day, duration, repeat rule, importance, colour,
 * a bound category and event tags (kept in the task's attributes). Extras: "entity" (Task),
 * "startTime", "endTime", "dayStamp", "importance".
 */
public final class TaskEditActivity extends BaseActivity implements ActivityHooks {
    public static final int DEFAULT_FLAG = 0;
    public static final int defaultFlag = DEFAULT_FLAG;

    /**
     * The task being edited: for an existing one it is the result of clone() on the passed entity,
     * ResetAction replaces it with a new clone, and only saveTask stores it.
     */
    public Task task;
    /**
     * True when no Task extra was given, and again after ResetAction; it hides the delete row and
     * makes saveTask stamp a sort value.
     */
    public boolean isNewTask;
    /** The repeat rule being edited; written back to the task as JSON on save. */
    public RepeatRule nRepeatConfig = new RepeatRule();
    /** Bound category id (t) and event tag ids (tag) of the task. */
    public TaskAttributes attributes = new TaskAttributes();
    /**
     * Resolved from the comma-separated ids in attributes.tag on load; saveTask turns it back into
     * ids, so ids that were not found in folderMap are lost on the next save.
     */
    public List<EventType> selectedEventTags = new ArrayList<>();
    /**
     * Shared lookups used here: folderMap for tags, colorMap for colour names, eventTypeMap for
     * categories and projects for the bound-category count.
     */
    public final DataManager dataManager = DataManager.holder.getInstance();
    /**
     * Filled lazily by findViewByIdCached, keyed by view id.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_task_edit;
    }

    @Override
    public final void loadData() {
        // A missing startTime or endTime extra reads as -1 and a missing dayStamp as 0; the checks
        // further down treat these as "not given".
        Parcelable extra = getIntent().getParcelableExtra("entity");
        long startTime = getIntent().getLongExtra("startTime", -1);
        long endTime = getIntent().getLongExtra("endTime", -1);
        int dayStamp = getIntent().getIntExtra("dayStamp", 0);
        int importance = getIntent().getIntExtra("importance", 0);
        // A null or non-Task extra falls through to the new-task branch.
        if (extra instanceof Task) {
            task = ((Task) extra).clone();
            // parseCycle may return null, which falls back to an empty RepeatRule; a null from
            // buildAttributes keeps the empty attributes from the field initializer.
            RepeatRule rule = ArrayUtils.parseCycle(task);
            nRepeatConfig = rule == null ? new RepeatRule() : rule;
            TaskAttributes stored = ArrayUtils.buildAttributes(task);
            if (stored != null) {
                attributes = stored;
            }
            ((TextView) findViewByIdCached(R.id.tv_title)).setText("修改待办项");
        } else {
            isNewTask = true;
            task = new Task();
            task.setLocalId(AppUtils.newLocalId());
            task.setCreateTime(DateUtils.now());
            task.setImportance(importance);
            ((TextView) findViewByIdCached(R.id.tv_title)).setText("添加待办项");
        }
        // only the time of day is edited here
        if (task.getStartTime() > 0) {
            // The remainder keeps only the offset into the day, e.g. with DAY_MILLIS at 86,400,000
            // a start of 90,000,000 becomes 3,600,000; a start of 0 or less is left as is, while
            // the end time is always reduced.
            task.setStartTime(task.getStartTime() % DateUtils.DAY_MILLIS);
        }
        task.setEndTime(task.getEndTime() % DateUtils.DAY_MILLIS);
        // Times passed by the launcher are applied after the reduction, so they override the
        // stored ones and are used exactly as given.
        if (startTime > -1) {
            task.setStartTime(startTime);
        }
        if (endTime > -1) {
            task.setEndTime(endTime);
        }
        // A day stamp from the launcher becomes the repeat start date, which in turn ticks
        // checkbox_time below.
        if (dayStamp > 0) {
            nRepeatConfig.setStartDate(dayStamp);
        }
        selectedEventTags = new ArrayList<>();
        if (!TextUtils.isEmpty(attributes.getTag())) {
            // Ids are split on commas; an id with no entry in folderMap is skipped without notice.
            for (String id : attributes.getTag().split(",")) {
                EventType tag = dataManager.folderMap.get(id);
                if (tag != null) {
                    selectedEventTags.add(tag);
                }
            }
        }
        ((EditText) findViewByIdCached(R.id.et_title)).setText(task.getTitle());
        ((EditText) findViewByIdCached(R.id.et_remark)).setText(task.getRemark());
        ((CheckBox) findViewByIdCached(R.id.checkbox_time)).setChecked(nRepeatConfig.getStartDate() > 0);
        ((AppCompatCheckBox) findViewByIdCached(R.id.checkbox_type)).setChecked(!TextUtils.isEmpty(attributes.getT()));
        // Delete is hidden for a task that has not been stored yet.
        ViewUtils.setGone(findViewByIdCached(R.id.tv_delete), isNewTask);
    }

    @Override
    public final void refreshView() {
        // Returns early while task is still null, that is before loadData has set it.
        if (task == null) {
            return;
        }
        // Copy tasks never show the date, repeat and cycle rows, whatever the checkbox says.
        boolean hasDate = ((CheckBox) findViewByIdCached(R.id.checkbox_time)).isChecked() && !task.isCopyTask();
        ViewUtils.setGone(findViewByIdCached(R.id.ll_start_date), !hasDate);
        ViewUtils.setGone(findViewByIdCached(R.id.ll_repeat), !hasDate);
        ViewUtils.setGone(findViewByIdCached(R.id.tv_cycle_hint), !hasDate);
        // The end date row also needs a repeating rule: with type 0 the task is one-off and has no
        // end date to pick.
        ViewUtils.setGone(findViewByIdCached(R.id.ll_end_date), !hasDate || nRepeatConfig.getType() == 0);
        ((TextView) findViewByIdCached(R.id.tv_start_time)).setText(DateUtils.formatTimeOfDay(task.getStartTime()));
        ((TextView) findViewByIdCached(R.id.tv_end_time)).setText(DateUtils.formatTimeOfDay(task.getEndTime()));
        ((TextView) findViewByIdCached(R.id.tv_time_duration)).setText(DateUtils.formatDuration(task.getEndTime() - task.getStartTime(), false));
        ((TextView) findViewByIdCached(R.id.tv_start_date)).setText(nRepeatConfig.getStartDate() == 0 ? "无"
                : DateUtils.formatDay(nRepeatConfig.getStartDate()));
        ((TextView) findViewByIdCached(R.id.tv_end_date)).setText(nRepeatConfig.getEndData() == 0 ? "无限期"
                : DateUtils.formatDay(nRepeatConfig.getEndData()));
        String cycleText = AppUtils.describeCycle(nRepeatConfig);
        ((TextView) findViewByIdCached(R.id.tv_cycle_hint)).setText(cycleText == null ? "一次性待办项" : cycleText);

        int importance = task.getImportance();
        String[] importanceNames = {"紧急&重要", "重要&不紧急", "紧急&不重要", "不紧急&不重要"};
        int[] importanceColors = {R.color.red_fd5041, R.color.orange_FEAD38, R.color.blue_42A8EC, R.color.green_45B97C};
        // Clamps to the four label and colour slots: 0, 1 and 2 map to themselves, anything else
        // (e.g. -1 or 7) maps to 3.
        int level = importance >= 0 && importance < 3 ? importance : 3;
        int importanceColor = ColorUtils.getColor(importanceColors[level]);
        ((TextView) findViewByIdCached(R.id.tv_importance)).setText(importanceNames[level]);
        ((TextView) findViewByIdCached(R.id.tv_importance)).setTextColor(importanceColor);
        ColorUtils.tint(importanceColor, ((ImageView) findViewByIdCached(R.id.iv_importance_arrow)).getDrawable());

        // task.tags holds the colour as an 8-digit hex string (see onColorSelected). It is also
        // the key for the colour's display name, and the tint is applied only when it is
        // non-empty.
        String colorName = task.getTags() == null ? null : dataManager.colorMap.get(task.getTags());
        ((TextView) findViewByIdCached(R.id.tv_color)).setText(colorName == null ? "" : colorName);
        if (!TextUtils.isEmpty(task.getTags())) {
            ((TextView) findViewByIdCached(R.id.tv_color)).getBackground().setTint(ColorUtils.parseColor(task.getTags()));
        }

        // With the category checkbox off, the category label, its delete icon and the tag row are
        // all hidden; the delete icon also stays hidden while no known category is bound.
        boolean bindType = ((AppCompatCheckBox) findViewByIdCached(R.id.checkbox_type)).isChecked();
        ViewUtils.setGone(findViewByIdCached(R.id.tv_bind_type), !bindType);
        EventTypeItem type = attributes.getT() == null ? null : dataManager.eventTypeMap.get(attributes.getT());
        ((TextView) findViewByIdCached(R.id.tv_bind_type)).setText(type == null ? "选择分类" : type.getTitle());
        ViewUtils.setGone(findViewByIdCached(R.id.iv_bind_delete), !bindType || type == null);
        ViewUtils.setGone(findViewByIdCached(R.id.ll_event_tags), !bindType);
        ArrayList<String> tagNames = new ArrayList<>();
        for (EventType tag : selectedEventTags) {
            tagNames.add(tag.getName());
        }
        ((TextView) findViewByIdCached(R.id.tv_bind_tag)).setText(tagNames.isEmpty() ? "无" : TextUtils.join("、", tagNames));
    }

    @Override
    public final void bindListeners() {
        // The same listener class serves several views, told apart by the index passed with this
        // activity.
        findViewByIdCached(R.id.tv_submit).setOnClickListener(new TaskEditDialogListener(2, this));
        findViewByIdCached(R.id.tv_delete).setOnClickListener(new TaskEditDialogListener(1, this));
        findViewByIdCached(R.id.ll_start_date).setOnClickListener(new TaskEditDialogListener(0, this));
        findViewByIdCached(R.id.ll_event_tags).setOnClickListener(new TaskEditDialogListener(3, this));
        findViewByIdCached(R.id.ll_end_time).setOnClickListener(new TaskEditDialogListener(4, this));
        findViewByIdCached(R.id.ll_end_date).setOnClickListener(new TaskEditOptionListener(0, this));
        findViewByIdCached(R.id.ll_repeat).setOnClickListener(new TaskEditOptionListener(1, this));
        findViewByIdCached(R.id.tv_bind_type).setOnClickListener(new TaskEditOptionListener(2, this));
        findViewByIdCached(R.id.ll_importance).setOnClickListener(new TaskEditOptionListener(4, this));
        findViewByIdCached(R.id.tv_time_duration).setOnClickListener(new TaskEditActionListener(0, this));
        findViewByIdCached(R.id.tv_color).setOnClickListener(new TaskEditActionListener(1, this));
        findViewByIdCached(R.id.tv_ok_continue).setOnClickListener(new TaskEditActionListener(2, this));
        findViewByIdCached(R.id.ll_start_time).setOnClickListener(new TaskEditActionListener(3, this));
        // Clearing the category goes straight through ClearEventTypeAction.
        findViewByIdCached(R.id.iv_bind_delete).setOnClickListener(v -> new ClearEventTypeAction(this).invoke());
        ((CheckBox) findViewByIdCached(R.id.checkbox_time)).setOnCheckedChangeListener(new app.dialog.CheckedChangeListener(2, this));
        // tasks other than this one that already have a bound category count against the limit
        int boundCount = 0;
        // Reads task.getLocalId(), so task must already be set; the attributes of each stored task
        // are rebuilt to test it for a bound category.
        for (Task other : dataManager.projects) {
            TaskAttributes otherAttributes = ArrayUtils.buildAttributes(other);
            if (!other.getLocalId().equals(task.getLocalId()) && otherAttributes != null && !TextUtils.isEmpty(otherAttributes.getT())) {
                boundCount++;
            }
        }
        ((AppCompatCheckBox) findViewByIdCached(R.id.checkbox_type)).setOnCheckedChangeListener(new TaskEditVipCheckListener(boundCount, this));
    }

    @Override
    public final void onColorSelected(int dialogId, int color) {
        // %08X prints the colour int as eight uppercase hex digits, alpha first. A negative int
        // prints as its unsigned bits, so opaque black gives FF000000 rather than a minus sign;
        // the one-element Object array is the varargs list.
        task.setTags(String.format("%08X", Arrays.copyOf(new Object[]{color}, 1)));
        refreshView();
    }

    /**
     * Only non-null lookups are cached, so an id missing from the layout is looked up again on
     * every call.
     */
    public final View findViewByIdCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * The same cached lookup under a second name.
     */
    public final View findCachedViewById(int id) {
        return findViewByIdCached(id);
    }

    public final Task getTask() {
        return task;
    }

    public final RepeatRule getRepeatConfig() {
        return nRepeatConfig;
    }

    /**
     * Checks and stores the task through TaskDBHelper, then runs afterSave; nothing is saved when
     * a check fails.
     */
    public final void saveTask(Function0<Unit> afterSave) {
        // A failed title check returns before anything on the task is changed.
        String title = ((EditText) findViewByIdCached(R.id.et_title)).getText().toString();
        if (!TextValidator.checkRequired(title, "标题")) {
            return;
        }
        if (((CheckBox) findViewByIdCached(R.id.checkbox_time)).isChecked() && !task.isCopyTask()) {
            // An end date of 0 means no end and skips the order check; otherwise an end before the
            // start (e.g. day stamp 10 against a start of 20) aborts the save.
            if (nRepeatConfig.getEndData() > 0 && nRepeatConfig.getEndData() < nRepeatConfig.getStartDate()) {
                ColorUtils.showToast(RepeatEndDateErrorMessage.INSTANCE);
                return;
            }
            // The rule is stored as JSON only while the date checkbox is on. With it off the
            // stored rule is cleared, while copy tasks keep whatever rule they already had.
            task.setRepeatRule(new Gson().toJson(nRepeatConfig));
        } else if (!task.isCopyTask()) {
            task.setRepeatRule("");
        }
        // Attributes are kept only when the checkbox is on and a category is set; tags chosen
        // without a category are dropped along with them.
        if (((AppCompatCheckBox) findViewByIdCached(R.id.checkbox_type)).isChecked() && !TextUtils.isEmpty(attributes.getT())) {
            ArrayList<String> ids = new ArrayList<>();
            for (EventType tag : selectedEventTags) {
                ids.add(tag.getLocalId());
            }
            // Tag ids are rebuilt from selectedEventTags, so attributes.tag reflects the last tag
            // dialog rather than the loaded value.
            attributes.setTag(TextUtils.join(",", ids));
            task.setTaskPublic1(attributes);
            task.setPublic1(new Gson().toJson(attributes));
        } else {
            task.setTaskPublic1(null);
            task.setPublic1(null);
        }
        task.setTitle(title);
        task.setRemark(((EditText) findViewByIdCached(R.id.et_remark)).getText().toString());
        // Only a new task gets a sort value; an edit leaves the existing one unchanged.
        if (isNewTask) {
            task.setSort(System.currentTimeMillis());
        }
        TaskDBHelper.INSTANCE.save(task, true);
        // Runs only after the store call returns; each early return above skips it.
        afterSave.invoke();
    }

    public static final void showRepeatDialog(final TaskEditActivity activity) {
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.config(DialogTextConfig2.INSTANCE);
        // The dialog starts from the current rule. Its result is copied field by field, so the
        // start and end dates already in nRepeatConfig are kept.
        dialogBuilder.covert(R.layout.dialog_repeat_custom, new RepeatDialog(activity, activity.nRepeatConfig, rule -> {
            activity.nRepeatConfig.setType(rule.getType());
            activity.nRepeatConfig.setEndType(rule.getEndType());
            activity.nRepeatConfig.setFreq(rule.getFreq());
            activity.nRepeatConfig.setRule(rule.getRule());
            // A repeating rule needs a start date; if none is set, today's day stamp is used.
            if (activity.nRepeatConfig.getStartDate() == 0) {
                activity.nRepeatConfig.setStartDate(DateUtils.toDayStamp(DateUtils.now()));
            }
            activity.refreshView();
            return Unit.INSTANCE;
        }));
        dialogBuilder.show();
    }

    public static final void showEndDatePicker(final TaskEditActivity activity) {
        int endDate = activity.nRepeatConfig.getEndData();
        // The picker opens on the current end date, or on now when none is set; the picked moment
        // is kept only as a day stamp.
        long current = endDate == 0 ? System.currentTimeMillis() : DateUtils.toMillis(endDate);
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.config(BottomDialogPlainConfig.instance);
        dialogBuilder.covert(R.layout.dialog_date_time, new DateTimePickerDialog("重复结束日期", current, false, millis -> {
            activity.nRepeatConfig.setEndData(DateUtils.toDayStamp(millis));
            activity.refreshView();
            return Unit.INSTANCE;
        }));
        dialogBuilder.show();
    }

    /** Duration picked in the duration dialog: the end time becomes start time plus it. */
    public static final class DurationChangeListener implements Function1<Long, Unit> {
        public final TaskEditActivity activity;

        public DurationChangeListener(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Long duration) {
            // The sum wraps past midnight: a 22:00 start with a 3-hour duration gives an end of
            // 01:00, which is earlier than the start.
            activity.getTask().setEndTime((activity.getTask().getStartTime() + duration) % DateUtils.DAY_MILLIS);
            activity.refreshView();
            return Unit.INSTANCE;
        }
    }

    /** After "save and continue": the screen starts over with a new task of the same settings. */
    public static final class ResetAction implements Function0<Unit> {
        public final TaskEditActivity activity;

        public ResetAction(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke() {
            // The saved task is the template: times, importance, colour, repeat rule and
            // attributes carry over, while the id, creation time, status, over time, title and
            // remark are reset. nRepeatConfig, attributes and selectedEventTags on the activity
            // stay as they are, so the next save writes the same settings.
            Task next = activity.getTask().clone();
            next.setLocalId(AppUtils.newLocalId());
            next.setCreateTime(DateUtils.now());
            next.setStatus(0);
            next.setOverTime(0);
            next.setTitle("");
            next.setRemark("");
            activity.task = next;
            // With isNewTask set, the next save stamps a fresh sort value.
            activity.isNewTask = true;
            ((EditText) activity.findViewByIdCached(R.id.et_title)).setText("");
            ((EditText) activity.findViewByIdCached(R.id.et_remark)).setText("");
            ViewUtils.setGone(activity.findViewByIdCached(R.id.tv_delete), true);
            ColorUtils.showToast(() -> "已保存");
            activity.refreshView();
            return Unit.INSTANCE;
        }
    }

    public static final class FinishAction implements Function0<Unit> {
        public final TaskEditActivity activity;

        public FinishAction(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke() {
            activity.finish();
            return Unit.INSTANCE;
        }
    }

    public static final class DeleteAction implements Function0<Unit> {
        public final TaskEditActivity activity;

        public DeleteAction(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke() {
            TaskDBHelper.INSTANCE.delete(activity.getTask());
            activity.finish();
            return Unit.INSTANCE;
        }
    }

    /** The tags chosen in the tag dialog. */
    public static final class EventListListener implements Function1<List<? extends EventType>, Unit> {
        public final TaskEditActivity activity;

        public EventListListener(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(List<? extends EventType> tags) {
            // Copies the dialog's list into a new ArrayList, which turns the List<? extends
            // EventType> into the activity's List<EventType>.
            activity.selectedEventTags = new ArrayList<>(tags);
            activity.refreshView();
            return Unit.INSTANCE;
        }
    }

    /** Repeat start date picked: only the day is kept. */
    public static final class StartDateListener implements Function1<Long, Unit> {
        public final TaskEditActivity activity;

        public StartDateListener(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Long millis) {
            activity.nRepeatConfig.setStartDate(DateUtils.toDayStamp(millis));
            activity.refreshView();
            return Unit.INSTANCE;
        }
    }

    public static final class ClearEventTypeAction implements Function0<Unit> {
        public final TaskEditActivity activity;

        public ClearEventTypeAction(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke() {
            // Only the category id is cleared and the tag ids remain, but saveTask drops all
            // attributes while no category is set.
            activity.attributes.setT(null);
            activity.refreshView();
            return Unit.INSTANCE;
        }
    }

    public static final class EventTypeSelectListener implements Function1<EventTypeItem, Unit> {
        public final TaskEditActivity activity;

        public EventTypeSelectListener(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(EventTypeItem type) {
            // Only the local id is stored; refreshView resolves it through eventTypeMap.
            activity.attributes.setT(type.getLocalId());
            activity.refreshView();
            return Unit.INSTANCE;
        }
    }

    /** The chosen index (0 to 3) is the importance. */
    public static final class ImportanceListener implements Function1<Integer, Unit> {
        public final TaskEditActivity activity;

        public ImportanceListener(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Integer index) {
            // The index is stored as is; refreshView maps any out-of-range value to the last
            // level.
            activity.getTask().setImportance(index);
            activity.refreshView();
            return Unit.INSTANCE;
        }
    }

    public static final class ReadOnlyHintMessage implements Function0<String> {
        public static final ReadOnlyHintMessage instance = new ReadOnlyHintMessage();

        @Override
        public String invoke() {
            return "保存后才能修改";
        }
    }

    /** Index 0 clears the repeat end date; 1 opens the end date picker. */
    public static final class RepeatEndDateListener implements Function1<Integer, Unit> {
        public final TaskEditActivity activity;

        public RepeatEndDateListener(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Integer index) {
            // Any other index does nothing.
            if (index == 0) {
                activity.nRepeatConfig.setEndData(0);
                activity.refreshView();
            } else if (index == 1) {
                showEndDatePicker(activity);
            }
            return Unit.INSTANCE;
        }
    }

    /** Index 0 makes the task one-off; 1 opens the custom repeat dialog. */
    public static final class RepeatTypeListener implements Function1<Integer, Unit> {
        public final TaskEditActivity activity;

        public RepeatTypeListener(TaskEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Integer index) {
            if (index == 0) {
                // Start and end dates are kept, so picking a repeat again reuses them; with type
                // 0, refreshView hides the end date row.
                activity.nRepeatConfig.setType(0);
                activity.nRepeatConfig.setRule("");
                activity.refreshView();
            } else if (index == 1) {
                showRepeatDialog(activity);
            }
            return Unit.INSTANCE;
        }
    }

    public static final class Launcher {
        public static void start(Context context, Task task) {
            startWithEntity(context, task);
        }

        public static void startWithEntity(Context context, Task task) {
            Intent intent = new Intent(context, TaskEditActivity.class);
            intent.putExtra("entity", task);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public static void startWithQuadrant(Context context, int importance) {
            // Mask 14 is 2 + 4 + 8, so start time, end time and day stamp are left out. Only
            // importance is sent, and loadData reads -1, -1 and 0 for the rest.
            startWithTimes(context, -1, -1, 0, importance, 14);
        }

        /**
         * New task with times of day, day stamp and importance; bits of mask mark arguments left
         * at their defaults (1 start time, 2 end time, 3 day stamp, 4 importance).
         */
        public static void startWithTimes(Context context, long startTime, long endTime, int dayStamp, int importance, int mask) {
            Intent intent = new Intent(context, TaskEditActivity.class);
            // A clear bit means the value is sent as given, even when it is -1 or 0.
            if ((mask & 2) == 0) {
                intent.putExtra("startTime", startTime);
            }
            if ((mask & 4) == 0) {
                intent.putExtra("endTime", endTime);
            }
            if ((mask & 8) == 0) {
                intent.putExtra("dayStamp", dayStamp);
            }
            if ((mask & 16) == 0) {
                intent.putExtra("importance", importance);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
