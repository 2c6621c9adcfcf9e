package app.event3;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.Event;
import app.ui.BaseActivity;
import event.edit.MultiSelectView;
import kotlin.Unit;
import ui.ViewUtils;

/**
 * A long press on an event starts multi-select with that event selected and its marker view
 * shown. mode 0 is for EventListAdapter, 1 for EventAdapter. Gaps (attr other than 0) and a
 * long press while already selecting are not consumed.
 */
public final class EventLongClickListener implements View.OnLongClickListener {
    public final Event event;
    public final BaseQuickAdapter owner;
    public final View marker;
    public final int mode;

    public EventLongClickListener(Event event, BaseQuickAdapter owner, View marker, int mode) {
        this.event = event;
        this.owner = owner;
        this.marker = marker;
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        MultiSelectView selectView;
        BaseActivity context;
        if (mode == 0) {
            selectView = ((EventListAdapter) owner).selectionHelper;
            context = ((EventListAdapter) owner).context;
        } else {
            selectView = ((EventAdapter) owner).selectionManager;
            context = ((EventAdapter) owner).context;
        }
        // Returning false leaves the long press unconsumed, so other handlers still get it.
        if (selectView.getShowing() || event.getAttr() != 0) {
            return false;
        }
        List<Event> events = new ArrayList<>();
        // Only Event rows go into the selectable list; other row types are left out.
        for (Object item : owner.getData()) {
            if (item instanceof Event) {
                events.add((Event) item);
            }
        }
        selectView.setAdapterList(events);
        // Old selections are cleared, so an earlier session does not carry into this one.
        selectView.selected.clear();
        // Markers of the other rows are hidden again once selection ends.
        selectView.setCancelListener(() -> {
            owner.notifyDataSetChanged();
            return Unit.INSTANCE;
        });
        // show comes after the list and the cancel listener are set, so the session starts with
        // both in place.
        selectView.show(owner, context);
        // The marker is shown only if the event was actually added, which fails once the selection
        // is at its maximum count.
        if (selectView.addIfMaxCount(event)) {
            ViewUtils.setGone(marker, false);
        }
        return true;
    }
}
