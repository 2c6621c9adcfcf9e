/*
 * Orders tag and duration pairs by duration, largest first, by passing the arguments to
 * compareValues in swapped order.
 */
package app.manager

import app.model.EventType

class PieEntryValueComparator : Comparator<Pair<EventType, Float>> {
    override fun compare(o1: Pair<EventType, Float>, o2: Pair<EventType, Float>): Int {
        return compareValues(o2.second, o1.second)
    }
}
