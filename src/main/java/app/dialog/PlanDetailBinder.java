/*
 * Callback run with an Event. If the event is null it dismisses the dialog. Otherwise it passes
 * the event, together with every captured view, holder, adapter and manager, to
 * EventEditDialog.bindEventViews, which fills the edit dialog. The class only carries state and
 * holds no logic beyond the null check. The IntRef and ObjectRef holders are shared objects, so a
 * change made through them is visible to every other code that holds the same holder.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.manager.DataManager;
import app.manager.TimingManager;
import app.ui.BaseActivity;
import eventtag.EventTagAdapter;
import me.selvinix.solitude.widget.datepicker.SpanTimePicker;
import kotlin.Unit;
import app.model.Event;
import app.dialog2.DialogBuilder;
import app.event3.EventTypeGrid3Adapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlanDetailBinder extends Lambda implements Function1 {
    public final DialogBuilder dialog;
    public final ObjectRef<Event> planHolder;
    public final SpanTimePicker spanTimePicker;
    public final TextView titleView;
    public final EventTypeGrid3Adapter scheduler;
    public final LinearLayout selectorGroup;
    public final TextView secondaryLabel;
    public final RecyclerView listView;
    public final ImageView iconView;
    public final EventTagAdapter colorHelper;
    public final AppCompatAutoCompleteTextView inputView;
    public final TextView labelView;
    /**
     * Mutable int box, so the value can be changed both inside the binding and by code outside
     * this object.
     */
    public final IntRef startTimeRef;
    public final DataManager dataManager;
    /**
     * Mutable int box shared in the same way as startTimeRef.
     */
    public final IntRef hourOffsetRef;
    public final TimingManager timingManager;
    public final int spanUnit;
    public final int spanCount;
    public final int spanStep;
    public final TextView placeholder;
    public final ImageView upArrow;
    public final ImageView downArrow;
    public final int mode;
    public final TextView durationLabel;
    public final TextView countLabel;
    public final TextView noteLabel;
    public final View divider;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    public final View footer;
    public final TextView statusLabel;
    public final TextView detailLabel;
    public final TextView hintLabel;
    public final TextView tipLabel;
    public final BaseActivity listHelper;
    public final TextView summaryLabel;
    /**
     * Holds a replaceable action. Whatever the holder contains when it is read is the action used.
     */
    public final ObjectRef<Function0<Unit>> startHolder;
    /**
     * Replaceable action holder, read the same way as startHolder.
     */
    public final ObjectRef<Function0<Unit>> endHolder;

    /**
     * Parameters come in groups: plain views, image views, layout, text views, input, list,
     * activity, dialog, holders, then adapters, managers and picker. Many neighbours share a type,
     * so match arguments by name when calling.
     */
    public PlanDetailBinder(View divider, View footer, ImageView iconView, ImageView upArrow, ImageView downArrow,
            ImageView leftArrow, ImageView rightArrow, LinearLayout selectorGroup, TextView titleView,
            TextView secondaryLabel, TextView labelView, TextView placeholder, TextView durationLabel,
            TextView countLabel, TextView noteLabel, TextView statusLabel, TextView detailLabel, TextView hintLabel,
            TextView tipLabel, TextView summaryLabel, AppCompatAutoCompleteTextView inputView, RecyclerView listView,
            BaseActivity listHelper, DialogBuilder dialog, IntRef startTimeRef, IntRef hourOffsetRef,
            ObjectRef<Event> planHolder, ObjectRef<Function0<Unit>> startHolder, ObjectRef<Function0<Unit>> endHolder,
            EventTypeGrid3Adapter scheduler, EventTagAdapter colorHelper, DataManager dataManager,
            TimingManager timingManager, SpanTimePicker spanTimePicker) {
        super(1);
        this.dialog = dialog;
        this.planHolder = planHolder;
        this.spanTimePicker = spanTimePicker;
        this.titleView = titleView;
        this.scheduler = scheduler;
        this.selectorGroup = selectorGroup;
        this.secondaryLabel = secondaryLabel;
        this.listView = listView;
        this.iconView = iconView;
        this.colorHelper = colorHelper;
        this.inputView = inputView;
        this.labelView = labelView;
        this.startTimeRef = startTimeRef;
        this.dataManager = dataManager;
        this.hourOffsetRef = hourOffsetRef;
        this.timingManager = timingManager;
        // These four values are fixed here rather than passed in, so every instance sends
        // bindEventViews a span unit of 2, a span count of 3, a span step of 1 and a mode of 0.
        this.spanUnit = 2;
        this.spanCount = 3;
        this.spanStep = 1;
        this.placeholder = placeholder;
        this.upArrow = upArrow;
        this.downArrow = downArrow;
        this.mode = 0;
        this.durationLabel = durationLabel;
        this.countLabel = countLabel;
        this.noteLabel = noteLabel;
        this.divider = divider;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.footer = footer;
        this.statusLabel = statusLabel;
        this.detailLabel = detailLabel;
        this.hintLabel = hintLabel;
        this.tipLabel = tipLabel;
        this.listHelper = listHelper;
        this.summaryLabel = summaryLabel;
        this.startHolder = startHolder;
        this.endHolder = endHolder;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        // A null event closes the dialog, so no views are bound with missing data.
        if (event == null) {
            DialogBuilder.dismiss(this.dialog);
        } else {
            // The argument order here is the four constants, then views, then holders, then the
            // event, adapters, managers and picker. It differs from the constructor's order, so
            // check positions when editing, since many neighbouring arguments share a type and a
            // swap would still type-check.
            EventEditDialog.bindEventViews(this.spanUnit, this.spanCount, this.spanStep, this.mode,
                    this.divider, this.footer, this.iconView, this.upArrow, this.downArrow, this.leftArrow,
                    this.rightArrow, this.selectorGroup, this.titleView, this.secondaryLabel, this.labelView,
                    this.placeholder, this.durationLabel, this.countLabel, this.noteLabel, this.statusLabel,
                    this.detailLabel, this.hintLabel, this.tipLabel, this.summaryLabel, this.inputView, this.listView,
                    this.listHelper, this.startTimeRef, this.hourOffsetRef, this.planHolder, this.startHolder,
                    this.endHolder, event, this.scheduler, this.colorHelper, this.dataManager, this.timingManager,
                    this.spanTimePicker);
        }
        return Unit.INSTANCE;
    }
}
