package app.event3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import ui.ViewUtils;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import kotlin.Unit;
import app.model.EventTypeItem;
import kotlin.jvm.functions.Function1;

/**
 * Drag-sort callback for the child blocks of an event type block: saves the sort value of the
 * item dropped at the given position.
 */
public final class ChildSortListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final ObjectRef<EventTypeBlockAdapter> adapterRef;

    public ChildSortListener(ObjectRef<EventTypeBlockAdapter> adapterRef) {
        super(1);
        this.adapterRef = adapterRef;
    }

    @Override
    public final Unit invoke(Integer position) {
        // A position past the end of the list is ignored.
        if (adapterRef.element.getData().size() <= position) {
            return Unit.INSTANCE;
        }
        // The sort value is worked out from the list as it is after the drop, with the item
        // already at position.
        long sort = ViewUtils.computeSort(position, adapterRef.element.getData());
        // Every row at a drop position is taken to be an EventTypeItem; any other row type throws
        // here.
        EventTypeItem item = (EventTypeItem) adapterRef.element.getData().get(position);
        item.setSort(sort);
        EventTypeDBHelper.INSTANCE.save(item, false);
        return Unit.INSTANCE;
    }
}
