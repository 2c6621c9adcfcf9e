/*
 * Handles the delete control of an event editing dialog by showing a confirmation prompt with a
 * delete title at gravity 80. The class only carries context: it captures the dialog's views,
 * shared holders and managers so that a TaskNavigateAction can be built from all of them and
 * handed to the prompt. The IntRef and ObjectRef holders are passed by reference, so the action
 * works on the same live values the rest of the dialog uses, not on copies taken at click time.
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
import app.dialog2.DialogBuilder;
import app.model.Event;
import app.event3.EventTypeGrid3Adapter;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import eventtag.EventTagAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ConfirmDeleteClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final TextView $actualView;
    public final EventTagAdapter $adapter;
    public final View $bg;
    public final View $block;
    public final ImageView $cancelArrow;
    public final ImageView $checkIcon;
    /**
     * A mutable holder for a deferred completion action, shared with the dialog that built this
     * listener; whatever it holds when the action runs is what counts.
     */
    public final ObjectRef<Function0<Unit>> $completeAction;
    public final TextView $completeView;
    public final DataManager $db;
    public final LinearLayout $descPrefix;
    public final RecyclerView $dropdown;
    public final TextView $endDate;
    public final TextView $endPrefix;
    public final AppCompatAutoCompleteTextView $et;
    public final TextView $headView;
    public final BaseActivity $host;
    public final ImageView $markView;
    public final ImageView $moreIcon;
    /**
     * A mutable Event holder shared by reference; later changes to its element by other callbacks
     * are visible to the action this listener builds.
     */
    public final ObjectRef<Event> $origin;
    /**
     * A holder for another deferred action, shared the same way as $completeAction.
     */
    public final ObjectRef<Function0<Unit>> $pendingAction;
    public final SpanTimePicker $pickerSpan;
    /**
     * Int holders passed through unchanged; their meaning is set by the code that fills them, and
     * the action receives the holders themselves, not their current values.
     */
    public final IntRef $pos3;
    public final EventTypeGrid3Adapter $session;
    public final TextView $startDate;
    public final TextView $startPrefix;
    public final TimingManager $timer;
    public final TextView $title;
    public final TextView $todayTag;
    public final TextView $total;
    public final TextView $txtRemark;
    public final TextView $typeView;
    public final IntRef $typeView3;
    public final DialogBuilder $this_config;
    public final ImageView $typeIcon;

    /**
     * Arguments bind to fields only by position. The twelve TextViews and five ImageViews share
     * types, so a call site that swaps two of them compiles and silently wires the wrong views.
     */
    public ConfirmDeleteClick(View view, View view2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, RecyclerView recyclerView, BaseActivity baseActivity, DialogBuilder dialogBuilder, IntRef intHolder, IntRef intHolder2, ObjectRef objectRef, ObjectRef objectRef2, ObjectRef objectRef3, EventTypeGrid3Adapter eventTypeGrid3Adapter, EventTagAdapter eventTagAdapter, DataManager dataManager, TimingManager timingManager, SpanTimePicker spanTimePicker) {
        super(1);
        this.$block = view;
        this.$bg = view2;
        this.$typeIcon = imageView;
        this.$cancelArrow = imageView2;
        this.$checkIcon = imageView3;
        this.$moreIcon = imageView4;
        this.$markView = imageView5;
        this.$descPrefix = linearLayout;
        this.$typeView = textView;
        this.$actualView = textView2;
        this.$title = textView3;
        this.$startPrefix = textView4;
        this.$startDate = textView5;
        this.$endPrefix = textView6;
        this.$endDate = textView7;
        this.$total = textView8;
        this.$todayTag = textView9;
        this.$completeView = textView10;
        this.$txtRemark = textView11;
        this.$headView = textView12;
        this.$et = appCompatAutoCompleteTextView;
        this.$dropdown = recyclerView;
        this.$host = baseActivity;
        this.$this_config = dialogBuilder;
        this.$pos3 = intHolder;
        this.$typeView3 = intHolder2;
        this.$origin = objectRef;
        this.$pendingAction = objectRef2;
        this.$completeAction = objectRef3;
        this.$session = eventTypeGrid3Adapter;
        this.$adapter = eventTagAdapter;
        this.$db = dataManager;
        this.$timer = timingManager;
        this.$pickerSpan = spanTimePicker;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The four leading numbers (2, 3, 1, 0) and every following argument must match
        // TaskNavigateAction's constructor order, and 224 is the last argument to
        // showConfirmDialog. This method deletes nothing itself: it passes the action to
        // showConfirmDialog instead of invoking it.
        AppUtils.showConfirmDialog(this.$host, 80, "删除", "确认要删除吗？", "确认", null, null, new TaskNavigateAction(2, 3, 1, 0, this.$block, this.$bg, this.$typeIcon, this.$cancelArrow, this.$checkIcon, this.$moreIcon, this.$markView, this.$descPrefix, this.$typeView, this.$actualView, this.$title, this.$startPrefix, this.$startDate, this.$endPrefix, this.$endDate, this.$total, this.$todayTag, this.$completeView, this.$txtRemark, this.$headView, this.$et, this.$dropdown, this.$host, this.$this_config, this.$pos3, this.$typeView3, this.$origin, this.$pendingAction, this.$completeAction, this.$session, this.$adapter, this.$db, this.$timer, this.$pickerSpan), 224);
        return Unit.INSTANCE;
    }
}
