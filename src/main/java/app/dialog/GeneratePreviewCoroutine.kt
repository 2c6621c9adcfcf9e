/*
 * Replaces the stored events that overlap beginTime to endTime with builderEvents, but only when
 * counterType is 0. Any other value returns at once without calling onEnd. When one event spans
 * the whole range, it is split in two around the range. Otherwise the first event is cut to end at
 * beginTime, the last is cut to start at endTime, and events lying wholly inside the range are
 * deleted. All database work runs on Dispatchers.IO, and onEnd runs after it finishes.
 */
package app.dialog

import app.date.DateFormatter
import app.log.Logger2
import app.util.DateUtils
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.data.db.EventDBHelper
import app.model.Event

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
        // findEvents must not be empty, since first() throws on an empty list.
        val firstEvent = findEvents.first()
        Logger2.log(
            "LOGCAT",
            "old0:${DateUtils.format(firstEvent.startTime, DateFormatter.INSTANCE.chineseDateTime())} - ${
                DateUtils.format(
                    firstEvent.endTime,
                    DateFormatter.INSTANCE.chineseDateTime()
                )
            }"
        )
        // Example: one event from 8:00 to 12:00 with a range of 9:00 to 10:00. The original
        // becomes 8:00 to 9:00, and a clone becomes 10:00 to 12:00.
        if (findEvents.size == 1 && findEvents.first().startTime < beginTime && findEvents.first().endTime > endTime) {
            Logger2.log("LOGCAT", "走了1")
            // The clone is taken before endTime changes, so it keeps the original end. It then
            // gets a fresh localId.
            val clone = findEvents.first().clone()
            findEvents.first().apply {
                this.endTime = beginTime
            }
            clone.startTime = endTime
            clone.localId = AppUtils.newLocalId()
            Logger2.log(
                "LOGCAT",
                "old1:${
                    DateUtils.format(
                        findEvents.first().startTime,
                        DateFormatter.INSTANCE.chineseDateTime()
                    )
                } - ${DateUtils.format(findEvents.first().endTime, DateFormatter.INSTANCE.chineseDateTime())}"
            )
            Logger2.log(
                "LOGCAT",
                "old2:${
                    DateUtils.format(
                        clone.startTime,
                        DateFormatter.INSTANCE.chineseDateTime()
                    )
                } - ${DateUtils.format(clone.endTime, DateFormatter.INSTANCE.chineseDateTime())}"
            )
            EventDBHelper.save(findEvents.first(), false)

            EventDBHelper.save(clone, false)
        } else {
            val last = findEvents.last()
            val firstEvent = findEvents.first()
            // Example: events 8–10, 10–11 and 11–13 with a range of 9–12. The first becomes 8–9,
            // the last becomes 12–13, and 10–11 is deleted.
            if (firstEvent.startTime < beginTime) {
                Logger2.log("LOGCAT", "走了2")
                findEvents.first().endTime = beginTime
                EventDBHelper.save(findEvents.first(), false)
            }
            if (last.endTime > endTime) {
                Logger2.log("LOGCAT", "走了3")
                last.startTime = endTime
                EventDBHelper.save(last, false)
            }
            // The filter runs after the trims, so a trimmed first or last event no longer fits
            // inside the range and is kept.
            EventDBHelper.pureDelete(findEvents.filter {
                it.startTime >= beginTime && it.endTime <= endTime
            })

        }
        builderEvents.forEach {
            Logger2.log(
                "LOGCAT",
                "new:${DateUtils.format(it.startTime, DateFormatter.INSTANCE.chineseDateTime())} - ${
                    DateUtils.format(
                        it.endTime,
                        DateFormatter.INSTANCE.chineseDateTime()
                    )
                }"
            )
            EventDBHelper.save(
                it,
                false
            )
        }
    }
    // Runs after withContext returns, back in the caller's context.
    onEnd()
}
