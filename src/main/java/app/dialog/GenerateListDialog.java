/*
 * Binds a dialog for a list of events. It gives the RecyclerView a vertical linear layout and
 * takes the span from the first item's start to the last item's end. It then queries the events
 * already stored in that span and wires the generate button to CoverModelDialogClick with the
 * span, both lists, the context and onConfirm.
 */
package app.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.BaseActivity;
import collections.ArrayUtils;
import kotlin.Unit;
import app.event.CopyDayEventsAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.FastEventEditActivity;
import app.model.Event;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.collections.CollectionsKt;

public final class GenerateListDialog extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {

    /**
     * Parameters are narrower than the fields: a FastEventEditActivity and a CopyDayEventsAction
     * are required, while the fields keep the wider types.
     */
    public GenerateListDialog(FastEventEditActivity context, ArrayList items, CopyDayEventsAction onConfirm) {
        super(2);
        this.context = context;
        this.items = items;
        this.onConfirm = onConfirm;
    }

    public final BaseActivity context;
    public final List<Event> items;
    public final Function0<Unit> onConfirm;

    @Override
    public Unit invoke(DialogHolder _this_covert, DialogBuilder it) {
        RecyclerView recyclerView = (RecyclerView)_this_covert.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // first and last throw on an empty list, so items must hold at least one event. Only the
        // ends are read, so the span is right only when items are in time order. For example,
        // events 09:00–10:00 and 14:00–15:00 give 09:00–15:00.
        long startTime = CollectionsKt.first(this.items).getStartTime();
        long endTime = CollectionsKt.last(this.items).getEndTime();
        // Queried once when the dialog is bound, not when the button is clicked.
        ArrayList range = ArrayUtils.queryEvents(startTime, endTime, false);
        _this_covert.setOnClick(new int[]{R.id.tv_generate}, new CoverModelDialogClick(startTime, endTime, this.context, range,
                                this.items, this.onConfirm));
        return Unit.INSTANCE;
    }
}
