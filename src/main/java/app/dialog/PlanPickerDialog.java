/*
 * Sets up a multi-select picker over the root event types: a RecyclerView gets an EventTypeAdapter
 * in select mode, pre-checked with a copy of the given plan items. The OK button hands the
 * callback, the list and the dialog to EventListConfirmListener.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.event3.EventTypeAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import launch.ParamValidator;
import app.manager.DataManager;
import me.selvinix.solitude.R;
import app.model.EventTypeItem;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.jvm.internal.Lambda;

public final class PlanPickerDialog extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {

    public final List<EventTypeItem> planItems$inlined;
    public final Function1<List<EventTypeItem>, Unit> onSelected$inlined;

    public PlanPickerDialog(List<EventTypeItem> planItems,
                            Function1<? super List<EventTypeItem>, Unit> onSelected) {

        super(2);
        this.planItems$inlined = planItems;
        // The wildcard-typed callback is cast to the exact function type so it can be stored in
        // the field and passed on.
        this.onSelected$inlined = (Function1<List<EventTypeItem>, Unit>) onSelected;
    }

    @Override
    public Unit invoke(DialogHolder dialogHolder, DialogBuilder dialog) {

        RecyclerView rv = (RecyclerView)
                ParamValidator.findView(
                        dialogHolder,
                        "$this$covert",
                        dialog,
                        "dialog",
                        R.id.recycler_view
                );

        // planItems is the checked list of the multi-select tree of root event types.
        EventTypeAdapter adapter = new EventTypeAdapter();
        adapter.selectMode = true;
        // Copying means checks toggled in the adapter leave the caller's list untouched.
        adapter.checkedItems = new java.util.ArrayList<>(this.planItems$inlined);
        rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        // The root types are read from the DataManager singleton at setup time; the select mode
        // and the checked copy are already in place when this list arrives.
        adapter.setList(DataManager.holder.getInstance().rootEventTypes);

        dialogHolder.setOnClick(
                new int[]{R.id.tv_ok},
                new EventListConfirmListener(
                        this.onSelected$inlined,
                        rv,
                        dialog
                )
        );

        return Unit.INSTANCE;
    }
}
