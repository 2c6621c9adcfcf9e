/*
 * Value holder for one tag's share in a ratio chart. It holds the tag, the events counted for it,
 * their total duration and a lastDuration fixed at construction. Equality and hashing use all four
 * fields. Because duration is mutable, changing it after the object is stored in a hashed
 * collection changes its hash.
 */
package app.chart;

import java.util.LinkedHashSet;
import java.util.Set;

import app.model.Event;
import app.model.EventType;
import kotlin.jvm.internal.Intrinsics;

public final class ChartTagRatioBean {
    public long duration;
    public final Set<Event> eventList;
    public final EventType eventTag;
    public final long lastDuration;

    public ChartTagRatioBean(EventType eventTag, LinkedHashSet<Event> eventList, long duration, long lastDuration) {
        Intrinsics.checkNotNullParameter(eventTag, "eventTag");
        this.eventTag = eventTag;
        this.eventList = eventList;
        this.duration = duration;
        this.lastDuration = lastDuration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChartTagRatioBean)) {
            return false;
        }
        ChartTagRatioBean chartTagRatioBean = (ChartTagRatioBean) other;
        if (!Intrinsics.areEqual(this.eventTag, chartTagRatioBean.eventTag) || !Intrinsics.areEqual(this.eventList, chartTagRatioBean.eventList) || this.duration != chartTagRatioBean.duration || this.lastDuration != chartTagRatioBean.lastDuration) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int tagHash = this.eventTag.hashCode() * 31;
        int listHash = this.eventList.hashCode();
        int result = (listHash + tagHash) * 31;
        long duration = this.duration;
        // Each long becomes an int by XOR-ing its high and low halves, matching Long.hashCode.
        // Multiplying by 31 at each step combines tag, events, duration and lastDuration in that
        // order, so equal objects hash alike.
        int durationHash = (int) (duration ^ (duration >>> 32));
        long lastDuration = this.lastDuration;
        return ((result + durationHash) * 31) + ((int) (lastDuration ^ (lastDuration >>> 32)));
    }

    @Override
    public final String toString() {
        return "ChartTagRatioBean(eventTag=" + this.eventTag + ", eventList=" + this.eventList + ", duration=" + this.duration + ", lastDuration=" + this.lastDuration + ")";
    }
}
