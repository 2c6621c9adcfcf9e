/*
 * Click handler that flips a stored list-or-grid preference for the event-type picker and then
 * re-applies the layout through EventTypePickerConfigurator.applyListLayout. The preference lives
 * under "dialog_event_type_list_grid" as 0 or 1 and defaults to 0, so the first click writes 1.
 * The event type, recycler view, both layout managers, both adapters, the holder and the toggle
 * views are passed to that helper unchanged.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event3.EventTypeGridAdapter;
import common.AppUtils;
import app.dialog2.DialogHolder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model.EventTypeItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GridToggleClickListener extends Lambda<Unit> implements Function1<View, Unit> {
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

    @Override // Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Any stored value other than 0 becomes 0, so a stray value such as 2 resets to 0 rather
        // than toggling to 1.
        AppUtils.put(((Number) AppUtils.get(0, "dialog_event_type_list_grid")).intValue() == 0 ? 1 : 0, "dialog_event_type_list_grid");
        // The write happens before this call, so the new value is already stored when
        // applyListLayout runs.
        EventTypePickerConfigurator.applyListLayout(event, recyclerView, linearLayoutManager, adapter, dialog, tvToggle, ivToggle, gridLayoutManager, typeAdapter);
        return Unit.INSTANCE;
    }
}
