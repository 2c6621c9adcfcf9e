package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event3.EventTypeGridAdapter;
import common.AppUtils;
import dialogs.DialogHolder;
import functions.Function1;
import app.error.Unit;
import app.model.EventTypeItem;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Switches the event-type picker between list and grid layout, and keeps the choice in
 * preferences.
 */
public final class GridToggleClickListener extends LambdaBase implements Function1<View, Unit> {
    public final EventTypeItem event;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager linearLayoutManager;
    public final RecyclerView.Adapter adapter;
    public final DialogHolder dialog;
    public final TextView tvToggle;
    public final ImageView ivToggle;
    public final GridLayoutManager gridLayoutManager;
    public final EventTypeGridAdapter typeAdapter;

    public GridToggleClickListener(EventTypeItem eventTypeItem, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, RecyclerView.Adapter adapter, DialogHolder dialogHolder, TextView textView, ImageView imageView, GridLayoutManager gridLayoutManager, EventTypeGridAdapter eventTypeGridAdapter) {
        super(1);
        this.event = eventTypeItem;
        this.recyclerView = recyclerView;
        this.linearLayoutManager = linearLayoutManager;
        this.adapter = adapter;
        this.dialog = dialogHolder;
        this.tvToggle = textView;
        this.ivToggle = imageView;
        this.gridLayoutManager = gridLayoutManager;
        this.typeAdapter = eventTypeGridAdapter;
    }

    @Override // functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Flips the stored flag, which defaults to 0. A stored 0 becomes 1, and any other value
        // becomes 0.
        AppUtils.putPref(((Number) AppUtils.getPref(0, "dialog_event_type_list_grid")).intValue() == 0 ? 1 : 0, "dialog_event_type_list_grid");
        // Re-apply the layout after the flag is written, because applyListLayout is expected to
        // read the new value.
        EventTypePickerConfigurator.applyListLayout(event, recyclerView, linearLayoutManager, adapter, dialog, tvToggle, ivToggle, gridLayoutManager, typeAdapter);
        return Unit.INSTANCE;
    }
}
