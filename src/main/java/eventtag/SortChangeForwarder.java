package eventtag;

import app.model.EventType;

/**
 * Passes child item clicks on to the parent adapter's click listener.
 */
public final class SortChangeForwarder extends aa.j_2 implements z9.l_2 {
    public final EventTagEditAdapter adapter;

    public SortChangeForwarder(EventTagEditAdapter eventTagEditAdapter) {
        super(1);
        this.adapter = eventTagEditAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        EventType eventType = (EventType) obj;
        aa.i_2.f(eventType, "it");
        z9.l_2 listener = this.adapter.itemClickListener;
        // Without a listener on the parent, the click is dropped.
        if (listener != null) {
            listener.invoke(eventType);
        }
        return p9.i_2.a;
    }
}
