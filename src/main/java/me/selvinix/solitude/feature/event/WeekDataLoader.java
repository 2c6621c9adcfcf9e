/*
 * Background work for loadData: it turns the week stamp into an offset from the current week, gets
 * that week's time range and splits it into per-day ranges. For each day it queries the events,
 * stores them in the view's mapData as (start, end, event) triples keyed by day, and then asks the
 * view to redraw. postInvalidate is used because it can be called from a thread other than the UI
 * thread.
 */
package me.selvinix.solitude.feature.event;

import app.log.Logger2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import app.date.DateFormatter;

import collections.ArrayUtils;
import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.model.Event;


import app.util.DateUtils;
import kotlin.ResultKt;

@DebugMetadata(c = "me.selvinix.solitude.feature.event.EventWeekView$loadData$3", f = "EventWeekView.kt", l = {}, m = "invokeSuspend")
public final class WeekDataLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // The week stamp passed to loadData; the view is the one whose mapData is filled.
    public final int stamp;
    public final EventWeekView view;


    public WeekDataLoader(int stamp, EventWeekView view, Continuation<? super WeekDataLoader> continuation) {
        super(2, (Continuation) continuation);
        this.stamp = stamp;
        this.view = view;
    }


    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows when the coroutine is resumed with a failure result, before any work starts.
        ResultKt.throwOnFailure(o);

        int offset = view.getCurWeekStamp();
        Pair<Long,Long> r = DateUtils.weekRange(stamp-offset);
        Long startDayLong = r.getFirst();
        Long endDayLong = r.getSecond();
        Logger2.log("---------- load Data:" + DateUtils.format(startDayLong,DateFormatter.INSTANCE.chineseDateTime()) + "-" + DateUtils.format(endDayLong,DateFormatter.INSTANCE.chineseDateTime()));
        // onDraw looks entries up by day stamp, so these keys must be day stamps for the blocks to
        // appear.
        Map<Integer, Pair<Long, Long>> integerPairMap = ArrayUtils.dayCountMap(r, 0L);
        for (Map.Entry<Integer, Pair<Long, Long>> entry : integerPairMap.entrySet()) {
            int day = entry.getKey();
            Pair<Long, Long> startEndPair = entry.getValue();

            Iterable<Event> value = ArrayUtils.queryEvents(startEndPair.getFirst(), startEndPair.getSecond(), true);
            ArrayList<Triple<Long, Long, Event>> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
            for (Event it : value) {
                Logger2.log("day:" + day + "  start:" + DateUtils.format(it.getStartTime(),DateFormatter.INSTANCE.chineseDateTime()) + "\tend:" + DateUtils.format(it.getEndTime(),DateFormatter.INSTANCE.chineseDateTime()));

                list.add(new Triple<>(it.getStartTime(), it.getEndTime(), it));
            }
            // Replaces the whole list for that day, so a reload leaves no events from the previous
            // load on that day.
            view.getMapData().put(day, CollectionUtils.toArrayList(list));

        }

        view.postInvalidate();
        return Unit.INSTANCE;
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance with the same stamp and view for each start.
        return (Continuation<Unit>) (Continuation) new WeekDataLoader(stamp, view, (Continuation) continuation);
    }


    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Creates a fresh instance and runs its body directly with Unit as the resume value.
        return ((WeekDataLoader) (Object) create(coroutineScope,continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
