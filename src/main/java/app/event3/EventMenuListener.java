package app.event3;


import com.chad.library.adapter.base.BaseQuickAdapter;

import app.dialog.DialogConfigBottom;
import app.dialog.EventDialogKt;
import app.dialog.TimingDialogInitializer;
import app.dialog2.DialogBuilder;
import app.model.Event;
import app.ui.BaseActivity;
import app.util.DateUtils;
import collections.ArrayUtils;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.EventDBHelper;
import util.ColorUtils;

/**
 * Runs the entry picked from an event's action menu. The menu shown depends on the adapter
 * (EventListAdapter also offers merging) and on the event: attr 2 marks an unrecorded gap,
 * whose menu starts with filling it with a category.
 */
public final class EventMenuListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final BaseQuickAdapter<?, ?> owner;
    public final Event event;

    public EventMenuListener(BaseQuickAdapter<?, ?> owner, Event event) {
        super(1);
        this.owner = owner;
        this.event = event;
    }

    /** The menu entries in the order the list dialog shows them. */
    private String[] actions() {
        boolean withMerge = owner instanceof EventListAdapter;
        if (event.getAttr() == 2) {
            return withMerge ? new String[]{"fill", "prev", "next"} : new String[]{"fill"};
        }
        return withMerge ? new String[]{"time", "type", "content", "prev", "next", "split", "delete"}
                : new String[]{"time", "type", "content", "split", "delete"};
    }

    @Override
    public Unit invoke(Integer which) {
        BaseActivity context = owner instanceof EventListAdapter ? ((EventListAdapter) owner).context : ((EventAdapter) owner).context;
        // which indexes actions(), so that array must list the entries in the same order as the
        // dialog. Any entry not named above, in practice "delete", falls to the default.
        switch (actions()[which]) {
            case "time": {
                DialogBuilder dialogBuilder = new DialogBuilder(context);
                dialogBuilder.config(DialogConfigBottom.INSTANCE);
                dialogBuilder.covert(R.layout.dialog_event_edit_time2, new TimingDialogInitializer(context, event));
                dialogBuilder.show();
                break;
            }
            case "fill":
            case "type":
                // Filling a gap and changing the type open the same picker, in mode 4.
                AppUtils.showEventTypePicker(context, event, null, 4);
                break;
            case "content":
                EventDialogKt.showEventDialog(context, event, DateUtils.now(), DateUtils.now(), 0);
                break;
            case "prev":
                merge(true);
                break;
            case "next":
                merge(false);
                break;
            case "split":
                split();
                break;
            default:
                // Nothing is deleted unless the user confirms.
                AppUtils.showConfirmDialog(context, 0, "删除", "确定要删除这个事件吗？", "删除", "取消", null, () -> {
                    EventDBHelper.INSTANCE.delete(event, true);
                    return Unit.INSTANCE;
                });
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Joins the event with the recorded event just before it (earlier) or just after it (later)
     * in time. The earlier recorded one of the two is kept and stretched over both; the other is
     * deleted. A gap (attr 2) is never saved, its time just goes to the neighbour.
     */
    private void merge(boolean earlier) {
        EventListAdapter adapter = (EventListAdapter) owner;
        Event neighbour = null;
        for (Object item : adapter.getData()) {
            // Gaps and the event itself are never taken as the neighbour.
            if (!(item instanceof Event) || item == event || ((Event) item).getAttr() == 2) {
                continue;
            }
            Event other = (Event) item;
            // Going earlier picks the latest start before the event's start; going later picks the
            // earliest start after it. An event with the same start is never picked.
            if (earlier ? other.getStartTime() < event.getStartTime() && (neighbour == null || other.getStartTime() > neighbour.getStartTime())
                    : other.getStartTime() > event.getStartTime() && (neighbour == null || other.getStartTime() < neighbour.getStartTime())) {
                neighbour = other;
            }
        }
        if (neighbour == null) {
            // Both suppliers word it as the menu entry did, whichever way the list is sorted.
            Function0 message = earlier == adapter.sortReversed ? new NotFoundPrevMessage(adapter) : new NotFoundNextMessage(adapter);
            ColorUtils.showToast(message);
            return;
        }
        // Example: event A runs 10:00–10:30 and event B 10:40–11:00. Merging A with the later B
        // keeps A, deletes B and makes A run 10:00–11:00. A gap always gives way to its neighbour.
        Event kept = event.getAttr() == 2 || earlier ? neighbour : event;
        Event removed = kept == event ? neighbour : event;
        // The kept event spans both, so any time between them is covered too.
        long start = Math.min(event.getStartTime(), neighbour.getStartTime());
        long end = Math.max(event.getEndTime(), neighbour.getEndTime());
        kept.setStartTime(start);
        kept.setEndTime(end);
        // A gap is never deleted from the database.
        if (removed.getAttr() != 2) {
            EventDBHelper.INSTANCE.delete(removed, false);
        }
        EventDBHelper.INSTANCE.save2(kept, 1);
    }

    /** Cuts the event into two halves at its midpoint; events under 15 seconds are refused. */
    private void split() {
        // Example: 10:00:00–10:01:00 lasts 60000 ms and is cut at 10:00:30. An odd 15001 ms gives
        // halves of 7500 and 7501 ms.
        long duration = ArrayUtils.durationOf(event);
        if (duration < 15000L) {
            ColorUtils.showToast(ShortEventMessageSupplier.INSTANCE);
            return;
        }
        long middle = event.getStartTime() + duration / 2;
        Event second = event.clone();
        // The clone's copied id is cleared so that the second half is not taken for the original
        // event.
        second.setLocalId(null);
        second.setStartTime(middle);
        // The end comes from the start plus the duration measured before the cut, because the
        // original's end is only changed on the next line.
        second.setEndTime(event.getStartTime() + duration);
        event.setEndTime(middle);
        // The shortened original is saved before the new second half.
        EventDBHelper.INSTANCE.save2(event, null);
        EventDBHelper.INSTANCE.save(second, true);
    }
}
