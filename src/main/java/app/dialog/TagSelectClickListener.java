/*
 * On a click, opens a slide-animated tag selection dialog seeded with the tag adapter's current
 * data. It first builds a ReportPanelBinder from the whole editor state and hands it, with the
 * context and selection list, to TagEditorSetup. Fields are captured only to be forwarded into
 * that binder. The IntRef and ObjectRef holders are shared with the code that built this listener,
 * so values stored through them are visible on both sides.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.event3.EventTypeGrid3Adapter;
import app.ui.BaseActivity;
import kotlin.Unit;
import eventtag.EventTagAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.model.Event;
import app.dialog2.DialogBuilder;

public final class TagSelectClickListener extends Lambda<Unit> implements Function1<View, Unit> {

    /**
     * The ObjectRef parameters are raw but stored in typed fields. eventSupplier must hold an
     * Event and the other two a Function0, or reading an element fails with a ClassCastException.
     */
    public TagSelectClickListener(View viewDivider, View viewBottom, ImageView ivStartIcon, ImageView ivAddTag, ImageView ivDelete, ImageView ivCheck, ImageView ivClose, LinearLayout container, TextView tvStartTime, TextView tvDuration, TextView tvRemind, TextView tvTitle, TextView tvHint, TextView tvUnit, TextView tvLabel, TextView tvCount, TextView tvSubtitle, TextView tvNote, TextView tvTip, TextView tvFooter, AppCompatAutoCompleteTextView etTagInput, RecyclerView recyclerView, BaseActivity context, IntRef startPoint, IntRef endPoint, ObjectRef eventSupplier, ObjectRef confirmCallback, ObjectRef confirmListener, EventTypeGrid3Adapter itemAdapter, EventTagAdapter selectState, DataManager tagStore, TimingManager timeRange, SpanTimePicker timePicker) {
        super(1);
        this.viewDivider = viewDivider;
        this.viewBottom = viewBottom;
        this.ivStartIcon = ivStartIcon;
        this.ivAddTag = ivAddTag;
        this.ivDelete = ivDelete;
        this.ivCheck = ivCheck;
        this.ivClose = ivClose;
        this.container = container;
        this.tvStartTime = tvStartTime;
        this.tvDuration = tvDuration;
        this.tvRemind = tvRemind;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
        this.tvUnit = tvUnit;
        this.tvLabel = tvLabel;
        this.tvCount = tvCount;
        this.tvSubtitle = tvSubtitle;
        this.tvNote = tvNote;
        this.tvTip = tvTip;
        this.tvFooter = tvFooter;
        this.etTagInput = etTagInput;
        this.recyclerView = recyclerView;
        this.context = context;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.eventSupplier = eventSupplier;
        this.confirmCallback = confirmCallback;
        this.confirmListener = confirmListener;
        this.itemAdapter = itemAdapter;
        this.selectState = selectState;
        this.tagStore = tagStore;
        this.timeRange = timeRange;
        this.timePicker = timePicker;
    }

    public final View viewDivider;
    public final View viewBottom;
    public final ImageView ivStartIcon;
    public final ImageView ivAddTag;
    public final ImageView ivDelete;
    public final ImageView ivCheck;
    public final ImageView ivClose;
    public final LinearLayout container;
    public final TextView tvStartTime;
    public final TextView tvDuration;
    public final TextView tvRemind;
    public final TextView tvTitle;
    public final TextView tvHint;
    public final TextView tvUnit;
    public final TextView tvLabel;
    public final TextView tvCount;
    public final TextView tvSubtitle;
    public final TextView tvNote;
    public final TextView tvTip;
    public final TextView tvFooter;
    public final AppCompatAutoCompleteTextView etTagInput;
    public final RecyclerView recyclerView;
    public final BaseActivity context;
    public final IntRef startPoint;
    public final IntRef endPoint;
    public final ObjectRef<Event> eventSupplier;
    public final ObjectRef<Function0<Unit>> confirmCallback;
    public final ObjectRef<Function0<Unit>> confirmListener;
    public final EventTypeGrid3Adapter itemAdapter;
    public final EventTagAdapter selectState;
    public final DataManager tagStore;
    public final TimingManager timeRange;
    public final SpanTimePicker timePicker;

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Read at click time, so it reflects the adapter's tags at that moment; the list is passed
        // on as returned, with no copy made here.
        List selectList = this.selectState.getData();
        // The four leading ints are fixed at 2, 3, 1 and 0 here, whereas EventCreateAction
        // receives its four from the caller. eventSupplier sits where that class passes
        // eventHolder, just before confirmCallback.
        ReportPanelBinder binder = new ReportPanelBinder(2, 3, 1, 0, this.viewDivider, this.viewBottom, this.ivStartIcon,
                this.ivAddTag, this.ivDelete, this.ivCheck, this.ivClose, this.container, this.tvStartTime, this.tvDuration,
                this.tvRemind, this.tvTitle, this.tvHint, this.tvUnit, this.tvLabel, this.tvCount, this.tvSubtitle,
                this.tvNote, this.tvTip, this.tvFooter, this.etTagInput, this.recyclerView, this.context, this.startPoint,
                this.endPoint, this.eventSupplier, this.confirmCallback, this.confirmListener, this.itemAdapter, this.selectState,
                this.tagStore, this.timeRange, this.timePicker);
        // These checks throw if the context or the selection list is null, before any dialog
        // object is created.
        Intrinsics.checkNotNullParameter(this.context, "context");
        Intrinsics.checkNotNullParameter(selectList, "selectList_");
        DialogBuilder dialog = new DialogBuilder(this.context);
        // Configured before covert and show, so the animation settings are in place when the
        // dialog first appears.
        dialog.config(ConfigSlideAnimation.INSTANCE);
        // TagEditorSetup receives the binder, so the editor state gathered above travels into the
        // new dialog.
        dialog.covert(R.layout.dialog_event_tag_select, new TagEditorSetup(this.context, selectList, binder));
        dialog.show();
        return Unit.INSTANCE;
    }
}
