/*
 * Single listener class whose `kind` field selects, for each callback, what it does to the one
 * `target` object. Image-available events pass the newest image to a completer. Resolving a
 * completer chains a CameraX shutdown after initialisation. List, child-view and wheel-picker
 * callbacks update the screens, adapters and calendars of several activities and views. Each
 * method handles only the kinds it checks for, and every other kind goes to its default branch.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.camera.core.CameraX;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.List;

import util.ColorUtils;
import app.dialog2.DialogBuilder;
import app.event4.BusEvent;
import app.dialog.AnalysisConfig;
import app.dialog.AnalysisTimeFilterDialog;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.action.ActionFolderActivity;
import me.selvinix.solitude.feature.action.ActionFolderEditActivity;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;
import me.selvinix.solitude.feature.analysis.FilterUpdateCallback;
import me.selvinix.solitude.feature.color.ColorSetActivity;
import me.selvinix.solitude.feature.data.DataActivityGoogle;
import me.selvinix.solitude.feature.event.EventEditActivity;
import me.selvinix.solitude.feature.notification.NotificationActivity;
import me.selvinix.solitude.feature.plan.PlanDetailActivity;
import me.selvinix.solitude.feature.plan.PlanDetailEventActivity;
import me.selvinix.solitude.feature.plan.PlanView;
import me.selvinix.solitude.feature.user.vip.VipActivity2;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;
import me.selvinix.solitude.widget.wheelview.DatePickerView;
import me.selvinix.solitude.widget.wheelview.TimePickerView2;
import me.selvinix.solitude.widget.wheelview.WheelView;
import app.model.Category;
import app.model.EventFilter;
import app.model.EventTypeItem;
import app.model.Message;
import app.model.Plan;
import app.model.Product;
import app.model.Punch;
import app.model.UserInfo;
import app.manager.UserManager;
import common.AppUtils;
import ui.ViewUtils;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

public final class DispatchListener implements CallbackToFutureAdapter.Resolver,
        OnItemClickListener, OnItemChildClickListener, WheelView.OnItemSelectedListener,
        ImageReaderProxy.OnImageAvailableListener {
    public final int kind;
    /**
     * Its type depends on the method and kind, and a mismatch fails the cast with
     * ClassCastException.
     */
    public final Object target;

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        // Only kind 0 is handled here; any other kind returns without touching the reader.
        switch (kind) {
            case 0:
                {
                    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                    try {
                        // A null image and an IllegalStateException from the reader both end the
                        // future with an exception instead of leaving it pending.
                        ImageProxy image = reader.acquireLatestImage();
                        if (image != null) {
                            // set returns false when the future is already completed or cancelled;
                            // the image then has no receiver, so it is closed here to free the
                            // reader's buffer.
                            if (!completer.set(image)) {
                                image.close();
                            }
                        } else {
                            completer.setException(new IllegalStateException("Unable to acquire image"));
                        }
                    } catch (IllegalStateException e) {
                        completer.setException(e);
                    }
                    return;
                }
        }
    }

    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Ignores kind; the target must be the CameraX instance.
        CameraX cameraX = (CameraX) this.target;
        // The instance lock orders this listener against other initialise or shutdown calls.
        synchronized (cameraX) {
            // The listener runs once initialisation finishes, whether it succeeded or failed.
            // Shutdown therefore never starts before initialisation ends, and propagate makes the
            // returned future take shutdown's result.
            cameraX.getInitializeFuture().addListener(() -> Futures.propagate(cameraX.shutdown(), completer), CameraXExecutors.directExecutor());
            return "CameraX shutdown";
        }
    }

    /**
     * Not an interface callback and ignores kind; the target must be a DataActivityGoogle. It
     * hides the loading view and reloads data before it expands the group, shows the hint and
     * refreshes the adapter, then posts an event on the default EventBus.
     */
    public void onFinish() {
        DataActivityGoogle activity = (DataActivityGoogle) this.target;
        activity.hideLoading();
        activity.loadData();
        // Expands the group at index 1, so the list must hold at least two groups or get throws.
        activity.getGroups().get(1).expanded = true;
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.ll_hint);
        ViewUtils.setVisible(layout, true);
        activity.adapter.notifyDataSetChanged();
        BusEvent event = new BusEvent(7, 0, null, 6, null);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Kinds 5, 9, 11 and 12 have their own branches; every other kind treats the target as
        // VipActivity2.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5:
                {
                    ActionFolderActivity activity = (ActionFolderActivity) target;
                    // Reads the item from the activity's own adapter, not from the adapter
                    // argument.
                    Category folder = (Category) activity.getAdapter().getItem(position);
                    Intent intent = new Intent(activity, ActionFolderEditActivity.class);
                    intent.putExtra("entity", folder);
                    activity.startActivity(intent);
                    return;
                }
            case 9:
                {
                    EventEditActivity activity = (EventEditActivity) target;
                    EventEditActivity.EventTypeAdapter typeAdapter = activity.typeAdapter;
                    // Stores the tapped type as the selection, then redraws the list so the
                    // highlight moves.
                    typeAdapter.selectedType = (EventTypeItem) typeAdapter.getItem(position);
                    typeAdapter.notifyDataSetChanged();
                    return;
                }
            case 11:
                {
                    NotificationActivity activity = (NotificationActivity) target;
                    Message message = (Message) adapter.getItem(position);
                    String toWhere = message.getToWhere();
                    UserInfo user = UserManager.chartManager.getInstance().currentUser;
                    // The dialog opens only for messages addressed to the current user. With no
                    // user signed in, toWhere is compared with null, so only a message whose
                    // toWhere is null matches.
                    if (Intrinsics.areEqual(toWhere, user != null ? user.getUuid() : null)) {
                        AppUtils.showListDialog(activity, new String[]{"\u5220\u9664"},
                                new NotificationActivity.NotificationItemClickHandler(activity, message));
                    }
                    return;
                }
            case 12:
                {
                    PlanView planView = (PlanView) target;
                    Plan plan = (Plan) planView.getAdapter().getItem(position);
                    int planType = plan.getPlanType();
                    Context context = planView.getContext();
                    // Plan type 1 opens PlanDetailActivity with the extra key "entity_id"; any
                    // other type opens PlanDetailEventActivity with the different key "entityId".
                    if (planType == 1) {
                        String localId = plan.getLocalId();
                        Intent intent = new Intent(context, PlanDetailActivity.class);
                        intent.putExtra("entity_id", localId);
                        context.startActivity(intent);
                    } else {
                        String localId = plan.getLocalId();
                        Intent intent = new Intent(context, PlanDetailEventActivity.class);
                        intent.putExtra("entityId", localId);
                        context.startActivity(intent);
                    }
                    return;
                }
            default:
                {
                    VipActivity2 activity = (VipActivity2) target;
                    VipActivity2.GoodsAdapter productAdapter = activity.getGoodsAdapter();
                    // Marks the tapped product as selected, then redraws the list to show the new
                    // selection.
                    productAdapter.setSelectedGood((Product) activity.getGoodsAdapter().getItem(position));
                    productAdapter.notifyDataSetChanged();
                    Product selected = activity.getGoodsAdapter().getSelectedGood();
                    return;
                }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Kind 6 handles the analysis filter list; every other kind treats the target as
        // ColorSetActivity.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6:
                {
                    AnalysisEditActivity activity = (AnalysisEditActivity) target;
                    EventFilter filter = (EventFilter) activity.getFilterAdapter().getItem(position);
                    int id = view.getId();
                    // A tap on the delete icon removes the filter; a tap on the container opens
                    // the filter dialog, whose callback is given the position; taps on any other
                    // view id do nothing.
                    if (id != R.id.iv_delete) {
                        if (id == R.id.ll_container) {
                            FilterUpdateCallback callback = new FilterUpdateCallback(activity, position);
                            DialogBuilder dialog = new DialogBuilder(activity);
                            dialog.config(new AnalysisConfig(activity));
                            dialog.covert(R.layout.dialog_filter, new AnalysisTimeFilterDialog(activity, callback, filter));
                            dialog.show();
                        }
                    } else {
                        activity.getFilterAdapter().removeAt(position);
                        // Runs after removeAt, so the JSON stored on the entity leaves out the
                        // deleted filter before the chart is redrawn.
                        activity.getEntity().setFilters(new Gson().toJson(activity.getFilterAdapter().getData()));
                        activity.refreshChart();
                    }
                    return;
                }
            default:
                {
                    ColorSetActivity activity = (ColorSetActivity) target;
                    int id = view.getId();
                    if (id != R.id.iv_setting) {
                        if (id == R.id.ll_root) {
                            String selectedColor = activity.colorSetAdapter.selectedColor;
                            // With no colour selected in the colour-set adapter the tap does
                            // nothing. Otherwise the chosen colour replaces the entry at this
                            // position, and both the colour list and the level list are redrawn.
                            if (selectedColor != null) {
                                activity.colorValues.set(position, selectedColor);
                                activity.colorAdapter.notifyDataSetChanged();
                                activity.levelAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Saves the edited position in editingIndex before the picker opens. The
                        // picker starts from that entry's current colour, with presets off and the
                        // alpha slider on.
                        activity.editingIndex = position;
                        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                        builder.dialogType = 1;
                        builder.allowPresets = false;
                        builder.color = ColorUtils.parseColor(activity.colorValues.get(position));
                        builder.showAlphaSlider = true;
                        builder.show(activity);
                    }
                    return;
                }
        }
    }

    @Override
    public void onItemSelected(Object item, int index) {
        // The Calendar fields used are 5 (DAY_OF_MONTH), 1 (YEAR) and 12 (MINUTE). A selected item
        // that is not a numeric string makes parseInt throw NumberFormatException.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 14:
                {
                    DatePickerView picker = (DatePickerView) target;
                    String year = (String) item;
                    int day = picker.calendar.get(5);
                    // The day is dropped to 1 before the year changes, so a lenient calendar
                    // cannot roll into the next month. For example, 29 February 2024 with year
                    // 2023 becomes 1 February 2023, the month maximum is 28, and the day is set to
                    // min(29, 28) = 28.
                    picker.calendar.set(5, 1);
                    Calendar calendar = picker.calendar;
                    calendar.set(1, Integer.parseInt(year));
                    // keep the day within the length of the newly selected month
                    int actualMaximum = picker.calendar.getActualMaximum(5);
                    int newDay = day > actualMaximum ? actualMaximum : day;
                    picker.calendar.set(5, newDay);
                    // Months are rebuilt before days, because the day range depends on the month
                    // and year just set.
                    picker.updateMonths();
                    picker.updateDays();
                    return;
                }
            case 15:
                {
                    TimePickerView2 picker = (TimePickerView2) target;
                    String minute = (String) item;
                    Calendar calendar = picker.calendar;
                    // Sets the minute from the selected item, then notifies the picker's listener;
                    // the default branch does exactly the same.
                    calendar.set(12, Integer.parseInt(minute));
                    picker.notifySelected();
                    return;
                }
            default:
                {
                    TimePickerView2 picker = (TimePickerView2) target;
                    String minute = (String) item;
                    Calendar calendar = picker.calendar;
                    calendar.set(12, Integer.parseInt(minute));
                    picker.notifySelected();
                    return;
                }
        }
    }

    public DispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
