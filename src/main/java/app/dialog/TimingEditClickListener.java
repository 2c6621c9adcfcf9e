/*
 * Handles a click in the timing edit dialog by opening an event-type chooser. When the shared
 * editType holds 2, it opens AppUtils.showEventTypePicker with a DismissAction on the dialog and
 * stops. Otherwise it opens AppUtils.showEventTypeDialog with a TaskDetailUpdater that receives
 * nearly every captured view, ref, adapter and manager. The listener's fields hold no values of
 * their own to compute with; they carry these objects through to one of the two calls.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import common.AppUtils;
import app.event3.EventTypeGrid3Adapter;
import eventtag.EventTagAdapter;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class TimingEditClickListener implements View.OnClickListener {

    /**
     * A shared IntRef read at click time, so changing editType after construction changes which
     * branch a later click takes.
     */
    public final IntRef editType$inlined;
    /**
     * The activity is passed to both chooser calls and also to the updater.
     */
    public final BaseActivity context$inlined;
    /**
     * Used only in the editType 2 branch; the other branch does not pass the dialog on.
     */
    public final DialogBuilder dialog$inlined;
    /**
     * event, dispatchListener and timingRunnerListener are ObjectRef boxes, so the updater gets
     * the holders themselves and sees whatever values they contain when it runs.
     */
    public final ObjectRef event$inlined;
    public final DataManager dataManager$inlined;
    public final ObjectRef dispatchListener$inlined;
    public final SpanTimePicker spanTimePicker$inlined;
    public final TextView tvDuration$inlined;
    /**
     * The type and tag adapters, like the views, are passed on to the updater as they are; this
     * listener calls nothing on them.
     */
    public final EventTypeGrid3Adapter adapterType$inlined;
    public final LinearLayout llType$inlined;
    public final TextView tvType$inlined;
    public final RecyclerView rvType$inlined;
    public final ImageView ivTypeArrow$inlined;
    public final EventTagAdapter adapterTag$inlined;
    public final AppCompatAutoCompleteTextView etInput$inlined;
    public final TextView tvLimit$inlined;
    /**
     * Another shared IntRef handed to the updater, like editType.
     */
    public final IntRef eventIndex$inlined;
    public final TimingManager timingManager$inlined;
    public final TextView tvAllIndex$inlined;
    public final ImageView ivPre$inlined;
    public final ImageView ivNext$inlined;
    public final TextView tvSplit$inlined;
    public final TextView tvMergeNext$inlined;
    public final TextView tvMergePre$inlined;
    public final View viewTopLine$inlined;
    public final ImageView ivDelete$inlined;
    public final ImageView ivMore$inlined;
    public final View llTiming$inlined;
    public final TextView tvOk$inlined;
    public final TextView tvAgain$inlined;
    public final TextView tvPreEnd$inlined;
    public final TextView tvNextStart$inlined;
    public final TextView tvTiming$inlined;
    public final ObjectRef timingRunnerListener$inlined;

    /**
     * Parameters run in a different order from the fields. TaskDetailUpdater takes them almost in
     * this parameter order, but without the dialog and with eventIndex before editType; both are
     * IntRef, so a swap there would still compile.
     */
    public TimingEditClickListener(
            View viewTopLine, View llTiming, ImageView ivTypeArrow, ImageView ivPre,
            ImageView ivNext, ImageView ivDelete, ImageView ivMore,
            LinearLayout llType, TextView tvDuration, TextView tvType,
            TextView tvLimit, TextView tvAllIndex, TextView tvSplit,
            TextView tvMergeNext, TextView tvMergePre, TextView tvOk,
            TextView tvAgain, TextView tvPreEnd, TextView tvNextStart,
            TextView tvTiming, AppCompatAutoCompleteTextView etInput,
            RecyclerView rvType, BaseActivity context, DialogBuilder dialog,
            IntRef editType, IntRef eventIndex, ObjectRef event,
            ObjectRef dispatchListener, ObjectRef timingRunnerListener,
            EventTypeGrid3Adapter adapterType, EventTagAdapter adapterTag,
            DataManager dataManager, TimingManager timingManager,
            SpanTimePicker spanTimePicker) {

        this.editType$inlined = editType;
        this.context$inlined = context;
        this.dialog$inlined = dialog;
        this.event$inlined = event;
        this.dataManager$inlined = dataManager;
        this.dispatchListener$inlined = dispatchListener;
        this.spanTimePicker$inlined = spanTimePicker;
        this.tvDuration$inlined = tvDuration;
        this.adapterType$inlined = adapterType;
        this.llType$inlined = llType;
        this.tvType$inlined = tvType;
        this.rvType$inlined = rvType;
        this.ivTypeArrow$inlined = ivTypeArrow;
        this.adapterTag$inlined = adapterTag;
        this.etInput$inlined = etInput;
        this.tvLimit$inlined = tvLimit;
        this.eventIndex$inlined = eventIndex;
        this.timingManager$inlined = timingManager;
        this.tvAllIndex$inlined = tvAllIndex;
        this.ivPre$inlined = ivPre;
        this.ivNext$inlined = ivNext;
        this.tvSplit$inlined = tvSplit;
        this.tvMergeNext$inlined = tvMergeNext;
        this.tvMergePre$inlined = tvMergePre;
        this.viewTopLine$inlined = viewTopLine;
        this.ivDelete$inlined = ivDelete;
        this.ivMore$inlined = ivMore;
        this.llTiming$inlined = llTiming;
        this.tvOk$inlined = tvOk;
        this.tvAgain$inlined = tvAgain;
        this.tvPreEnd$inlined = tvPreEnd;
        this.tvNextStart$inlined = tvNextStart;
        this.tvTiming$inlined = tvTiming;
        this.timingRunnerListener$inlined = timingRunnerListener;
    }

    @Override
    public final void onClick(View view) {
        // Any other value of editType falls through to the type dialog below.
        if (this.editType$inlined.element == 2) {
            // The trailing 2 is passed straight to AppUtils.showEventTypePicker along with a null
            // second argument; DismissAction receives the dialog so it can act on it.
            AppUtils.showEventTypePicker(
                    this.context$inlined,
                    null,
                    new DismissAction(this.dialog$inlined),
                    2
            );
            // Returning here keeps the type dialog below from opening as well.
            return;
        }

        // The updater receives the refs themselves rather than their current values, so it and
        // this listener keep sharing editType, eventIndex and the ObjectRef contents.
        AppUtils.showEventTypeDialog(
                this.context$inlined,
                null,
                false,
                null,
                null,
                new TaskDetailUpdater(
                        2,
                        3,
                        1,
                        0,
                        this.viewTopLine$inlined,
                        this.llTiming$inlined,
                        this.ivTypeArrow$inlined,
                        this.ivPre$inlined,
                        this.ivNext$inlined,
                        this.ivDelete$inlined,
                        this.ivMore$inlined,
                        this.llType$inlined,
                        this.tvDuration$inlined,
                        this.tvType$inlined,
                        this.tvLimit$inlined,
                        this.tvAllIndex$inlined,
                        this.tvSplit$inlined,
                        this.tvMergeNext$inlined,
                        this.tvMergePre$inlined,
                        this.tvOk$inlined,
                        this.tvAgain$inlined,
                        this.tvPreEnd$inlined,
                        this.tvNextStart$inlined,
                        this.tvTiming$inlined,
                        this.etInput$inlined,
                        this.rvType$inlined,
                        this.context$inlined,
                        this.eventIndex$inlined,
                        this.editType$inlined,
                        this.event$inlined,
                        this.dispatchListener$inlined,
                        this.timingRunnerListener$inlined,
                        this.adapterType$inlined,
                        this.adapterTag$inlined,
                        this.dataManager$inlined,
                        this.timingManager$inlined,
                        this.spanTimePicker$inlined
                ),
                62
        );
    }
}
