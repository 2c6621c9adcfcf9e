/*
 * Value holder for one event type's share in a ratio chart. It holds the type, the events counted
 * for it, their total duration and a lastDuration fixed at construction. Equality and hashing
 * cover all four fields. Because duration is mutable, changing it after the object is put into a
 * hash set or map changes its hash.
 */
package app.chart;

import java.util.LinkedHashSet;
import java.util.Set;

import app.model.Event;
import app.model.EventTypeItem;
import kotlin.jvm.internal.Intrinsics;

public final class ChartRatioBean {
    public long duration;
    public final Set<Event> eventList;
    public final EventTypeItem eventType;
    public final long lastDuration;

    public ChartRatioBean(EventTypeItem eventType, LinkedHashSet<Event> eventList, long duration, long lastDuration) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        this.eventType = eventType;
        this.eventList = eventList;
        this.duration = duration;
        this.lastDuration = lastDuration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChartRatioBean)) {
            return false;
        }
        ChartRatioBean chartRatioBean = (ChartRatioBean) other;
        if (!Intrinsics.areEqual(this.eventType, chartRatioBean.eventType) || !Intrinsics.areEqual(this.eventList, chartRatioBean.eventList) || this.duration != chartRatioBean.duration || this.lastDuration != chartRatioBean.lastDuration) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int typeHash = this.eventType.hashCode() * 31;
        int listHash = this.eventList.hashCode();
        int result = (listHash + typeHash) * 31;
        long duration = this.duration;
        // Each long is folded to an int by XOR-ing its high and low halves, as Long.hashCode does.
        // The multipliers of 31 chain the four field hashes in a fixed order, so equal objects
        // hash alike.
        int durationHash = (int) (duration ^ (duration >>> 32));
        long lastDuration = this.lastDuration;
        return ((result + durationHash) * 31) + ((int) (lastDuration ^ (lastDuration >>> 32)));
    }

    @Override
    public final String toString() {
        return "ChartRatioBean(eventType=" + this.eventType + ", eventList=" + this.eventList + ", duration=" + this.duration + ", lastDuration=" + this.lastDuration + ")";
    }
}
