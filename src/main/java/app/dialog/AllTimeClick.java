package app.dialog;

import java.util.List;

import app.date.DateFormatter;
import app.dialog2.DialogBuilder;
import app.manager.DataManager;
import app.model.Event;
import app.util.DateUtils;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * "All time" click of the date span dialog: drops the saved custom span and reports the range from
 * the first finished event to the last one (now to now when there are none).
 */
public final class AllTimeClick extends Lambda implements Function1 {
    public final Function2<Integer, String[], Unit> onConfirm;
    public final DialogBuilder dialog;

    public AllTimeClick(Function2<Integer, String[], Unit> onConfirm, DialogBuilder dialog) {
        super(1);
        this.onConfirm = onConfirm;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object view) {
        // The custom span is cleared before reporting, so the next open of the dialog does not
        // restore it.
        AppUtils.put("", "chart_custom_span");
        List<Event> events = DataManager.holder.getInstance().finishedEvents;
        // The first entry is read as the earliest event and the last as the latest. With no
        // events, both ends are the current time.
        long start = events.isEmpty() ? System.currentTimeMillis() : events.get(0).getStartTime();
        long end = events.isEmpty() ? System.currentTimeMillis() : events.get(events.size() - 1).getEndTime();
        // Both ends use the same format, since daysBetween works on these strings rather than on
        // millis.
        String[] span = {DateUtils.format(start, DateFormatter.INSTANCE.compactDateTime()),
                DateUtils.format(end, DateFormatter.INSTANCE.compactDateTime())};
        // The day count goes first and the two formatted ends second; the callback runs before the
        // dialog is dismissed.
        this.onConfirm.invoke(DateUtils.daysBetween(span[1], span[0]), span);
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
