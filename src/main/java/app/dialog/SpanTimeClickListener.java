/*
 * Click listener for a span-time editor control that either hands off to
 * EventEditDialog.adjustBoundary or sets the edited event's end time to now. It captures every
 * view, adapter, manager and shared Ref holder that EventEditDialog needs and passes them on
 * unchanged. When tvNextStart shows the fixed label it calls adjustBoundary with false. Otherwise
 * it stamps the end time with DateUtils.now() and calls EventEditDialog.showEditor. The Ref
 * holders are shared with the code that built this listener, so changes made through either call
 * are visible there too.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import eventtag.EventTagAdapter;
import app.event3.EventTypeGrid3Adapter;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.model.Event;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.util.DateUtils;

public final class SpanTimeClickListener implements View.OnClickListener {
    public final View viewTopLine;
    /**
     * Its current text is read on every click to choose the branch.
     */
    public final TextView tvNextStart;
    public final DataManager dataManager;
    public final TextView tvMergePre;
    public final TimingManager timingManager;
    public final RecyclerView rvType;
    public final AppCompatAutoCompleteTextView etInput;
    public final TextView tvMergeNext;
    public final EventTagAdapter adapterTag;
    public final TextView tvSplit;
    public final View llTiming;
    public final TextView tvType;
    /**
     * Shared holder whose element is the Event being edited; the else branch writes its end time,
     * and since element is read on each click, a replaced event is picked up on later clicks.
     */
    public final ObjectRef event;
    /**
     * Passed through untouched here; its value matters only to EventEditDialog.
     */
    public final IntRef editType;
    public final LinearLayout llType;
    /**
     * Passed on as the holder rather than its current value, so the callee can update it in place.
     */
    public final IntRef eventIndex;
    /**
     * dispatchListener and timingRunnerListener are untyped ObjectRefs; onClick never reads their
     * elements and only forwards the holders.
     */
    public final ObjectRef dispatchListener;
    public final BaseActivity context;
    public final SpanTimePicker spanTimePicker;
    public final TextView tvDuration;
    public final ImageView ivTypeArrow;
    public final ImageView ivDelete;
    public final ObjectRef timingRunnerListener;
    public final EventTypeGrid3Adapter adapterType;
    public final TextView tvLimit;
    public final ImageView ivMore;
    public final TextView tvAgain;
    public final TextView tvOk;
    public final TextView tvPreEnd;
    public final TextView tvTiming;
    public final TextView tvAllIndex;
    public final ImageView ivPre;
    public final ImageView ivNext;

    /**
     * Only stores its 33 arguments, so the order of the assignments has no effect; its parameter
     * order differs from both EventEditDialog calls, so match arguments by name when changing it.
     */
    public SpanTimeClickListener(View viewTopLine, View llTiming, ImageView ivTypeArrow, ImageView ivPre, ImageView ivNext, ImageView ivDelete, ImageView ivMore, LinearLayout llType, TextView tvNextStart, TextView tvDuration, TextView tvType, TextView tvLimit, TextView tvAllIndex, TextView tvSplit, TextView tvMergeNext, TextView tvMergePre, TextView tvOk, TextView tvAgain, TextView tvPreEnd, TextView tvTiming, AppCompatAutoCompleteTextView etInput, RecyclerView rvType, BaseActivity context, IntRef editType, IntRef eventIndex, ObjectRef event, ObjectRef dispatchListener, ObjectRef timingRunnerListener, EventTypeGrid3Adapter adapterType, EventTagAdapter adapterTag, DataManager dataManager, TimingManager timingManager, SpanTimePicker spanTimePicker) {
        this.spanTimePicker = spanTimePicker;
        this.tvNextStart = tvNextStart;
        this.event = event;
        this.editType = editType;
        this.dataManager = dataManager;
        this.eventIndex = eventIndex;
        this.dispatchListener = dispatchListener;
        this.context = context;
        this.tvDuration = tvDuration;
        this.adapterType = adapterType;
        this.llType = llType;
        this.tvType = tvType;
        this.rvType = rvType;
        this.ivTypeArrow = ivTypeArrow;
        this.adapterTag = adapterTag;
        this.etInput = etInput;
        this.tvLimit = tvLimit;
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
        this.tvTiming = tvTiming;
        this.timingRunnerListener = timingRunnerListener;
    }

    /**
     * The clicked view is not used; only captured state decides what happens.
     */
    @Override
    public final void onClick(View it) {
        // Each captured value is null-checked before use, and Intrinsics.checkNotNullParameter
        // throws with the quoted name if one is null, so neither branch runs with a missing
        // object.
        TextView tvNextStart = this.tvNextStart;
        Intrinsics.checkNotNullParameter(tvNextStart, "$tvNextStart");
        ObjectRef event = this.event;
        Intrinsics.checkNotNullParameter(event, "$event");
        IntRef editType = this.editType;
        Intrinsics.checkNotNullParameter(editType, "$editType");
        DataManager dataManager = this.dataManager;
        Intrinsics.checkNotNullParameter(dataManager, "$dataManager");
        IntRef eventIndex = this.eventIndex;
        Intrinsics.checkNotNullParameter(eventIndex, "$eventIndex");
        ObjectRef dispatchListener = this.dispatchListener;
        Intrinsics.checkNotNullParameter(dispatchListener, "$dispatchListener");
        BaseActivity context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        SpanTimePicker spanTimePicker = this.spanTimePicker;
        Intrinsics.checkNotNullParameter(spanTimePicker, "$spanTimePicker");
        TextView tvDuration = this.tvDuration;
        Intrinsics.checkNotNullParameter(tvDuration, "$tvDuration");
        EventTypeGrid3Adapter adapterType = this.adapterType;
        Intrinsics.checkNotNullParameter(adapterType, "$adapterType");
        LinearLayout llType = this.llType;
        Intrinsics.checkNotNullParameter(llType, "$llType");
        TextView tvType = this.tvType;
        Intrinsics.checkNotNullParameter(tvType, "$tvType");
        RecyclerView rvType = this.rvType;
        Intrinsics.checkNotNullParameter(rvType, "$rvType");
        ImageView ivTypeArrow = this.ivTypeArrow;
        Intrinsics.checkNotNullParameter(ivTypeArrow, "$ivTypeArrow");
        EventTagAdapter adapterTag = this.adapterTag;
        Intrinsics.checkNotNullParameter(adapterTag, "$adapterTag");
        AppCompatAutoCompleteTextView etInput = this.etInput;
        Intrinsics.checkNotNullParameter(etInput, "$etInput");
        TextView tvLimit = this.tvLimit;
        Intrinsics.checkNotNullParameter(tvLimit, "$tvLimit");
        TimingManager timingManager = this.timingManager;
        Intrinsics.checkNotNullParameter(timingManager, "$timingManager");
        TextView tvAllIndex = this.tvAllIndex;
        Intrinsics.checkNotNullParameter(tvAllIndex, "$tvAllIndex");
        ImageView ivPre = this.ivPre;
        Intrinsics.checkNotNullParameter(ivPre, "$ivPre");
        ImageView ivNext = this.ivNext;
        Intrinsics.checkNotNullParameter(ivNext, "$ivNext");
        TextView tvSplit = this.tvSplit;
        Intrinsics.checkNotNullParameter(tvSplit, "$tvSplit");
        TextView tvMergeNext = this.tvMergeNext;
        Intrinsics.checkNotNullParameter(tvMergeNext, "$tvMergeNext");
        TextView tvMergePre = this.tvMergePre;
        Intrinsics.checkNotNullParameter(tvMergePre, "$tvMergePre");
        View viewTopLine = this.viewTopLine;
        Intrinsics.checkNotNullParameter(viewTopLine, "$viewTopLine");
        ImageView ivDelete = this.ivDelete;
        Intrinsics.checkNotNullParameter(ivDelete, "$ivDelete");
        ImageView ivMore = this.ivMore;
        Intrinsics.checkNotNullParameter(ivMore, "$ivMore");
        View llTiming = this.llTiming;
        Intrinsics.checkNotNullParameter(llTiming, "$llTiming");
        TextView tvOk = this.tvOk;
        Intrinsics.checkNotNullParameter(tvOk, "$tvOk");
        TextView tvAgain = this.tvAgain;
        Intrinsics.checkNotNullParameter(tvAgain, "$tvAgain");
        TextView tvPreEnd = this.tvPreEnd;
        Intrinsics.checkNotNullParameter(tvPreEnd, "$tvPreEnd");
        TextView tvTiming = this.tvTiming;
        Intrinsics.checkNotNullParameter(tvTiming, "$tvTiming");
        ObjectRef timingRunnerListener = this.timingRunnerListener;
        Intrinsics.checkNotNullParameter(timingRunnerListener, "$timingRunnerListener");
        // The text is compared with equals against the fixed label; only that exact label takes
        // the adjustBoundary path, and any other text leads to the end time being set to now.
        if (Intrinsics.areEqual(tvNextStart.getText(), "下始")) {
            // The trailing false is passed as given; here the holders go in the order editType,
            // eventIndex, event, dispatchListener, timingRunnerListener.
            EventEditDialog.adjustBoundary(viewTopLine, llTiming, ivTypeArrow, ivPre, ivNext, ivDelete, ivMore, llType, tvDuration, tvType, tvLimit, tvAllIndex, tvSplit, tvMergeNext, tvMergePre, tvOk, tvAgain, tvPreEnd, tvNextStart, tvTiming, etInput, rvType, context, editType, eventIndex, event, dispatchListener, timingRunnerListener, adapterType, adapterTag, dataManager, timingManager, spanTimePicker, false);
        } else {
            ((Event) event.element).setEndTime(DateUtils.now());
            // The end time is set on the held event before showEditor runs, so the editor receives
            // an event that already ends now. The leading 2, 3, 1, 0 are passed as they stand.
            // This call takes eventIndex before editType and dispatchListener before event, and it
            // receives the held Event itself as an extra argument.
            EventEditDialog.showEditor(2, 3, 1, 0, viewTopLine, llTiming, ivTypeArrow, ivPre, ivNext, ivDelete, ivMore, llType, tvDuration, tvType, tvLimit, tvAllIndex, tvSplit, tvMergeNext, tvMergePre, tvOk, tvAgain, tvPreEnd, tvNextStart, tvTiming, etInput, rvType, context, eventIndex, editType, dispatchListener, event, timingRunnerListener, (Event) event.element, adapterType, adapterTag, dataManager, timingManager, spanTimePicker);
        }
    }
}
