/*
 * Saves a time range selected on the block view as an event of the chosen type, or opens that type
 * for editing when the block view is not in edit mode. In edit mode it rebuilds absolute start and
 * end times on the view's day from the block view's selected start and end, logs both, and refuses
 * a range ending in the future with a toast. A valid range goes to EventBlockCoverJob, launched in
 * the view's context scope, so the save runs as a coroutine after invoke has returned.
 */
package app.event;

import app.date.DateFormatter;
import app.model.EventTypeItem;
import app.util.DateUtils;
import java.util.Calendar;
import me.selvinix.solitude.feature.event.BlockView2;
import me.selvinix.solitude.feature.event.EventBlockView;
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class BlockViewSaveAction extends Lambda implements Function1 {
    public final EventBlockView blockView;

    @Override
    public final Object invoke(Object obj) {
        EventTypeItem eventTypeItem = (EventTypeItem) obj;
        Intrinsics.checkNotNullParameter(eventTypeItem, "it");
        EventBlockView view = blockView;
        // Edit mode decides between saving a selection and editing the tapped type; outside edit
        // mode the selection values are never read.
        if (((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).editMode) {

            // A start of -1 or lower means nothing is selected, so edit mode with no selection
            // returns without doing anything.
            if (((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).getSelectStartTime() > -1) {
                Calendar calendar = DateUtils.toCalendar(DateUtils.toMillis(view.getDayStamp()));

                int defaultFlag = app.log.Logger2.level;
                app.log.Logger2.log("dayStamp:" + view.getDayStamp() + "\t -- "
                        + DateUtils.toDayStamp(DateUtils.toMillis(view.getDayStamp())) + "\t"
                        + DateUtils.format(DateUtils.toMillis(view.getDayStamp()),
                                DateFormatter.INSTANCE.chineseDateTime()));

                // the start keeps the selected hour, minute and second on that day
                DateUtils.clearTime(calendar);
                // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND.
                calendar.set(11, DateUtils.getHour(((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).getSelectStartTime()));
                calendar.set(12, DateUtils.getMinute(((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).getSelectStartTime()));
                // Seconds come from the part of the start below one minute: if MINUTE_MILLIS is
                // 60000, a start of 90500 ms leaves 30500 and sets 30 seconds.
                calendar.set(13, (int) (((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).getSelectStartTime() % DateUtils.MINUTE_MILLIS / 1000L));

                // The start is read out here because the same calendar is cleared and reused for
                // the end; reading it later would give both ends the end time.
                long timeInMillis = calendar.getTimeInMillis();

                // the end is an offset in milliseconds from the start of that day
                DateUtils.clearTime(calendar);
                // Field 14 is Calendar.MILLISECOND, so an end of 3600000 lands at 01:00 on that
                // day.
                calendar.add(14, (int) ((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).getSelectEndTime());

                long timeInMillis2 = calendar.getTimeInMillis();
                app.log.Logger2.log("selectStartTime:" + DateUtils
                        .format(((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).getSelectStartTime(),
                                DateFormatter.INSTANCE.chineseDateTime()));
                app.log.Logger2.log("selectEndTime:" + DateUtils
                        .format(((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).getSelectEndTime(),
                                DateFormatter.INSTANCE.chineseDateTime()));

                app.log.Logger2.log("startUTCTime:" + DateUtils
                        .format(timeInMillis, DateFormatter.INSTANCE.chineseDateTime()));
                app.log.Logger2.log("endUTCTime:" + DateUtils
                        .format(timeInMillis2, DateFormatter.INSTANCE.chineseDateTime()));
                // Only the end is compared with the current time; a range that ends later than now
                // is refused with a toast and nothing is saved.
                if (timeInMillis2 > System.currentTimeMillis()) {
                    util.ColorUtils.showToast(me.selvinix.solitude.feature.event.FutureTimeErrorSupplier.INSTANCE);
                } else {

                    BuildersKt.launch(view.getContext_(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new EventBlockCoverJob(timeInMillis, timeInMillis2, eventTypeItem, blockView).cover(cont));
                }
            }
        } else {
            int eventTypeEditActivity = EventTypeEditActivity.defaultFlag;
            EventTypeEditActivity.EventTypeLauncher.start(view.getContext_(), eventTypeItem);
        }
        return Unit.INSTANCE;
    }

    public BlockViewSaveAction(EventBlockView view) {
        super(1);
        blockView = view;
    }
}
