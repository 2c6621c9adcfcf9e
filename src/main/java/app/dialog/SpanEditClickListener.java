/*
 * Forwards a click to EventEditDialog.switchEvent, together with the views, managers and shared
 * holders captured at construction. All 35 fields are final and set once in the constructor.
 * onClick null-checks each of them and then makes a single call. What the click actually changes
 * depends on switchEvent and on the values in the shared ObjectRef and IntRef holders at that
 * moment.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.manager.DataManager;
import app.manager.TimingManager;
import app.ui.BaseActivity;
import eventtag.EventTagAdapter;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.dialog2.DialogBuilder;
import app.event3.EventTypeGrid3Adapter;

/**
 * Click handler that hands every captured dialog view, manager and shared holder to
 * EventEditDialog.switchEvent. It keeps no state of its own between clicks.
 */
public final class SpanEditClickListener implements View.OnClickListener {

    /**
     * The ObjectRef and IntRef fields are shared mutable holders. Writes made through them by
     * switchEvent are seen by every other listener holding the same refs.
     */
    public final ObjectRef $dispatchListener;

    public final BaseActivity context;
    /**
     * switchEvent receives these IntRef objects themselves, not their current ints, so it sees
     * whatever is in them at click time.
     */
    public final IntRef editType;
    public final IntRef eventIndex;
    public final LinearLayout llType;
    public final AppCompatAutoCompleteTextView etInput;
    public final EventTypeGrid3Adapter adapterType;
    public final RecyclerView rvType;
    public final TextView tvLimit;
    public final ImageView ivTypeArrow;
    public final EventTagAdapter adapterTag;
    public final TextView tvType;
    public final DataManager dataManager;
    /**
     * Both managers are only passed through to switchEvent; this class never calls them.
     */
    public final TimingManager timingManager;
    public final TextView tvHint;
    public final ImageView ivPre;
    public final DialogBuilder dialog;
    public final TextView tvAllIndex;
    public final ImageView ivNext;
    public final ImageView ivDelete;
    public final View llTiming;
    public final TextView tvSplit;
    public final TextView tvMergeNext;
    public final TextView tvMergePre;
    public final TextView tvTiming;
    /**
     * Like $event, this holder's element is looked up only when switchEvent runs, not when the
     * listener is built.
     */
    public final ObjectRef $timingRunnerListener;
    public final ImageView ivMore;
    public final TextView tvPreEnd;
    public final TextView tvOk;
    public final TextView tvAgain;
    public final TextView tvNextStart;
    public final TextView tvDuration;
    public final SpanTimePicker spanTimePicker;
    public final ObjectRef $event;
    public final View viewTopLine;

    /**
     * The parameter order matches neither the field order nor the switchEvent argument order, so
     * match arguments by name when adding a capture. Every parameter is stored without checks; a
     * null surfaces only at the first click.
     */
    public SpanEditClickListener(View viewTopLine, View llTiming, ImageView ivTypeArrow, ImageView ivPre, ImageView ivNext, ImageView ivDelete, ImageView ivMore, LinearLayout llType, TextView tvDuration, TextView tvType, TextView tvLimit, TextView tvAllIndex, TextView tvSplit,
                                 TextView tvMergeNext, TextView tvMergePre, TextView tvOk, TextView tvAgain, TextView tvPreEnd, TextView tvNextStart, TextView tvTiming, TextView tvHint, AppCompatAutoCompleteTextView etInput, RecyclerView rvType,
                                 BaseActivity baseActivity, DialogBuilder dialog,
                                 IntRef eventIndex, IntRef editType, ObjectRef dispatchListener,
                                 ObjectRef event, ObjectRef timingRunnerListener, EventTypeGrid3Adapter adapterType, EventTagAdapter adapterTag,
                                 DataManager dataManager, TimingManager timingManager, SpanTimePicker spanTimePicker) {
        // The assignments, the null checks in onClick and the switchEvent arguments all follow one
        // order. Keeping the three lists aligned makes a missing or swapped value easy to spot.
        this.dataManager = dataManager;
        this.$dispatchListener = dispatchListener;
        this.context = baseActivity;
        this.$event = event;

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
        this.editType = editType;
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
        this.$timingRunnerListener = timingRunnerListener;

        this.tvHint = tvHint;

        this.dialog = dialog;
    }

