/*
 * Click handler in the timing dialog that opens a task picker for the event being edited. It
 * captures the dialog's views, adapters, managers and several Ref holders, checks each one for
 * null on a click, reads the event's task id through ArrayUtils.parseEventPublic, and calls
 * ViewUtils.showTaskPicker with that id and a TaskSaveCallback built from the same captured
 * objects. The event, the two indices and the two listeners are held in Ref objects, and the
 * holders themselves are passed on, so the values read from them are those present at click time,
 * not at construction.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.manager.DataManager;
import app.manager.TimingManager;
import app.model.Event;
import app.model.EventLocationInfo;
import app.event3.EventTypeGrid3Adapter;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import eventtag.EventTagAdapter;
import ui.ViewUtils;
import app.ui.BaseActivity;
import collections.ArrayUtils;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;

public final class TimingClickListener implements android.view.View.OnClickListener {
    /**
     * Used both as the context for showTaskPicker and as the first argument of TaskSaveCallback.
     */
    public final BaseActivity context;
    /**
     * Ref to the Event being edited; its element is read at click time, so storing another event
     * in the ref changes which task id is looked up.
     */
    public final ObjectRef event;
    public final DialogBuilder dialog;
    /**
     * The views, adapters and managers from here on are only held so they can be handed to
     * TaskSaveCallback; onClick reads none of their contents itself.
     */
    public final SpanTimePicker spanTimePicker;
    public final TextView tvDuration;
    public final EventTypeGrid3Adapter adapterType;
    public final LinearLayout llType;
    public final TextView tvType;
    public final RecyclerView rvType;
    public final ImageView ivTypeArrow;
    public final EventTagAdapter adapterTag;
    public final AppCompatAutoCompleteTextView etInput;
    public final TextView tvLimit;
    /**
     * Int holders shared with the rest of the dialog; TaskSaveCallback receives the holders
     * themselves, not the numbers they held when this listener was built.
     */
    public final IntRef eventIndex;
    public final DataManager dataManager;
    public final IntRef editType;
    public final TimingManager timingManager;
    public final TextView tvAllIndex;
    public final ImageView ivPre;
    public final ImageView ivNext;
    public final TextView tvSplit;
    public final TextView tvMergeNext;
    public final TextView tvMergePre;
    public final View viewTopLine;
    public final ImageView ivDelete;
    public final ImageView ivMore;
    public final View llTiming;
    public final TextView tvOk;
    public final TextView tvAgain;
    public final TextView tvPreEnd;
    public final TextView tvNextStart;
    public final TextView tvTiming;
    /**
     * Object holders for two listeners, passed on to TaskSaveCallback as holders rather than as
     * their current contents.
     */
    public final ObjectRef timingRunnerListener;
    public final ObjectRef dispatchListener;
    /**
     * The enclosing dialog's holder, forwarded unchanged to TaskSaveCallback.
     */
    public final DialogHolder thisCovert;
    public final android.widget.ImageView ivTask;

    /**
     * Only stores its 36 arguments; nothing is checked or read until onClick.
     */
    public TimingClickListener(BaseActivity baseActivity,
                               ObjectRef objectRef,
                               DialogBuilder builder,
                               SpanTimePicker spanTimePicker,
                               TextView tvDuration,
                               EventTypeGrid3Adapter permissionStatusProvider,
                               LinearLayout linearLayout,
                               TextView tvType,
                               RecyclerView recyclerView,
                               ImageView arrow,
                               EventTagAdapter eventTagAdapter,
                               AppCompatAutoCompleteTextView autoComplete,
                               TextView tvLimit,
                               IntRef intHolder,
                               DataManager dataManager,
                               IntRef intHolder2,
                               TimingManager timingManager,
                               TextView tvAllIndex,
                               ImageView ivPre,
                               ImageView ivNext,
                               TextView tvSplit,
                               TextView tvMergeNext,
                               TextView tvMergePre,
                               View viewTopLine,
                               ImageView ivDelete,
                               ImageView ivMore,
                               View llTiming,
                               TextView tvOk,
                               TextView tvAgain,
                               TextView tvPreEnd,
                               TextView tvNextStart,
                               TextView tvTiming,
                               ObjectRef timingRunnerListener,
                               ObjectRef dispatchListener,
                               DialogHolder thisCovert,
                               android.widget.ImageView ivTask) {
        this.context = baseActivity;
        this.event = objectRef;
        this.dialog = builder;
        this.spanTimePicker = spanTimePicker;
        this.tvDuration = tvDuration;
        // The adapter argument is stored as adapterType and later passed on in the type-grid
        // adapter position of TaskSaveCallback.
        this.adapterType = permissionStatusProvider;
        this.llType = linearLayout;
        this.tvType = tvType;
        this.rvType = recyclerView;
        this.ivTypeArrow = arrow;
        this.adapterTag = eventTagAdapter;
        this.etInput = autoComplete;
        this.tvLimit = tvLimit;
        this.eventIndex = intHolder;
        this.dataManager = dataManager;
        this.editType = intHolder2;
        this.timingManager = timingManager;
        this.tvAllIndex = tvAllIndex;
        this.ivPre = ivPre;
        this.ivNext = ivNext;
        this.tvSplit = tvSplit;
        this.tvMergeNext = tvMergeNext;
        this.tvMergePre = tvMergePre;
        this.viewTopLine = viewTopLine;
        this.ivDelete = ivDelete;
        this.ivMore = ivMore;
        this.llTiming = llTiming;
        this.tvOk = tvOk;
        this.tvAgain = tvAgain;
        this.tvPreEnd = tvPreEnd;
        this.tvNextStart = tvNextStart;
        this.tvTiming = tvTiming;
        this.timingRunnerListener = timingRunnerListener;
        this.dispatchListener = dispatchListener;
        this.thisCovert = thisCovert;
        this.ivTask = ivTask;
    }

    @Override
    public final void onClick(android.view.View v) {
        BaseActivity activity = this.context;
        // Each captured object is checked with Intrinsics.checkNotNullParameter before use, so a
        // null one makes the click throw before the task picker opens; the string is the name
        // reported in that failure.
        Intrinsics.checkNotNullParameter(activity, "$context");
        // Each field is copied into a local that is checked, and the locals are what
        // TaskSaveCallback receives, except viewTopLine, which is passed from the field; it is the
        // same object as the local topLine.
        ObjectRef eventRef = this.event;
        Intrinsics.checkNotNullParameter(eventRef, "$event");
        DialogBuilder dialogBuilder = this.dialog;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$dialog");
        SpanTimePicker picker = this.spanTimePicker;
        Intrinsics.checkNotNullParameter(picker, "$spanTimePicker");
        TextView durationTv = this.tvDuration;
        Intrinsics.checkNotNullParameter(durationTv, "$tvDuration");
        EventTypeGrid3Adapter typeAdapter = this.adapterType;
        Intrinsics.checkNotNullParameter(typeAdapter, "$adapterType");
        LinearLayout typeLayout = this.llType;
        Intrinsics.checkNotNullParameter(typeLayout, "$llType");
        TextView typeTv = this.tvType;
        Intrinsics.checkNotNullParameter(typeTv, "$tvType");
        RecyclerView typeRv = this.rvType;
        Intrinsics.checkNotNullParameter(typeRv, "$rvType");
        android.widget.ImageView arrowIv = this.ivTypeArrow;
        Intrinsics.checkNotNullParameter(arrowIv, "$ivTypeArrow");
        EventTagAdapter tagAdapter = this.adapterTag;
        Intrinsics.checkNotNullParameter(tagAdapter, "$adapterTag");
        AppCompatAutoCompleteTextView inputEt = this.etInput;
        Intrinsics.checkNotNullParameter(inputEt, "$etInput");
        TextView limitTv = this.tvLimit;
        Intrinsics.checkNotNullParameter(limitTv, "$tvLimit");
        IntRef indexRef = this.eventIndex;
        Intrinsics.checkNotNullParameter(indexRef, "$eventIndex");
        DataManager dataManager = this.dataManager;
        Intrinsics.checkNotNullParameter(dataManager, "$dataManager");
        IntRef typeRef = this.editType;
        Intrinsics.checkNotNullParameter(typeRef, "$editType");
        TimingManager timingManager = this.timingManager;
        Intrinsics.checkNotNullParameter(timingManager, "$timingManager");
        TextView allIndexTv = this.tvAllIndex;
        Intrinsics.checkNotNullParameter(allIndexTv, "$tvAllIndex");
        android.widget.ImageView preIv = this.ivPre;
        Intrinsics.checkNotNullParameter(preIv, "$ivPre");
        android.widget.ImageView nextIv = this.ivNext;
        Intrinsics.checkNotNullParameter(nextIv, "$ivNext");
        TextView splitTv = this.tvSplit;
        Intrinsics.checkNotNullParameter(splitTv, "$tvSplit");
        TextView mergeNextTv = this.tvMergeNext;
        Intrinsics.checkNotNullParameter(mergeNextTv, "$tvMergeNext");
        TextView mergePreTv = this.tvMergePre;
        Intrinsics.checkNotNullParameter(mergePreTv, "$tvMergePre");
        View topLine = this.viewTopLine;
        Intrinsics.checkNotNullParameter(topLine, "$viewTopLine");
        android.widget.ImageView deleteIv = this.ivDelete;
        Intrinsics.checkNotNullParameter(deleteIv, "$ivDelete");
        android.widget.ImageView moreIv = this.ivMore;
        Intrinsics.checkNotNullParameter(moreIv, "$ivMore");
        View timingLayout = this.llTiming;
        Intrinsics.checkNotNullParameter(timingLayout, "$llTiming");
        TextView okTv = this.tvOk;
        Intrinsics.checkNotNullParameter(okTv, "$tvOk");
        TextView againTv = this.tvAgain;
        Intrinsics.checkNotNullParameter(againTv, "$tvAgain");
        TextView preEndTv = this.tvPreEnd;
        Intrinsics.checkNotNullParameter(preEndTv, "$tvPreEnd");
        TextView nextStartTv = this.tvNextStart;
        Intrinsics.checkNotNullParameter(nextStartTv, "$tvNextStart");
        TextView timingTv = this.tvTiming;
        Intrinsics.checkNotNullParameter(timingTv, "$tvTiming");
        ObjectRef timingListenerRef = this.timingRunnerListener;
        Intrinsics.checkNotNullParameter(timingListenerRef, "$timingRunnerListener");
        ObjectRef dispatchRef = this.dispatchListener;
        Intrinsics.checkNotNullParameter(dispatchRef, "$dispatchListener");
        DialogHolder dialogHolder = this.thisCovert;
        Intrinsics.checkNotNullParameter(dialogHolder, "$this_covert");
        android.widget.ImageView taskIv = this.ivTask;
        Intrinsics.checkNotNullParameter(taskIv, "$ivTask");
        // parseEventPublic reads the current event from the ref and may return null; in that case
        // taskId stays null and showTaskPicker is called without a task id.
        EventLocationInfo locationInfo = ArrayUtils.parseEventPublic((Event) eventRef.element);
        // The safe call keeps a null location info from throwing, so an event without one still
        // opens the picker.
        String taskId = locationInfo != null ? locationInfo.getTaskId() : null;
        // TaskSaveCallback handles the picked task with the same shared holders as this dialog.
        ViewUtils.showTaskPicker(activity, taskId, new TaskSaveCallback(
                activity, eventRef, inputEt, dialogHolder, dataManager, taskIv, dispatchRef, picker, durationTv, typeAdapter, typeLayout, typeTv, typeRv, arrowIv, tagAdapter, limitTv, indexRef, typeRef, timingManager, allIndexTv, preIv, nextIv, splitTv, mergeNextTv, mergePreTv, viewTopLine, deleteIv, moreIv, timingLayout, okTv, againTv, preEndTv, nextStartTv, timingTv, timingListenerRef));
    }
}
