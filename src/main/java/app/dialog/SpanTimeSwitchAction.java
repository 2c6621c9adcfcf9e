/*
 * Moves the event edit dialog to the neighbouring finished event. It finds the current event's
 * position in DataManager.finishedEvents, steps one back when reverse is true or one forward
 * otherwise, and rebinds every view through EventEditDialog.bindEventViews with that neighbour.
 * The views, colours, adapters and shared refs are captured once at construction and passed
 * through unchanged, so the rebinding works on the same dialog and the same shared state.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.event3.EventTypeGrid3Adapter;
import app.manager.DataManager;
import app.log.Logger2;
import app.ui.BaseActivity;
import eventtag.EventTagAdapter;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import kotlin.Unit;
import app.model.Event;
import app.manager.TimingManager;
import kotlin.jvm.functions.Function0;

public final class SpanTimeSwitchAction extends Lambda implements Function0 {
    public final DataManager dataManager;
    /**
     * Read on each invoke rather than captured as a value, so a later switch starts from whichever
     * event is current at that time.
     */
    public final ObjectRef<Event> selectedItem;
    /**
     * True steps to the earlier event in the list, false to the later one.
     */
    public final boolean reverse;
    public final SpanTimePicker spanTimePicker;
    public final TextView tvEventDesc;
    public final EventTypeGrid3Adapter timingManager;
    public final LinearLayout flagLayout;
    public final TextView tvTimingTime;
    public final RecyclerView eventList;
    public final ImageView iconTimer;
    public final EventTagAdapter tagAdapter;
    public final AppCompatAutoCompleteTextView etInput;
    public final TextView tvNumberTime;
    /**
     * Shared start and end stamps that are handed straight to bindEventViews; this class never
     * reads them itself.
     */
    public final IntRef startStamp;
    public final IntRef endStamp;
    public final TimingManager timingModel;
    public final int timeColor;
    public final int timeColorDark;
    public final int tagColor;
    public final TextView tvStartTime;
    public final ImageView iv0;
    public final ImageView iv1;
    public final int iconColor;
    public final TextView tvEndTime;
    public final TextView tvTimer;
    public final TextView tvDuration;
    public final View contentView;
    public final ImageView ivDot;
    public final ImageView ivFlag;
    public final View dividerView;
    public final TextView tvTag;
    public final TextView tvType;
    public final TextView tvNote;
    public final TextView tvDate;
    public final BaseActivity context;
    public final TextView tvCount;
    /**
     * Held as refs rather than as plain callbacks; this class never runs them and only forwards
     * the refs.
     */
    public final ObjectRef<Function0<Unit>> onEventChanged;
    public final ObjectRef<Function0<Unit>> onTagChanged;

    @Override
    public final Object invoke() {
        DataManager dataManager = this.dataManager;
        // indexOf compares with equals and returns -1 when the event is not in the list.
        int index = dataManager.finishedEvents.indexOf(selectedItem.element);
        Logger2.log("switch 2:" + dataManager.finishedEvents.size() + "  " + index);
        // The neighbour must exist. ArrayList.get throws IndexOutOfBoundsException when the step
        // leaves the range 0 to size minus 1, for example when stepping back from the first event
        // or forward from the last.
        ArrayList events = dataManager.finishedEvents;
        // Example: with five finished events and the current one at index 2, reverse gives 1 and
        // forward gives 3. A current event missing from the list gives -1, so a forward step lands
        // on 0, the first event.
        if (reverse) {
            index--;
        } else {
            index++;
        }
        // bindEventViews receives the shared refs (selectedItem, stamps and change callbacks), so the
        // state they hold is updated for every holder of those refs.
        EventEditDialog.bindEventViews(timeColor, timeColorDark, tagColor, iconColor, contentView, dividerView, iconTimer,
                iv0, iv1, ivDot, ivFlag, flagLayout, tvEventDesc, tvTimingTime, tvNumberTime, tvStartTime, tvEndTime,
                tvTimer, tvDuration, tvTag, tvType, tvNote, tvDate, tvCount, etInput, eventList, context, startStamp,
                endStamp, selectedItem, onEventChanged, onTagChanged, (Event) events.get(index), timingManager,
                tagAdapter, dataManager, timingModel, spanTimePicker);
        return Unit.INSTANCE;
    }

    /**
     * Only stores its arguments; no view is touched until invoke runs.
     */
    public SpanTimeSwitchAction(int timeColor, int timeColorDark, int tagColor, int iconColor, View contentView,
            View dividerView, ImageView iconTimer, ImageView iv0, ImageView iv1, ImageView ivDot, ImageView ivFlag,
            LinearLayout flagLayout, TextView tvEventDesc, TextView tvTimingTime, TextView tvNumberTime,
            TextView tvStartTime, TextView tvEndTime, TextView tvTimer, TextView tvDuration, TextView tvTag,
            TextView tvType, TextView tvNote, TextView tvDate, TextView tvCount, AppCompatAutoCompleteTextView etInput,
            RecyclerView eventList, BaseActivity context, IntRef startStamp, IntRef endStamp,
            ObjectRef selectedItem, ObjectRef onEventChanged, ObjectRef onTagChanged, EventTypeGrid3Adapter timingManager,
            EventTagAdapter tagAdapter, DataManager dataManager, TimingManager timingModel,
            SpanTimePicker spanTimePicker, boolean reverse) {
        super(0);
        this.dataManager = dataManager;
        this.selectedItem = selectedItem;
        this.reverse = reverse;
        this.spanTimePicker = spanTimePicker;
        this.tvEventDesc = tvEventDesc;
        this.timingManager = timingManager;
        this.flagLayout = flagLayout;
        this.tvTimingTime = tvTimingTime;
        this.eventList = eventList;
        this.iconTimer = iconTimer;
        this.tagAdapter = tagAdapter;
        this.etInput = etInput;
        this.tvNumberTime = tvNumberTime;
        this.startStamp = startStamp;
        this.endStamp = endStamp;
        this.timingModel = timingModel;
        this.timeColor = timeColor;
        this.timeColorDark = timeColorDark;
        this.tagColor = tagColor;
        this.tvStartTime = tvStartTime;
        this.iv0 = iv0;
        this.iv1 = iv1;
        this.iconColor = iconColor;
        this.tvEndTime = tvEndTime;
        this.tvTimer = tvTimer;
        this.tvDuration = tvDuration;
        this.contentView = contentView;
        this.ivDot = ivDot;
        this.ivFlag = ivFlag;
        this.dividerView = dividerView;
        this.tvTag = tvTag;
        this.tvType = tvType;
        this.tvNote = tvNote;
        this.tvDate = tvDate;
        this.context = context;
        this.tvCount = tvCount;
        this.onEventChanged = onEventChanged;
        this.onTagChanged = onTagChanged;
    }
}
