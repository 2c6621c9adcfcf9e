package app.event

import h2.ViewUtils
import ia.Dispatchers
import k3.AppUtils
import me.selvinix.solitude.feature.event.EventListView2
import o6.DateUtils
import app.date.DateFormatter
import q9.ArrayUtils

/**
 * dateText must match the compact date format, since the same day index drives both the task query
 * and the adapter's selection.
 */
internal suspend fun EventListView2.loadTaskCoroutine(dateText: String) {
    val dayFmt = DateFormatter.compactDate()
    val date = DateUtils.parseDate(dateText, dayFmt)
    val index = DateUtils.toDayIndex(date)

    val tasks = AppUtils.runInContext(Dispatchers.a) {
        ArrayUtils.loadTasks(index, true, 2)
    }

    // The selection is set before the items so both describe the same day.
    taskAdapter.selectedIndex = index
    taskAdapter.setItems(tasks)
    taskTitle.text = "待办项（ ${tasks.size} ）"

    // The header is hidden when the day has no tasks.
    ViewUtils.setGone(taskHeader, tasks.isEmpty())
}
