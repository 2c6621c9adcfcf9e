package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import common.AppUtils;
import app.error.Unit;
import functions.Function1;
import functions.Function2;
import helper.ParamValidator;
import app.manager.DataManager;
import me.selvinix.solitude.R;
import app.model.EventTypeItem;
import popup.DialogBuilder;
import popup.DialogHolder;
import runtime.Lambda;

/**
 * Dialog content builder for choosing plan items. It fills the recycler with root event types and
 * reports the selection when OK is pressed.
 */
public final class PlanPickerDialog extends Lambda implements Function2<DialogHolder, DialogBuilder, Unit> {

    public final List<EventTypeItem> planItems$inlined;
    public final Function1<List<EventTypeItem>, Unit> onSelected$inlined;

    public PlanPickerDialog(List<EventTypeItem> planItems,
                            Function1<? super List<EventTypeItem>, Unit> onSelected) {

        super(2);
        this.planItems$inlined = planItems;
        // Unchecked narrowing of the wildcard type; this is safe only because the callback is
        // invoked and never stored into from here.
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

        // planItems is passed to the list setup, presumably as the preselected items. The boolean
        // and the trailing 102 are passed through unchanged.
        AppUtils.setupRecyclerView(
                rv,
                DataManager.holder.get().rootEventTypes,
                0,
                this.planItems$inlined,
                true,
                null,
                102
        );

        // The confirm listener reads the selection from the recycler and closes this dialog.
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
