/*
 * Click listener that keeps the event-edit screen's views, adapters, managers and shared Ref
 * holders, and on every click passes all of them, along with true, to
 * EventEditDialog.adjustBoundary. It does no work of its own; everything it holds was fixed at
 * construction and is forwarded as is.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.event3.EventTypeGrid3Adapter;
import eventtag.EventTagAdapter;
import kotlin.jvm.internal.Ref;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;

public final class TimingEditClickListener2 implements View.OnClickListener {


    /**
     * editType, eventIndex, event, dispatchListener and timingRunnerListener are Ref holders, not
     * values. The holders themselves are forwarded, so adjustBoundary sees their contents as they
     * stand at the click and can change them for every other holder of the same Ref.
     */
    public final Ref.IntRef editType;
    /**
     * The manager instances are forwarded unchanged; nothing in this class reads them.
     */
    public final DataManager dataManager;
    public final Ref.ObjectRef event;
    public final Ref.IntRef eventIndex;
    public final Ref.ObjectRef dispatchListener;
    /**
     * The activity is forwarded as the context argument to adjustBoundary.
     */
    public final BaseActivity context;
    public final SpanTimePicker spanTimePicker;
    /**
     * None of the view fields from here on is read or changed in this class; they only pass
     * through to adjustBoundary.
     */
    public final TextView tvDuration;
    public final EventTypeGrid3Adapter adapterType;
    public final LinearLayout llType;
    public final TextView tvType;
    public final RecyclerView rvType;
    public final ImageView ivTypeArrow;
    public final EventTagAdapter adapterTag;
    public final AppCompatAutoCompleteTextView etInput;
    public final TextView tvLimit;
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
    public final Ref.ObjectRef timingRunnerListener;


    /**
     * Parameters are grouped by type: views first, then the activity, the Ref holders, adapters,
     * managers and the time picker. This order matches the adjustBoundary call in onClick. Many
     * parameters share a type, so swapping two at a call site still compiles and wires the wrong
     * view.
     */
    public TimingEditClickListener2(View viewTopLine, View llTiming, ImageView ivTypeArrow, ImageView ivPre, ImageView ivNext, ImageView ivDelete, ImageView ivMore, LinearLayout llType, TextView tvDuration, TextView tvType, TextView tvLimit, TextView tvAllIndex, TextView tvSplit, TextView tvMergeNext, TextView tvMergePre, TextView tvOk, TextView tvAgain, TextView tvPreEnd, TextView tvNextStart, TextView tvTiming, AppCompatAutoCompleteTextView etInput, RecyclerView rvType, BaseActivity context, Ref.IntRef editType, Ref.IntRef eventIndex, Ref.ObjectRef event, Ref.ObjectRef dispatchListener, Ref.ObjectRef timingRunnerListener, EventTypeGrid3Adapter adapterType, EventTagAdapter adapterTag, DataManager dataManager, TimingManager timingManager, SpanTimePicker spanTimePicker) {

        this.editType = editType;
        this.dataManager = dataManager;
        this.event = event;
        this.eventIndex = eventIndex;
        this.dispatchListener = dispatchListener;
        this.context = context;
        this.spanTimePicker = spanTimePicker;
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
        this.tvNextStart = tvNextStart;
        this.tvTiming = tvTiming;
        this.timingRunnerListener = timingRunnerListener;
    }

    @Override
    public final void onClick(View it) {
        // The fields are final, so between clicks only the contents of the Ref holders can differ.
        Ref.IntRef editType = this.editType;
        DataManager dataManager = this.dataManager;
        Ref.ObjectRef event = this.event;
        Ref.IntRef eventIndex = this.eventIndex;
        Ref.ObjectRef dispatchListener = this.dispatchListener;
        BaseActivity context = this.context;
        SpanTimePicker spanTimePicker = this.spanTimePicker;
        TextView tvDuration = this.tvDuration;
        EventTypeGrid3Adapter adapterType = this.adapterType;
        LinearLayout llType = this.llType;
        TextView tvType = this.tvType;
        RecyclerView rvType = this.rvType;
        ImageView ivTypeArrow = this.ivTypeArrow;
        EventTagAdapter adapterTag = this.adapterTag;
        AppCompatAutoCompleteTextView etInput = this.etInput;
        TextView tvLimit = this.tvLimit;
        TimingManager timingManager = this.timingManager;
        TextView tvAllIndex = this.tvAllIndex;
        ImageView ivPre = this.ivPre;
        ImageView ivNext = this.ivNext;
        TextView tvSplit = this.tvSplit;
        TextView tvMergeNext = this.tvMergeNext;
        TextView tvMergePre = this.tvMergePre;
        View viewTopLine = this.viewTopLine;
        ImageView ivDelete = this.ivDelete;
        ImageView ivMore = this.ivMore;
        View llTiming = this.llTiming;
        TextView tvOk = this.tvOk;
        TextView tvAgain = this.tvAgain;
        TextView tvPreEnd = this.tvPreEnd;
        TextView tvNextStart = this.tvNextStart;
        TextView tvTiming = this.tvTiming;
        Ref.ObjectRef timingRunnerListener = this.timingRunnerListener;
        // The argument order here must match EventEditDialog.adjustBoundary exactly, since many
        // arguments share a type. The final true is a flag to adjustBoundary whose meaning is set there.
        EventEditDialog.adjustBoundary(viewTopLine, llTiming, ivTypeArrow, ivPre, ivNext, ivDelete, ivMore, llType, tvDuration, tvType, tvLimit, tvAllIndex,
                tvSplit, tvMergeNext, tvMergePre, tvOk, tvAgain, tvPreEnd, tvNextStart, tvTiming, etInput, rvType, context, editType, eventIndex, event, dispatchListener, timingRunnerListener, adapterType, adapterTag, dataManager, timingManager,
                spanTimePicker, true);
    }
}
