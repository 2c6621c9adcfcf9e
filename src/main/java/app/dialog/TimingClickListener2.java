/*
 * Click listener for the event timing dialog. It holds that dialog's views, adapters, managers and
 * shared Ref holders, and on click forwards them all to EventEditDialog.switchEvent along with the
 * fixed integers 2, 3, 1 and 0 and a final true. It has no branching of its own, so what a click
 * changes is decided entirely inside switchEvent. The Ref fields are holders rather than values,
 * so whatever they contain when the click happens is what switchEvent receives.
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
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.manager.DataManager;
import app.manager.TimingManager;
import eventtag.EventTagAdapter;

import me.selvinix.solitude.widget.datepicker.SpanTimePicker;

public final class TimingClickListener2 implements View.OnClickListener
{
    public final EventTypeGrid3Adapter $adapterType;
    public final TextView $tvDuration;
    public final AppCompatAutoCompleteTextView $etInput;
    public final RecyclerView $rvType;
    public final TextView $tvLimit;
    public final TextView $tvHint;
    public final ImageView $ivTypeArrow;
    public final LinearLayout $llType;
    public final TextView $tvType;
    public final EventTagAdapter $adapterTag;
    public final SpanTimePicker $spanTimePicker;
    public final BaseActivity $context;
    /**
     * Passed as the holder, not its current element. A listener stored into it after construction
     * still reaches switchEvent.
     */
    public final Ref.ObjectRef $timingRunnerListener;
    public final TextView $tvPreEnd;
    public final ImageView $ivDelete;
    public final TextView $tvAgain;
    public final TextView $tvNextStart;
    /**
     * IntRef for the current event index. Passing the holder lets the index at click time reach
     * switchEvent, not the index at construction.
     */
    public final Ref.IntRef $eventIndex;
    public final TextView $tvSplit;
    public final TextView $tvMergePre;
    /**
     * Holder for a dispatch callback. As with the other Ref fields, its contents can change
     * between construction and click.
     */
    public final Ref.ObjectRef $dispatchListener;
    public final ImageView $ivMore;
    public final View $llTiming;
    public final TextView $tvTiming;
    /**
     * Holder for the current Event. It is forwarded as a Ref, so switchEvent gets the holder and
     * whatever event it holds at the moment of the click.
     */
    public final Ref.ObjectRef $event;
    /**
     * IntRef for the edit type, forwarded as the holder for the same reason as eventIndex.
     */
    public final Ref.IntRef $editType;
    public final TextView $tvMergeNext;
    public final ImageView $ivNext;
    public final ImageView $ivPre;
    /**
     * Builder of the dialog these views belong to. It is the last object before the trailing true
     * in the switchEvent call.
     */
    public final DialogBuilder $dialog;
    /**
     * Both managers are stored once and passed unchanged on every click.
     */
    public final TimingManager $timingManager;
    public final TextView $tvOk;
    public final DataManager $dataManager;
    public final TextView $tvAllIndex;
    public final View $viewTopLine;
    
    /**
     * The parameter order differs from the field order and from switchEvent's order. Views come
     * first, then the context, dialog, IntRefs, ObjectRefs, adapters, managers and picker. Every
     * value is assigned by name, so callers must follow this constructor's order. Many parameters
     * share the TextView or ImageView type, so a swapped pair still compiles.
     */
    public TimingClickListener2(final View viewTopLine, final View llTiming, final ImageView ivTypeArrow, final ImageView ivPre, final ImageView ivNext, final ImageView ivDelete, final ImageView ivMore, final LinearLayout llType, final TextView tvDuration, final TextView tvType, final TextView tvLimit, final TextView tvAllIndex, final TextView tvSplit, final TextView tvMergeNext, final TextView tvMergePre, final TextView tvOk, final TextView tvAgain, final TextView tvPreEnd, final TextView tvNextStart, final TextView tvTiming, final TextView tvHint, final AppCompatAutoCompleteTextView etInput, final RecyclerView rvType, final BaseActivity context, final DialogBuilder dialog, final Ref.IntRef eventIndex, final Ref.IntRef editType, final Ref.ObjectRef dispatchListener, final Ref.ObjectRef event, final Ref.ObjectRef timingRunnerListener, final EventTypeGrid3Adapter adapterType, final EventTagAdapter adapterTag, final DataManager dataManager, final TimingManager timingManager, final SpanTimePicker spanTimePicker) {
        this.$dataManager = dataManager;
        this.$dispatchListener = dispatchListener;
        this.$context = context;
        this.$event = event;
        this.$spanTimePicker = spanTimePicker;
        this.$tvDuration = tvDuration;
        this.$adapterType = adapterType;
        this.$llType = llType;
        this.$tvType = tvType;
        this.$rvType = rvType;
        this.$ivTypeArrow = ivTypeArrow;
        this.$adapterTag = adapterTag;
        this.$etInput = etInput;
        this.$tvLimit = tvLimit;
        this.$eventIndex = eventIndex;
        this.$editType = editType;
        this.$timingManager = timingManager;
        this.$tvAllIndex = tvAllIndex;
        this.$ivPre = ivPre;
        this.$ivNext = ivNext;
        this.$tvSplit = tvSplit;
        this.$tvMergeNext = tvMergeNext;
        this.$tvMergePre = tvMergePre;
        this.$viewTopLine = viewTopLine;
        this.$ivDelete = ivDelete;
        this.$ivMore = ivMore;
        this.$llTiming = llTiming;
        this.$tvOk = tvOk;
        this.$tvAgain = tvAgain;
        this.$tvPreEnd = tvPreEnd;
        this.$tvNextStart = tvNextStart;
        this.$tvTiming = tvTiming;
        this.$timingRunnerListener = timingRunnerListener;
        this.$tvHint = tvHint;
        this.$dialog = dialog;
    }
    
    @Override
    public final void onClick(final View it) {
        // Each captured value is checked before use, so a null capture fails here with its own
        // name instead of deeper inside switchEvent.
        Intrinsics.checkNotNullParameter(this.$dataManager, "$dataManager");
        Intrinsics.checkNotNullParameter(this.$dispatchListener, "$dispatchListener");
        Intrinsics.checkNotNullParameter(this.$context, "$context");
        Intrinsics.checkNotNullParameter(this.$event, "$event");
        Intrinsics.checkNotNullParameter(this.$spanTimePicker, "$spanTimePicker");
        Intrinsics.checkNotNullParameter(this.$tvDuration, "$tvDuration");
        Intrinsics.checkNotNullParameter(this.$adapterType, "$adapterType");
        Intrinsics.checkNotNullParameter(this.$llType, "$llType");
        Intrinsics.checkNotNullParameter(this.$tvType, "$tvType");
        Intrinsics.checkNotNullParameter(this.$rvType, "$rvType");
        Intrinsics.checkNotNullParameter(this.$ivTypeArrow, "$ivTypeArrow");
        Intrinsics.checkNotNullParameter(this.$adapterTag, "$adapterTag");
        Intrinsics.checkNotNullParameter(this.$etInput, "$etInput");
        Intrinsics.checkNotNullParameter(this.$tvLimit, "$tvLimit");
        Intrinsics.checkNotNullParameter(this.$eventIndex, "$eventIndex");
        Intrinsics.checkNotNullParameter(this.$editType, "$editType");
        Intrinsics.checkNotNullParameter(this.$timingManager, "$timingManager");
        Intrinsics.checkNotNullParameter(this.$tvAllIndex, "$tvAllIndex");
        Intrinsics.checkNotNullParameter(this.$ivPre, "$ivPre");
        Intrinsics.checkNotNullParameter(this.$ivNext, "$ivNext");
        Intrinsics.checkNotNullParameter(this.$tvSplit, "$tvSplit");
        Intrinsics.checkNotNullParameter(this.$tvMergeNext, "$tvMergeNext");
        Intrinsics.checkNotNullParameter(this.$tvMergePre, "$tvMergePre");
        Intrinsics.checkNotNullParameter(this.$viewTopLine, "$viewTopLine");
        Intrinsics.checkNotNullParameter(this.$ivDelete, "$ivDelete");
        Intrinsics.checkNotNullParameter(this.$ivMore, "$ivMore");
        Intrinsics.checkNotNullParameter(this.$llTiming, "$llTiming");
        Intrinsics.checkNotNullParameter(this.$tvOk, "$tvOk");
        Intrinsics.checkNotNullParameter(this.$tvAgain, "$tvAgain");
        Intrinsics.checkNotNullParameter(this.$tvPreEnd, "$tvPreEnd");
        Intrinsics.checkNotNullParameter(this.$tvNextStart, "$tvNextStart");
        Intrinsics.checkNotNullParameter(this.$tvTiming, "$tvTiming");
        Intrinsics.checkNotNullParameter(this.$timingRunnerListener, "$timingRunnerListener");
        Intrinsics.checkNotNullParameter(this.$tvHint, "$tvHint");
        Intrinsics.checkNotNullParameter(this.$dialog, "$dialog");
        // switchEvent takes a third order: the data manager and dispatch listener first and the
        // dialog last. The literals 2, 3, 1 come right after timingManager, 0 after ivNext, and
        // true at the very end. Because they are literals, every click passes the same integer and
        // boolean arguments, and only the contents of the Ref holders and views vary between
        // clicks.
        EventEditDialog.switchEvent(this.$dataManager, this.$dispatchListener, this.$context, this.$event, this.$spanTimePicker, this.$tvDuration, this.$adapterType, this.$llType, this.$tvType, this.$rvType, this.$ivTypeArrow, this.$adapterTag, this.$etInput, this.$tvLimit, this.$eventIndex, this.$editType, this.$timingManager, 2, 3, 1, this.$tvAllIndex, this.$ivPre, this.$ivNext, 0, this.$tvSplit, this.$tvMergeNext, this.$tvMergePre, this.$viewTopLine, this.$ivDelete, this.$ivMore, this.$llTiming, this.$tvOk, this.$tvAgain, this.$tvPreEnd, this.$tvNextStart, this.$tvTiming, this.$timingRunnerListener, this.$tvHint, this.$dialog, true);
    }
}
