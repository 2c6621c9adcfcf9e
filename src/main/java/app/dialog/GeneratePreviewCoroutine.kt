package app.dialog

import app.date.DateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.data.db.EventDbHelper
import me.selvinix.solitude.data.model.Event

/**
 * Fits the new events into the range from beginTime to endTime. Stored events that overlap it are
 * trimmed or deleted, then builderEvents are saved and onEnd runs. This only happens for
 * counterType 0.
 */
suspend fun generatePreviewCoroutine(
    counterType: Int,
    onEnd: () -> Unit,
    findEvents: List<Event>,
    beginTime: Long,
    endTime: Long,
    builderEvents: List<Event>
) {
    if (counterType != 0) {
        return
    }
    withContext(Dispatchers.IO) {
        // findEvents must be non-empty, because first() throws on an empty list.
        val firstEvent = findEvents.first()
        Logger2.log(
            "LOGCAT",
            "old0:${formatTime(firstEvent.startTime, DateFormatter.chineseDateTime())} - ${
                formatTime(
                    firstEvent.endTime,
                    DateFormatter.chineseDateTime()
                )
            }"
        )
        // A single event that covers the whole range is split in two. For example, 8:00 to 12:00
        // with a range of 9:00 to 10:00 gives 8:00 to 9:00 and a clone from 10:00 to 12:00.
        if (findEvents.size == 1 && findEvents.first().startTime < beginTime && findEvents.first().endTime > endTime) {
            Logger2.log("LOGCAT", "走了1")
            // The clone is taken before endTime is cut, so it keeps the original end.
            val clone = findEvents.first().clone()
            findEvents.first().apply {
                this.endTime = beginTime
            }
            clone.startTime = endTime
            // The clone gets a new local id so it is saved as a separate record, not over the
            // original.
            clone.localId = generateLocalId()
            Logger2.log(
                "LOGCAT",
                "old1:${
                    formatTime(
                        findEvents.first().startTime,
                        DateFormatter.chineseDateTime()
                    )
                } - ${formatTime(findEvents.first().endTime, DateFormatter.chineseDateTime())}"
            )
            Logger2.log(
                "LOGCAT",
                "old2:${
                    formatTime(
                        clone.startTime,
                        DateFormatter.chineseDateTime()
                    )
                } - ${formatTime(clone.endTime, DateFormatter.chineseDateTime())}"
            )
            EventDbHelper.save(findEvents.first(), false)

            EventDbHelper.save(clone, false)
        } else {
            val last = findEvents.last()
            val firstEvent = findEvents.first()
            // Events cut at the edges of the range keep the part outside it. Events lying fully
            // inside are then deleted.
            if (firstEvent.startTime < beginTime) {
                Logger2.log("LOGCAT", "走了2")
                findEvents.first().endTime = beginTime
                EventDbHelper.save(findEvents.first(), false)
            }
            if (last.endTime > endTime) {
                Logger2.log("LOGCAT", "走了3")
                last.startTime = endTime
                EventDbHelper.save(last, false)
            }
            // The filter runs after the edges are trimmed, so an edge event that now fits inside
            // the range is deleted too.
            EventDbHelper.pureDelete(findEvents.filter {
                it.startTime >= beginTime && it.endTime <= endTime
            })

        }
        builderEvents.forEach {
            Logger2.log(
                "LOGCAT",
                "new:${formatTime(it.startTime, DateFormatter.chineseDateTime())} - ${
                    formatTime(
                        it.endTime,
                        DateFormatter.chineseDateTime()
                    )
                }"
            )
            EventDbHelper.save(
                it,
                false
            )
        }
    }
    // onEnd runs after the IO block finishes, in the caller's context.
    onEnd()
}