    /**
     * Runs on every click: all the checks repeat each time, and switchEvent is called
     * synchronously on the thread that delivers the click, which for View clicks is the main
     * thread.
     */
    @Override
    public final void onClick(View v) {
        // Each captured value is checked before the switch, so a null capture fails here with its
        // own name rather than somewhere deep inside switchEvent.
        Intrinsics.checkNotNullParameter(this.dataManager, "$dataManager");
        // Because the checks run one after another, only the first null field is reported; any
        // later nulls stay hidden until that one is resolved.
        Intrinsics.checkNotNullParameter(this.$dispatchListener, "$dispatchListener");
        Intrinsics.checkNotNullParameter(this.context, "$context");
        Intrinsics.checkNotNullParameter(this.$event, "$event");
        Intrinsics.checkNotNullParameter(this.spanTimePicker, "$spanTimePicker");
        Intrinsics.checkNotNullParameter(this.tvDuration, "$tvDuration");
        Intrinsics.checkNotNullParameter(this.adapterType, "$adapterType");
        Intrinsics.checkNotNullParameter(this.llType, "$llType");
        Intrinsics.checkNotNullParameter(this.tvType, "$tvType");
        Intrinsics.checkNotNullParameter(this.rvType, "$rvType");
        Intrinsics.checkNotNullParameter(this.ivTypeArrow, "$ivTypeArrow");
        Intrinsics.checkNotNullParameter(this.adapterTag, "$adapterTag");
        Intrinsics.checkNotNullParameter(this.etInput, "$etInput");
        Intrinsics.checkNotNullParameter(this.tvLimit, "$tvLimit");
        Intrinsics.checkNotNullParameter(this.eventIndex, "$eventIndex");
        Intrinsics.checkNotNullParameter(this.editType, "$editType");
        Intrinsics.checkNotNullParameter(this.timingManager, "$timingManager");
        Intrinsics.checkNotNullParameter(this.tvAllIndex, "$tvAllIndex");
        Intrinsics.checkNotNullParameter(this.ivPre, "$ivPre");
        Intrinsics.checkNotNullParameter(this.ivNext, "$ivNext");
        Intrinsics.checkNotNullParameter(this.tvSplit, "$tvSplit");
        Intrinsics.checkNotNullParameter(this.tvMergeNext, "$tvMergeNext");
        Intrinsics.checkNotNullParameter(this.tvMergePre, "$tvMergePre");
        Intrinsics.checkNotNullParameter(this.viewTopLine, "$viewTopLine");
        Intrinsics.checkNotNullParameter(this.ivDelete, "$ivDelete");
        Intrinsics.checkNotNullParameter(this.ivMore, "$ivMore");
        Intrinsics.checkNotNullParameter(this.llTiming, "$llTiming");
        Intrinsics.checkNotNullParameter(this.tvOk, "$tvOk");
        Intrinsics.checkNotNullParameter(this.tvAgain, "$tvAgain");
        Intrinsics.checkNotNullParameter(this.tvPreEnd, "$tvPreEnd");
        Intrinsics.checkNotNullParameter(this.tvNextStart, "$tvNextStart");
        Intrinsics.checkNotNullParameter(this.tvTiming, "$tvTiming");
        Intrinsics.checkNotNullParameter(this.$timingRunnerListener, "$timingRunnerListener");
        Intrinsics.checkNotNullParameter(this.tvHint, "$tvHint");
        Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
        // The literals 2, 3, 1, 0 and false are fixed arguments for this particular button. Other
        // listeners may call switchEvent with different values, so keep these positions aligned
        // with its parameter order.
        EventEditDialog.switchEvent(this.dataManager, this.$dispatchListener, this.context, this.$event, this.spanTimePicker, tvDuration, adapterType, llType, tvType, rvType, ivTypeArrow, adapterTag, etInput, tvLimit, eventIndex, editType, timingManager, 2, 3, 1, tvAllIndex, ivPre, ivNext, 0, tvSplit, tvMergeNext, tvMergePre, viewTopLine, ivDelete, ivMore, llTiming, tvOk, tvAgain, tvPreEnd, tvNextStart, tvTiming, $timingRunnerListener, tvHint, dialog, false);
    }
}
