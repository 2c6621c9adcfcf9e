/*
 * Handles picking an event type for the block selection in an EventListView2. It first notifies
 * the block view's own listener, then, if a selection exists, turns the selection's offsets into
 * absolute times on the calendar's selected day. Selections ending in the future or after a
 * running timer's start are rejected with a toast; otherwise a BlockRefreshJob is launched with
 * the range and the type.
 */
package app.event;

import com.haibin.calendarview.CalendarView;

import java.util.Calendar;

import app.date.DateFormatter;
import kotlin.Unit;
import me.selvinix.solitude.feature.event.FutureTimeErrorSupplier;
import app.manager.TimingManager;
import app.model.EventTypeItem;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.BlockView;
import me.selvinix.solitude.feature.event.EventListView2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;
import app.util.DateUtils;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SelectTypeHandler extends Lambda implements Function1 {

    public final EventListView2 listView;

    public SelectTypeHandler(EventListView2 listView) {
        super(1);
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object p1) {
        EventTypeItem eventType = (EventTypeItem) p1;
        Intrinsics.checkNotNullParameter(eventType, "it");
        EventListView2 owner = listView;
        // The block view's listener runs whether or not a selection exists.
        Function1 selectTypeListener = ((BlockView) owner.findViewById(R.id.block_view)).getSelectTypeListener();
        if (selectTypeListener != null)
            selectTypeListener.invoke(eventType);

        // A start of -1 or lower means no selection, and the handler ends here.
        if (((BlockView) owner.findViewById(R.id.block_view)).getSelectStartTime() > -1L) {
            String selectedDay = ((CalendarView) owner.findViewById(R.id.calendar_view)).getSelectedCalendar().toString();
            Intrinsics.checkNotNullExpressionValue(selectedDay, "calendar_view.selectedCalendar.toString()");
            // The selected calendar's string form is parsed with the compact date format, then
            // reset to midnight.
            Calendar c = DateUtils.toCalendar(DateUtils.parseDate(selectedDay, DateFormatter.INSTANCE.compactDate()));
            DateUtils.clearTime(c);
            // Field 14 is Calendar.MILLISECOND, so the offset counts milliseconds after midnight;
            // for example 32400000 gives 09:00 of the selected day.
            c.add(14, (int) ((BlockView) owner.findViewById(R.id.block_view)).getSelectStartTime());
            long selectStart = c.getTimeInMillis();
            // Reset to midnight again before adding the end offset, since the calendar still holds
            // the start time.
            DateUtils.clearTime(c);
            c.add(14, (int) ((BlockView) owner.findViewById(R.id.block_view)).getSelectEndTime());
            long selectEnd = c.getTimeInMillis();
            // Selections ending after the current time are rejected.
            if (selectEnd > System.currentTimeMillis()) {
                ColorUtils.showToast(FutureTimeErrorSupplier.INSTANCE);
            } else {
                // A start time of 0 or less skips the next check, so only timers with a positive
                // start can block the selection.
                long timingStart = TimingManager.Companion.getInstance().getCurrentEvent().getStartTime();
                // A running timer must not start before the selection ends.
                if (1L <= timingStart && timingStart < selectEnd) {
                    ColorUtils.showToast(InvalidSelectionMessage.INSTANCE);
                } else {
                    // The job is launched on the view's context as scope with default start,
                    // capturing both computed times and the chosen type.
                    BuildersKt.launch(owner.getContext_(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BlockRefreshJob(listView, selectStart, selectEnd, eventType).run(cont));
                }
            }
        }

        return Unit.INSTANCE;
    }
}
