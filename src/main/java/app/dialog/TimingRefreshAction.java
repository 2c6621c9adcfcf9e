/*
 * Zero-argument callback that stores the timing dialog's four integer modes, views, adapters and
 * managers. It also stores both a fixed Event and a Ref holding the current event. On invoke it
 * replays all of them into EventEditDialog.bindEventViews and returns Unit. The constructor takes
 * its arguments in the same order invoke passes them on. The fields are assigned in a different
 * order, which has no effect because each is assigned by name.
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.manager.DataManager;
import app.manager.TimingManager;
import app.model.Event;
import eventtag.EventTagAdapter;

import me.selvinix.solitude.widget.datepicker.SpanTimePicker;

/**
 * Deferred call to bindEventViews that keeps every argument so the refresh can run later, for
 * example after an edit finishes.
 */
public final class TimingRefreshAction extends Lambda implements Function0
{
    /**
     * Mutable holder, read when bindEventViews uses it. Its element can differ from the event
     * field, which is fixed at construction.
     */
    public final Ref.ObjectRef<Event> eventHolder;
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
     * IntRef passed as the holder, so the index at invoke time reaches bindEventViews rather than
     * the index at construction.
     */
    public final Ref.IntRef eventIndex;
    public final DataManager dataManager;
    /**
     * Holder for the edit type, forwarded the same way as eventIndex.
     */
    public final Ref.IntRef editType;
    public final TimingManager timingManager;
    /**
     * The four modes are plain ints copied at construction. Unlike the Ref fields, they cannot
     * change between construction and invoke.
     */
    public final int modeA;
    public final int modeB;
    public final int modeC;
    public final TextView tvPreEnd;
    public final ImageView ivPre;
    public final ImageView ivNext;
    public final int modeD;
    public final TextView tvOk;
    public final TextView tvAgain;
    public final TextView tvMergePre;
    public final View llTiming;
    public final ImageView ivDelete;
    public final ImageView ivMore;
    public final View viewTopLine;
    public final TextView tvSplit;
    public final TextView tvMergeNext;
    public final TextView tvNextStart;
    public final TextView tvHint;
    public final BaseActivity context;
    public final TextView tvTiming;
    /**
     * Holders for zero-argument callbacks. Because the holders themselves are passed, a callback
     * stored into them after construction still reaches bindEventViews.
     */
    public final Ref.ObjectRef<Function0<Unit>> listenerA;
    public final Ref.ObjectRef<Function0<Unit>> listenerB;
    /**
     * Snapshot taken at construction and passed next to eventHolder. Both values reach
     * bindEventViews, so it can see the original event and the current one.
     */
    public final Event event;
    
    public TimingRefreshAction(final int modeA, final int modeB, final int modeC, final int modeD, final View llTiming, final View viewTopLine, final ImageView ivTypeArrow, final ImageView ivPre, final ImageView ivNext, final ImageView ivDelete, final ImageView ivMore, final LinearLayout llType, final TextView tvDuration, final TextView tvType, final TextView tvLimit, final TextView tvPreEnd, final TextView tvOk, final TextView tvAgain, final TextView tvMergePre, final TextView tvSplit, final TextView tvMergeNext, final TextView tvNextStart, final TextView tvHint, final TextView tvTiming, final AppCompatAutoCompleteTextView etInput, final RecyclerView rvType, final BaseActivity context, final Ref.IntRef eventIndex, final Ref.IntRef editType, final Ref.ObjectRef eventHolder, final Ref.ObjectRef listenerA, final Ref.ObjectRef listenerB, final Event event, final EventTypeGrid3Adapter adapterType, final EventTagAdapter adapterTag, final DataManager dataManager, final TimingManager timingManager, final SpanTimePicker spanTimePicker) {
        // Arity 0 matches Function0, so callers invoke it with no arguments.
        super(0);
        this.event = event;
        this.eventHolder = eventHolder;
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
        this.eventIndex = eventIndex;
        this.dataManager = dataManager;
        this.editType = editType;
        this.timingManager = timingManager;
        this.modeA = modeA;
        this.modeB = modeB;
        this.modeC = modeC;
        this.tvPreEnd = tvPreEnd;
        this.ivPre = ivPre;
        this.ivNext = ivNext;
        this.modeD = modeD;
        this.tvOk = tvOk;
        this.tvAgain = tvAgain;
        this.tvMergePre = tvMergePre;
        this.llTiming = llTiming;
        this.ivDelete = ivDelete;
        this.ivMore = ivMore;
        this.viewTopLine = viewTopLine;
        this.tvSplit = tvSplit;
        this.tvMergeNext = tvMergeNext;
        this.tvNextStart = tvNextStart;
        this.tvHint = tvHint;
        this.context = context;
        this.tvTiming = tvTiming;
        this.listenerA = listenerA;
        this.listenerB = listenerB;
    }
    
    @Override
    public final Object invoke() {
        // Argument order has to match bindEventViews exactly; many arguments share a type, so
        // a swapped pair still compiles.
        EventEditDialog.bindEventViews(this.modeA, this.modeB, this.modeC, this.modeD, this.llTiming, this.viewTopLine, this.ivTypeArrow, this.ivPre, this.ivNext, this.ivDelete, this.ivMore, this.llType, this.tvDuration, this.tvType, this.tvLimit, this.tvPreEnd, this.tvOk, this.tvAgain, this.tvMergePre, this.tvSplit, this.tvMergeNext, this.tvNextStart, this.tvHint, this.tvTiming, this.etInput, this.rvType, this.context, this.eventIndex, this.editType, this.eventHolder, this.listenerA, this.listenerB, this.event, this.adapterType, this.adapterTag, this.dataManager, this.timingManager, this.spanTimePicker);
        return Unit.INSTANCE;
    }
}
