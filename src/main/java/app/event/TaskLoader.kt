package app.event

import app.date.DateFormatter
import app.common.AppUtils
import app.util.ArrayUtils
import app.util.CollectionUtils
import app.time.DateUtils
import app.view.ViewUtils
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.feature.event.EventListView

class TaskLoader(
    private val date: String,
    private val listView: EventListView
) {

    suspend fun load() {
        val format = DateFormatter.compactDate()
        // The date string must match the compact date format so it can be parsed into that day's
        // range.
        val range = DateUtils.dayRange(DateUtils.parseDate(date, format))
        val punches = AppUtils.runOnContext(Dispatchers.IO) {
            CollectionUtils.toList(ArrayUtils.tasksInRange(range.first, range.second))
        }
        listView.taskAdapter.setData(punches)
        // The task header is hidden whenever the day has no tasks.
        ViewUtils.setHidden(listView.taskHeader, punches.isEmpty())
    }
}
