/*
 * Event-type selection callback for the event editor. When a type is picked, it copies the type's
 * local id and its tags onto the event being edited, then redraws the editor through
 * EventEditDialog.showEditor. It holds every view, adapter, manager and shared holder the editor
 * needs, so a single redraw can refresh the whole editor with the changed event. The event lives
 * in an ObjectRef shared with other callbacks, so the change is made in place and is visible to
 * each of them, and the redraw reads that same element.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import me.selvinix.solitude.widget.datepicker.SpanTimePicker;

import app.ui.BaseActivity;
import kotlin.Unit;
import eventtag.EventTagAdapter;
import app.event3.EventTypeGrid3Adapter;
import app.event2.TaskUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.manager.DataManager;
import app.manager.TimingManager;
import app.model.Event;
import app.model.EventTypeItem;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.collections.CollectionsKt;

public final class TaskDetailUpdater extends Lambda implements Function1 {
    /**
     * Shared holder of the event being edited; changes to its element are seen by every callback
     * built with the same holder.
     */
    public final ObjectRef<Event> eventHolder;
    /**
     * Handed to showEditor for the redraw; this callback does not call it directly.
     */
    public final DataManager dateStore;
    /**
     * Shared callback holder passed on unchanged, so showEditor can read or replace its element
     * for every holder of the same reference.
     */
    public final ObjectRef<Function0<Unit>> callbackHolder;
    public final BaseActivity contextHolder;
    public final SpanTimePicker timePicker;
    public final TextView titleView;
    /**
     * The type-grid and tag adapters are handed to showEditor so the redraw can rebind their
     * lists.
     */
    public final EventTypeGrid3Adapter typeAdapter;
    public final LinearLayout container;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;
    public final ImageView iconView;
    public final EventTagAdapter tagAdapter;
    public final AppCompatAutoCompleteTextView inputView;
    public final TextView hintView;
    /**
     * Passed by reference, so any change showEditor makes to these holders is seen by other code
     * that holds them.
     */
    public final IntRef startHolder;
    public final IntRef endHolder;
    public final TimingManager timingManager;
    /**
     * Plain ints captured at construction; unlike the Ref holders, they keep the values from when
     * this callback was built.
     */
    public final int typeId;
    public final int modeId;
    public final int colorId;
    public final TextView startTimeView;
    public final ImageView taskIcon;
    public final ImageView lockIcon;
    public final int flag;
    public final TextView durationView;
    public final TextView endView;
    public final TextView countView;
    public final View dividerA;
    public final ImageView arrowView;
    public final ImageView arrowView2;
    public final View dividerB;
    public final TextView labelA;
    public final TextView labelB;
    public final TextView labelC;
    public final TextView labelD;
    public final TextView labelE;
    /**
     * Second shared callback holder, forwarded in the same way as callbackHolder.
     */
    public final ObjectRef<Function0<Unit>> onDoneHolder;

    @Override
    public final Object invoke(Object obj) {
        EventTypeItem item = (EventTypeItem) obj;
        Intrinsics.checkNotNullParameter(item, "it");
        ObjectRef<Event> eventHolder = this.eventHolder;
        // The type id is set before showEditor runs, so the redraw shows the new type.
        eventHolder.element.setTypeId(item.getLocalId());
        // The item's tags are mapped by LocalIdExtractor2.instance and joined with commas, with no
        // prefix, no suffix and no limit (-1); for example, two tags that map to a and b give
        // "a,b". The event's previous tags are replaced, not merged.
        eventHolder.element.setTags(CollectionsKt.joinToString(TaskUtilsKt.getTagList(item), ",", "", "", -1, "...", LocalIdExtractor2.instance));
        // Both the holder and its current element are passed, so showEditor can use the event
        // directly and still reach the shared reference.
        EventEditDialog.showEditor(typeId, modeId, colorId, flag, dividerA, dividerB, iconView, taskIcon, lockIcon, arrowView, arrowView2, container, titleView, subtitleView, hintView, startTimeView, durationView, endView, countView, labelA, labelB, labelC, labelD, labelE, inputView, recyclerView, contextHolder, startHolder, endHolder, callbackHolder, eventHolder, onDoneHolder, eventHolder.element, typeAdapter, tagAdapter, dateStore, timingManager, timePicker);
        return Unit.INSTANCE;
    }

    public TaskDetailUpdater(int typeId, int modeId, int colorId, int flag, View dividerA, View dividerB, ImageView iconView, ImageView taskIcon, ImageView lockIcon, ImageView arrowView, ImageView arrowView2, LinearLayout container, TextView titleView, TextView subtitleView, TextView hintView, TextView startTimeView, TextView durationView, TextView endView, TextView countView, TextView labelA, TextView labelB, TextView labelC, TextView labelD, TextView labelE, AppCompatAutoCompleteTextView inputView, RecyclerView recyclerView, BaseActivity contextHolder, IntRef startHolder, IntRef endHolder, ObjectRef eventHolder, ObjectRef callbackHolder, ObjectRef onDoneHolder, EventTypeGrid3Adapter typeAdapter, EventTagAdapter tagAdapter, DataManager dateStore, TimingManager timingManager, SpanTimePicker timePicker) {
        super(1);
        this.eventHolder = eventHolder;
        this.dateStore = dateStore;
        this.callbackHolder = callbackHolder;
        this.contextHolder = contextHolder;
        this.timePicker = timePicker;
        this.titleView = titleView;
        this.typeAdapter = typeAdapter;
        this.container = container;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.iconView = iconView;
        this.tagAdapter = tagAdapter;
        this.inputView = inputView;
        this.hintView = hintView;
        this.startHolder = startHolder;
        this.endHolder = endHolder;
        this.timingManager = timingManager;
        this.typeId = typeId;
        this.modeId = modeId;
        this.colorId = colorId;
        this.startTimeView = startTimeView;
        this.taskIcon = taskIcon;
        this.lockIcon = lockIcon;
        this.flag = flag;
        this.durationView = durationView;
        this.endView = endView;
        this.countView = countView;
        this.dividerA = dividerA;
        this.arrowView = arrowView;
        this.arrowView2 = arrowView2;
        this.dividerB = dividerB;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
        this.onDoneHolder = onDoneHolder;
    }
}
