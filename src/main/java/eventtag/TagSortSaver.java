/*
 * Callback handed to the inner list's DragSortCallback. Given a position, it uses
 * ViewUtils.computeSort over the adapter's current data to get a new sort value for the tag at
 * that position. It sets that value on the tag and saves only that tag through EventTagDBHelper.
 */
package eventtag;

import me.selvinix.solitude.data.db.EventTagDBHelper;
import app.model.EventType;
import ui.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class TagSortSaver extends Lambda implements Function1 {
    /**
     * Read at call time, so it sees whichever inner adapter EventTagEditAdapter stored there.
     */
    public final ObjectRef<EventTagEditAdapter> adapterHolder;

    public TagSortSaver(ObjectRef<EventTagEditAdapter> objectRef) {
        super(1);
        this.adapterHolder = objectRef;
    }

    @Override
    public final Object invoke(Object obj) {
        int position = ((Number) obj).intValue();
        ObjectRef<EventTagEditAdapter> objectRef = this.adapterHolder;
        // Positions at or past the end of the data are ignored.
        if (objectRef.element.getData().size() > position) {
            long sort = ViewUtils.computeSort(position, objectRef.element.getData());
            EventType eventType = objectRef.element.getData().get(position);
            eventType.setSort(sort);
            EventTagDBHelper.INSTANCE.save(eventType, false);
        }
        return Unit.INSTANCE;
    }
}
