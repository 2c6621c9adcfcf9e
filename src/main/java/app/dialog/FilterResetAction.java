/*
 * A click handler for the event edit dialog that forwards every captured view, adapter, manager
 * and mutable holder to EventEditDialog.shiftEvent with a final flag of false. FilterApplyAction
 * makes the same call with true, and that flag is the only difference between the two. The Ref
 * holders are shared with the dialog, so dates, the event and the callbacks are read when the
 * click happens rather than when the lambda is built.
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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.manager.DataManager;
import app.manager.TimingManager;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import app.model.Event;
import app.dialog2.DialogHolder;
import eventtag.EventTagAdapter;

public final class FilterResetAction extends Lambda implements Function1 {
    /**
     * Forwarded unchanged as shiftEvent's first argument.
     */
    public final int mode;
    /**
     * Shared mutable holders for the date range. shiftEvent reads their current contents.
     */
    public final Ref.IntRef startDate;
    public final DataManager dataManager;
    public final Ref.IntRef endDate;
    /**
     * The holder is passed, not the event, so shiftEvent can read or replace the event in place.
     */
    public final Ref.ObjectRef<Event> eventRef;
    /**
     * A holder, so the confirm callback can be set after construction and still be seen here.
     */
    public final Ref.ObjectRef<Function0<Unit>> onConfirm;
    public final BaseActivity repository;
    public final SpanTimePicker spanTimePicker;
    public final TextView tvStartTime;
    public final EventTypeGrid3Adapter viewModel;
    public final LinearLayout llFilterSpan;
    public final TextView tvEndTime;
    public final RecyclerView recyclerView;
    public final ImageView ivIcon;
    public final EventTagAdapter textWatcher;
    public final AppCompatAutoCompleteTextView etInput;
    public final TextView tvDuration;
    public final TimingManager adapter;
    public final TextView tvTitle;
    public final ImageView ivSun;
    public final ImageView ivCheck;
    public final TextView tvType;
    public final TextView tvRepeat;
    public final TextView tvCount;
    public final View viewSep;
    public final ImageView ivSave;
    public final ImageView ivDelete;
    public final View viewDivider;
    public final TextView tvOne;
    public final TextView tvTwo;
    public final TextView tvThree;
    public final TextView tvFour;
    public final TextView tvFive;
    /**
     * A holder, so a save callback assigned later is still the one passed on.
     */
    public final Ref.ObjectRef<Function0<Unit>> onSaved;

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument order must match shiftEvent's parameters. false is the only value that
        // differs from FilterApplyAction.
        EventEditDialog.shiftEvent(mode, startDate, dataManager, endDate, eventRef, onConfirm, repository, spanTimePicker, tvStartTime, viewModel, llFilterSpan, tvEndTime, recyclerView, ivIcon, textWatcher, etInput, tvDuration, adapter, tvTitle, ivSun, ivCheck, tvType, tvRepeat, tvCount, viewSep, ivSave, ivDelete, viewDivider, tvOne, tvTwo, tvThree, tvFour, tvFive, onSaved, false);
        return Unit.INSTANCE;
    }

    /**
     * Each field is filled from the parameter of the same name.
     */
    public FilterResetAction(int mode, Ref.IntRef startDate, DataManager dataManager, DialogHolder dialogHolder, Ref.IntRef endDate, Ref.ObjectRef eventRef, Ref.ObjectRef onConfirm, BaseActivity repository, SpanTimePicker spanTimePicker, TextView tvStartTime, EventTypeGrid3Adapter viewModel, LinearLayout llFilterSpan, TextView tvEndTime, RecyclerView recyclerView, ImageView ivIcon, EventTagAdapter textWatcher, AppCompatAutoCompleteTextView etInput, TextView tvDuration, TimingManager adapter, TextView tvTitle, ImageView ivSun, ImageView ivCheck, TextView tvType, TextView tvRepeat, TextView tvCount, View viewSep, ImageView ivSave, ImageView ivDelete, View viewDivider, TextView tvOne, TextView tvTwo, TextView tvThree, TextView tvFour, TextView tvFive, Ref.ObjectRef onSaved) {
        super(1);
        this.mode = mode;
        this.startDate = startDate;
        this.dataManager = dataManager;
        this.endDate = endDate;
        this.eventRef = eventRef;
        this.onConfirm = onConfirm;
        this.repository = repository;
        this.spanTimePicker = spanTimePicker;
        this.tvStartTime = tvStartTime;
        this.viewModel = viewModel;
        this.llFilterSpan = llFilterSpan;
        this.tvEndTime = tvEndTime;
        this.recyclerView = recyclerView;
        this.ivIcon = ivIcon;
        this.textWatcher = textWatcher;
        this.etInput = etInput;
        this.tvDuration = tvDuration;
        this.adapter = adapter;
        this.tvTitle = tvTitle;
        this.ivSun = ivSun;
        this.ivCheck = ivCheck;
        this.tvType = tvType;
        this.tvRepeat = tvRepeat;
        this.tvCount = tvCount;
        this.viewSep = viewSep;
        this.ivSave = ivSave;
        this.ivDelete = ivDelete;
        this.viewDivider = viewDivider;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.onSaved = onSaved;
    }
}
