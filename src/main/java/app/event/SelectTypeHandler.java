package app.event;

import com.haibin.calendarview.CalendarView;

import java.util.Calendar;

import app.date.DateFormatter;
import app.error.Unit;
import app.log.FutureDateMessage;
import app.manager.TimingManager;
import app.model.EventTypeItem;
import common.AppUtils;
import functions.Function1;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.BlockView;
import me.selvinix.solitude.feature.event.EventListView;
import runtime.Intrinsics;
import runtime.LambdaBase;
import utils.ColorUtils;
import utils.DateUtils;

/**
 * Applies the chosen event type to the block selection and, when a range is selected, launches the
 * refresh job for that time span.
 */
public final class SelectTypeHandler extends LambdaBase implements Function1 {

    public final EventListView listView;

    public SelectTypeHandler(EventListView listView) {
        super(1);
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object p1) {
        EventTypeItem eventType = (EventTypeItem) p1;
        Intrinsics.checkParam(eventType, "it");
        EventListView owner = listView;
        Function1 selectTypeListener = ((BlockView) owner.findCachedView(R.id.block_view)).getSelectTypeListener();
        if (selectTypeListener != null)
            selectTypeListener.invoke(eventType);

        // A start time of -1 means no selection, so only the listener is notified.
        if (((BlockView) owner.findCachedView(R.id.block_view)).getSelectStartTime() > -1L) {
            String selectedDay = ((CalendarView) owner.findCachedView(R.id.calendar_view)).getSelectedCalendar().toString();
            Intrinsics.checkValue(selectedDay, "calendar_view.selectedCalendar.toString()");
            Calendar c = DateUtils.toCalendar(DateUtils.parseDate(selectedDay, DateFormatter.INSTANCE.compactDate()));
            DateUtils.setToStartOfDay(c);
            // Field 14 is Calendar.MILLISECOND; selection times are millisecond offsets from the
            // selected day's midnight.
            c.add(14, (int) ((BlockView) owner.findCachedView(R.id.block_view)).getSelectStartTime());
            long selectStart = c.getTimeInMillis();
            // Resets to midnight again because the previous add moved the calendar to the
            // selection start.
            DateUtils.setToStartOfDay(c);
            c.add(14, (int) ((BlockView) owner.findCachedView(R.id.block_view)).getSelectEndTime());
            long selectEnd = c.getTimeInMillis();
            // Ranges ending in the future are rejected.
            if (selectEnd > System.currentTimeMillis()) {
                ColorUtils.showTip(FutureDateMessage.INSTANCE);
            } else {
                long timingStart = TimingManager.Companion.getInstance().getCurrentEvent().getStartTime();
                // A running timer must not start before the selection ends.
                if (1L <= timingStart && timingStart < selectEnd) {
                    ColorUtils.showTip(InvalidSelectionMessage.INSTANCE);
                } else {
                    AppUtils.launchInScope(owner.getContext_(), null, new BlockRefreshJob(listView, selectStart, selectEnd, eventType, null), 3);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
