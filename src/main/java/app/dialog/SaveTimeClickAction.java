/*
 * Save handler for an event's time span. When eventIndex holds 2 it only shows a toast built from
 * tvTiming; otherwise it pulls the previous event's end and the next event's start to meet the
 * edited span, saving those neighbours. It then sets the current event's start and end, hands it
 * to SaveEventAction after 200 ms, and dismisses the dialog. All Ref values are read at click
 * time, so the latest values set elsewhere are used.
 */
package app.dialog;

import app.model.Event;

/**
 * 保存时间按钮点击处理
 */
public final class SaveTimeClickAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> {
    
    public final kotlin.jvm.internal.Ref.IntRef eventIndex;
    public final kotlin.jvm.internal.Ref.LongRef startTime;
    public final kotlin.jvm.internal.Ref.LongRef endLimit;
    public final kotlin.jvm.internal.Ref.ObjectRef<Event> prevEvent;
    public final kotlin.jvm.internal.Ref.LongRef nextStartTime;
    public final kotlin.jvm.internal.Ref.LongRef nextStartLimit;
    public final kotlin.jvm.internal.Ref.ObjectRef<Event> nextEvent;
    public final app.model.Event currentEvent;
    public final app.dialog2.DialogBuilder config;
    public final android.widget.TextView tvTiming;
    
    public SaveTimeClickAction(
        kotlin.jvm.internal.Ref.IntRef eventIndex,
        kotlin.jvm.internal.Ref.LongRef startTime,
        kotlin.jvm.internal.Ref.LongRef endLimit,
        kotlin.jvm.internal.Ref.ObjectRef<Event> prevEvent,
        kotlin.jvm.internal.Ref.LongRef nextStartTime,
        kotlin.jvm.internal.Ref.LongRef nextStartLimit,
        kotlin.jvm.internal.Ref.ObjectRef<Event> nextEvent,
        app.model.Event currentEvent,
        app.dialog2.DialogBuilder config,
        android.widget.TextView tvTiming
    ) {
        super(1);
        this.eventIndex = eventIndex;
        this.startTime = startTime;
        this.endLimit = endLimit;
        this.prevEvent = prevEvent;
        this.nextStartTime = nextStartTime;
        this.nextStartLimit = nextStartLimit;
        this.nextEvent = nextEvent;
        this.currentEvent = currentEvent;
        this.config = config;
        this.tvTiming = tvTiming;
    }
    
    @Override
    public final kotlin.Unit invoke(android.view.View it) {
        if (eventIndex.element == 2) {
            // This branch changes no event and leaves the dialog open.
            util.ColorUtils.showToast(new TextViewTextProvider(tvTiming));
        } else {
            // The previous event is trimmed only when the new start is strictly before endLimit,
            // e.g. endLimit 10:00 and start 9:30 make its end 9:30; an equal or later start, or a
            // null previous event, leaves it as is.
            if (startTime.element < endLimit.element) {
                Event preEvent = prevEvent.element;
                if (preEvent != null) {
                    preEvent.setEndTime(startTime.element);
                    me.selvinix.solitude.data.db.EventDBHelper.INSTANCE.save(preEvent, false);
                }
            }
            // Mirror of the previous-event case: the next event moves only when nextStartTime is
            // strictly after nextStartLimit and that event is not null.
            if (nextStartTime.element > nextStartLimit.element) {
                Event nextEventObj = nextEvent.element;
                if (nextEventObj != null) {
                    nextEventObj.setStartTime(nextStartTime.element);
                    me.selvinix.solitude.data.db.EventDBHelper.INSTANCE.save(nextEventObj, false);
                }
            }
            currentEvent.setStartTime(startTime.element);
            // The current span ends at nextStartTime, so it meets the next event's start exactly
            // when that event was moved.
            currentEvent.setEndTime(nextStartTime.element);
            // The neighbours were saved at once, but the current event is handed over only after
            // 200 ms, while dismiss runs right away.
            util.ColorUtils.postDelayed(200L, new SaveEventAction(currentEvent));
            app.dialog2.DialogBuilder.dismiss(config);
        }
        return kotlin.Unit.INSTANCE;
    }
}
