package eventtag;

import me.selvinix.solitude.data.db.EventTagDBHelper;
import app.model.EventType;
import util.ViewUtils;

/**
 * Runs after a drag and stores the moved item's new sort value.
 */
public final class TagSortSaver extends aa.j_2 implements z9.l_2 {
    public final aa.p_2<EventTagEditAdapter> adapterHolder;

    public TagSortSaver(aa.p_2<EventTagEditAdapter> objectRef) {
        super(1);
        this.adapterHolder = objectRef;
    }

    @Override
    public final Object invoke(Object obj) {
        int position = ((Number) obj).intValue();
        aa.p_2<EventTagEditAdapter> objectRef = this.adapterHolder;
        // Ignores positions outside the list, for example after it shrank during the drag.
        if (objectRef.a.d.size() > position) {
            // The sort value is computed from the item's neighbours in the current order.
            long sort = ViewUtils.sortAt(position, objectRef.a.d);
            EventType eventType = objectRef.a.d.get(position);
            eventType.setSort(sort);
            // Only the moved item is saved; the other items keep their stored sort values.
            EventTagDBHelper.INSTANCE.save(eventType, false);
        }
        return p9.i_2.a;
    }
}
