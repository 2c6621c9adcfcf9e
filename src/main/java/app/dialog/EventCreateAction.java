/*
 * Creates a new Event that starts where the event in eventHolder ends, and opens the event editor
 * on it. Most fields are captured only to be passed unchanged to EventEditDialog.showEditor. The
 * IntRef and ObjectRef fields are mutable holders shared with the code that built this action. The
 * editor therefore reads and changes the same start and end points, current event and confirm
 * callbacks as that code.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.event3.EventTypeGrid3Adapter;
import app.ui.BaseActivity;
import kotlin.Unit;
import eventtag.EventTagAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.model.Event;
import common.AppUtils;

public final class EventCreateAction extends Lambda<Unit> implements Function0<Unit> {

    /**
     * The ObjectRef parameters are raw but stored in typed fields. A wrong argument order still
     * compiles and only fails with a ClassCastException once an element is read as the wrong type.
     */
    public EventCreateAction(int layoutMode, int pickerMode, int sortMode, int repeatMode, View viewDivider, View viewBottom, ImageView ivStartIcon, ImageView ivAddTag, ImageView ivDelete, ImageView ivCheck, ImageView ivClose, LinearLayout container, TextView tvStartTime, TextView tvDuration, TextView tvRemind, TextView tvTitle, TextView tvHint, TextView tvUnit, TextView tvLabel, TextView tvCount, TextView tvSubtitle, TextView tvNote, TextView tvTip, TextView tvFooter, AppCompatAutoCompleteTextView etTagInput, RecyclerView recyclerView, BaseActivity context, IntRef startPoint, IntRef endPoint, ObjectRef eventHolder, ObjectRef confirmCallback, ObjectRef confirmListener, EventTypeGrid3Adapter itemAdapter, EventTagAdapter selectState, DataManager tagStore, TimingManager timeRange, SpanTimePicker timePicker) {
        super(0);
        this.layoutMode = layoutMode;
        this.pickerMode = pickerMode;
        this.sortMode = sortMode;
        this.repeatMode = repeatMode;
        this.viewDivider = viewDivider;
        this.viewBottom = viewBottom;
        this.ivStartIcon = ivStartIcon;
        this.ivAddTag = ivAddTag;
        this.ivDelete = ivDelete;
        this.ivCheck = ivCheck;
        this.ivClose = ivClose;
        this.container = container;
        this.tvStartTime = tvStartTime;
        this.tvDuration = tvDuration;
        this.tvRemind = tvRemind;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
        this.tvUnit = tvUnit;
        this.tvLabel = tvLabel;
        this.tvCount = tvCount;
        this.tvSubtitle = tvSubtitle;
        this.tvNote = tvNote;
        this.tvTip = tvTip;
        this.tvFooter = tvFooter;
        this.etTagInput = etTagInput;
        this.recyclerView = recyclerView;
        this.context = context;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.eventHolder = eventHolder;
        this.tagStore = tagStore;
        this.confirmCallback = confirmCallback;
        this.confirmListener = confirmListener;
        this.itemAdapter = itemAdapter;
        this.selectState = selectState;
        this.timeRange = timeRange;
        this.timePicker = timePicker;
    }

    public final int layoutMode;
    public final int pickerMode;
    public final int sortMode;
    public final int repeatMode;
    public final View viewDivider;
    public final View viewBottom;
    public final ImageView ivStartIcon;
    public final ImageView ivAddTag;
    public final ImageView ivDelete;
    public final ImageView ivCheck;
    public final ImageView ivClose;
    public final LinearLayout container;
    public final TextView tvStartTime;
    public final TextView tvDuration;
    public final TextView tvRemind;
    public final TextView tvTitle;
    public final TextView tvHint;
    public final TextView tvUnit;
    public final TextView tvLabel;
    public final TextView tvCount;
    public final TextView tvSubtitle;
    public final TextView tvNote;
    public final TextView tvTip;
    public final TextView tvFooter;
    public final AppCompatAutoCompleteTextView etTagInput;
    public final RecyclerView recyclerView;
    public final BaseActivity context;
    /**
     * startPoint and endPoint are shared holders: reading them gives whatever value was last
     * stored, here or elsewhere.
     */
    public final IntRef startPoint;
    public final IntRef endPoint;
    /**
     * Must hold a non-null Event when invoke runs, because its end time seeds the new event.
     */
    public final ObjectRef<Event> eventHolder;
    public final DataManager tagStore;
    public final ObjectRef<Function0<Unit>> confirmCallback;
    public final ObjectRef<Function0<Unit>> confirmListener;
    public final EventTypeGrid3Adapter itemAdapter;
    public final EventTagAdapter selectState;
    public final TimingManager timeRange;
    public final SpanTimePicker timePicker;

    @Override
    public Unit invoke() {
        // 新事件从当前事件的结束时间开始
        Event eventOb = new Event();
        // A fresh id from AppUtils.newLocalId is assigned before the editor ever sees the event.
        eventOb.setLocalId(AppUtils.newLocalId());
        // eventHolder.element is read at call time, not at construction, so replacing the current
        // event later moves where the new one starts.
        eventOb.setStartTime(this.eventHolder.element.getEndTime());
        // End equals start, so the new event begins with zero length. For example, if the current
        // event ends at 1,700,000,000,000 ms, both times of the new event are that value.
        eventOb.setEndTime(eventOb.getStartTime());
        // Argument order differs from the constructor: confirmCallback comes before eventHolder,
        // and the new event follows confirmListener. Since both holders are ObjectRef, swapping
        // them here would go unnoticed until runtime.
        EventEditDialog.showEditor(this.layoutMode, this.pickerMode, this.sortMode, this.repeatMode, this.viewDivider,
                this.viewBottom, this.ivStartIcon, this.ivAddTag, this.ivDelete, this.ivCheck, this.ivClose, this.container,
                this.tvStartTime, this.tvDuration, this.tvRemind, this.tvTitle, this.tvHint, this.tvUnit, this.tvLabel,
                this.tvCount, this.tvSubtitle, this.tvNote, this.tvTip, this.tvFooter, this.etTagInput, this.recyclerView,
                this.context, this.startPoint, this.endPoint, this.confirmCallback, this.eventHolder, this.confirmListener,
                eventOb, this.itemAdapter, this.selectState, this.tagStore, this.timeRange, this.timePicker);
        return Unit.INSTANCE;
    }
}
