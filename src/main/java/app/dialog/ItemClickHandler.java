/*
 * A click listener with two uses, chosen by the constructor that built it. Type 0 switches a
 * time-filter dialog to its end field and loads the filter's end time, at day start, into the
 * picker. Type 1 toggles a task's completion from a list row: it updates the status and finish
 * time, saves through TaskDBHelper, refreshes the row and notifies the adapter's onEventSaved
 * callback. For a repeating task that is not given up, a one-off copy bound to the adapter's
 * selected date is saved and the original is left unchanged.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.Calendar;

import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.data.db.TaskDBHelper;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import app.model.EventFilter;
import app.model.RepeatRule;
import app.model.Task;
import collections.ArrayUtils;
import app.task.listeners.TaskAdapter;
import app.util.DateUtils;
import kotlin.collections.ArraysKt;

public final class ItemClickHandler implements View.OnClickListener {
    /**
     * Set only by the constructors: 1 by the task constructor and 0 by the filter constructor.
     */
    public final int type;
    /**
     * These generic fields hold different objects per type, as the casts in onClick show, for
     * example the TaskAdapter or the span view in context.
     */
    public final Cloneable item;
    public final Object context;
    public final Object holder;
    public final View view;
    public final TextView tvStartOrType;
    public final TextView tvEndOrDuration;
    public final TextView tvFilterOrRepeat;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        TextView tvFilterOrRepeat = this.tvFilterOrRepeat;
        TextView tvEndOrDuration = this.tvEndOrDuration;
        TextView tvStartOrType = this.tvStartOrType;
        // The field is copied to a local because the parameter named view hides it.
        View boundView = this.view;
        Object holder = this.holder;
        Object context = this.context;
        Cloneable boundItem = this.item;
        switch (type) {
            case 0: {
                EventFilter filter = (EventFilter) boundItem;
                View llFilterSpan = (View) context;
                View llFilterDuration = (View) holder;
                TimePickerView2 timePicker = (TimePickerView2) boundView;
                Intrinsics.checkNotNullParameter(tvStartOrType, "$tvStartTime");
                Intrinsics.checkNotNullParameter(tvEndOrDuration, "$tvEndTime");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                Intrinsics.checkNotNullParameter(llFilterSpan, "$llFilterSpan");
                Intrinsics.checkNotNullParameter(llFilterDuration, "$llFilterDuration");
                Intrinsics.checkNotNullParameter(tvFilterOrRepeat, "$tvFilterType");
                Intrinsics.checkNotNullParameter(timePicker, "$timePicker");
                // The selection is the reverse of FilterTimeClick: the end label is selected and
                // the start label is not.
                tvStartOrType.setSelected(false);
                tvEndOrDuration.setSelected(true);
                AnalysisTimeFilterDialog.bindFilterType(filter, llFilterSpan, llFilterDuration, tvFilterOrRepeat);
                // The end time is normalised with DateUtils.toDayStart before it is shown, mirroring
                // FilterTimeClick for the start field.
                long endTime = DateUtils.toDayStart(filter.getEndTime());
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(endTime);
                timePicker.applyCalendar(cal);
                return;
            }
            default: {
                Task item = (Task) boundItem;
                TaskAdapter taskAdapter = (TaskAdapter) context;
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                ImageView checkbox = (ImageView) boundView;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(taskAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                Intrinsics.checkNotNullParameter(checkbox, "$checkbox");
                Intrinsics.checkNotNullParameter(tvStartOrType, "$tvType");
                Intrinsics.checkNotNullParameter(tvEndOrDuration, "$tvDuration");
                Intrinsics.checkNotNullParameter(tvFilterOrRepeat, "$tvRepeat");
                // The row style is applied from the item before its status changes below.
                TaskAdapter.applyStatusStyle(checkbox, tvStartOrType, tvEndOrDuration, tvFilterOrRepeat, viewHolder, item, taskAdapter);
                // task starts as the item itself, so every branch except the repeating case saves
                // the original.
                Task task = item;
                int currentStatus = item.getStatus();
                // Status 1 moves to 2 and takes the current time as its finish time.
                if (ArraysKt.contains(new int[]{1}, currentStatus)) {
                    item.setStatus(2);
                    item.setOverTime(DateUtils.now());
                } else if (!item.isGiveUp()) {
                    // A repeating task is finished as a separate copy bound to the selected date
                    if (item.hasCycle()) {
                        // The copy gets a new local id so it is saved as a separate record, linked
                        // back through the parent id.
                        task = item.clone();
                        Intrinsics.checkNotNullExpressionValue(task, "item.clone()");
                        task.setLocalId(AppUtils.newLocalId());
                        Gson gson = new Gson();
                        // The copy's repeat rule is type 0 starting at the adapter's selected
                        // date, stored as JSON.
                        RepeatRule repeatRule = new RepeatRule();
                        repeatRule.setType(0);
                        repeatRule.setStartDate(taskAdapter.selectedDate);
                        Unit unit = Unit.INSTANCE;
                        task.setRepeatRule(gson.toJson(repeatRule));
                        task.setLocalParentId(item.getLocalId());
                    }
                    task.setOverTime(DateUtils.now());
                    // The new status is derived from the original item's status through ArrayUtils.addFlags,
                    // even when a copy is being saved.
                    task.setStatus(ArrayUtils.addFlags(new int[]{1}, item.getStatus()));
                } else {
                    // A given-up task is reset to status 0 and its finish time is cleared to 0.
                    item.setStatus(0);
                    item.setOverTime(0L);
                }
                // In the repeating case this saves the copy, so the original item's stored state
                // does not change.
                TaskDBHelper.INSTANCE.save(task, true);
                // Only this row is refreshed, found by its current adapter position.
                taskAdapter.refreshItem(viewHolder.getAdapterPosition());
                Function1 callback = taskAdapter.onEventSaved;
                // The callback is optional and is called with null.
                if (callback != null) {
                    callback.invoke(null);
                }
            }
        }
    }

    /**
     * Builds the task-toggle listener (type 1). The adapter and holder go into context and holder.
     */
    public ItemClickHandler(ImageView imageView, TextView textView, TextView textView2, TextView textView3, BaseViewHolder baseViewHolder, Task task, TaskAdapter taskAdapter) {
        this.type = 1;
        this.item = task;
        this.context = taskAdapter;
        this.holder = baseViewHolder;
        this.view = imageView;
        this.tvStartOrType = textView;
        this.tvEndOrDuration = textView2;
        this.tvFilterOrRepeat = textView3;
    }

    /**
     * Builds the end-time listener (type 0). The span and duration views go into context and
     * holder, and the picker goes into view.
     */
    public ItemClickHandler(TextView tvStartTime, TextView tvEndTime, EventFilter filter, View llFilterSpan, View llFilterDuration, TextView tvFilterType, TimePickerView2 timePicker) {
        this.type = 0;
        this.tvStartOrType = tvStartTime;
        this.tvEndOrDuration = tvEndTime;
        this.item = filter;
        this.context = llFilterSpan;
        this.holder = llFilterDuration;
        this.tvFilterOrRepeat = tvFilterType;
        this.view = timePicker;
    }
}
