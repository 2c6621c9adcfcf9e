/*
 * Loads one day's events into the per-hour map of a BlockView2 on a coroutine, then asks the view
 * to redraw. The day is picked as an offset from the view's current day stamp and split into
 * ranges keyed by hour. Each range's events are stored as triples of start offset, end offset and
 * the event. create builds a new instance bound to a fresh continuation and invoke runs it, so the
 * day stamp and the view are the only state carried between them.
 */
package app.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.date.DateFormatter;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import app.log.Logger2;
import app.model.Event;
import collections.ArrayUtils;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import me.selvinix.solitude.feature.event.BlockView2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util.DateUtils;
import kotlin.ResultKt;

@DebugMetadata(c = "me.selvinix.solitude.feature.event.BlockView2$loadData$1", f = "BlockView2.kt", l = {}, m = "invokeSuspend")
public final class BlockLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Target day; only its difference from the view's current day stamp is used to pick the range.
    public final int dayStamp;

    public final BlockView2 blockView;

    public BlockLoadCoroutine(int dayStamp, BlockView2 blockView, Continuation continuation) {
        super(2, continuation);
        this.dayStamp = dayStamp;
        this.blockView = blockView;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> c) {
        final BlockLoadCoroutine coroutine = new BlockLoadCoroutine(this.dayStamp, blockView, c);
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BlockLoadCoroutine) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        // Example: dayStamp 20 with a current day stamp of 22 gives daysDiff -2, which getDayRange
        // turns into a start and end time pair.
        int daysDiff = dayStamp - blockView.getCurDayStamp();
        Pair dayTimeRange = DateUtils.getDayRange(daysDiff);
        // The map's values are Pair ranges of start and end times, read below; its size is what
        // the log reports as list.size.
        HashMap map = ArrayUtils.createDayMap(dayTimeRange);

        StringBuilder sb = new StringBuilder();
        sb.append(dayStamp);
        sb.append(" \tcurDayStamp:");
        sb.append(blockView.getCurDayStamp());
        sb.append("\tlist.size:");
        sb.append(map.size());
        sb.append("\tdaySpan:");
        sb.append(DateUtils.format(((Number) dayTimeRange.getFirst()).longValue(), DateFormatter.INSTANCE.chineseDateTime()));
        sb.append('-');
        sb.append(DateUtils.format(((Number) dayTimeRange.getSecond()).longValue(), DateFormatter.INSTANCE.chineseDateTime()));
        Logger2.log("---------- load Data:" + sb.toString());
        // Each range is queried on its own; putting a list under an hour already present in
        // mapData replaces it rather than merging.
        for (Map.Entry ee : (Set<Map.Entry>) map.entrySet()) {
            Pair range = (Pair) ee.getValue();
            Number end = (Number) range.getSecond();
            Iterable list = ArrayUtils.queryEvents(((Number) range.getFirst()).longValue(), end.longValue(), true);
            Number start = (Number) range.getFirst();
            int hour = DateUtils.hourOf(start.longValue());
            Map mapData = blockView.getMapData();
            // The hour of the range start is the key; hour and hourKey hold the same value, one
            // used in the log and one boxed for the map.
            Integer hourKey = DateUtils.hourOf(start.longValue());
            // Store each event's times relative to the start of its hour.
            Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Event it = (Event) iterator.next();
                // Example: with a range start of 1000, an event spanning 1600 to 2500 becomes the
                // triple (600, 1500, event); an event that began before the range start would get
                // a negative first value.
                Long first = new Long(it.getStartTime() - start.longValue());
                Long second = new Long(it.getEndTime() - start.longValue());
                mapped.add(new Triple(first, second, it));
            }
            // Stored as a mutable list under the hour key.
            mapData.put(hourKey, CollectionsKt.toMutableList(mapped));
            Logger2.log("hour:" + hour + "\t" + DateUtils.format(start.longValue(), DateFormatter.INSTANCE.chineseDateTime()) + " - " + DateUtils.format(end.longValue(), DateFormatter.INSTANCE.chineseDateTime()));
        }
        // postInvalidate may be called from a non-UI thread, which suits a coroutine body.
        blockView.postInvalidate();
        return Unit.INSTANCE;
    }
}
