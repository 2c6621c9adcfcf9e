/*
 * Loads one day's tasks, named by date text, in the background and shows them in the view's task
 * list.
 */
package app.event

import ui.ViewUtils
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.feature.event.EventListView2
import app.util.DateUtils
import app.date.DateFormatter
import collections.ArrayUtils
import kotlinx.coroutines.withContext

internal suspend fun EventListView2.loadTaskCoroutine(dateText: String) {
    val dayFmt = DateFormatter.INSTANCE.compactDate()
    val date = DateUtils.parseDate(dateText, dayFmt)
    // The day stamp keys the task lookup and also becomes the adapter's selected date.
    val index = DateUtils.toDayStamp(date)

    val tasks = withContext(Dispatchers.Default) {
        ArrayUtils.getTasks(index)
    }

    taskAdapter.selectedDate = index
    taskAdapter.setList(tasks)
    taskTitle.text = "待办项（ ${tasks.size} ）"

    // The header hides when the day has no tasks.
    ViewUtils.setGone(taskHeader, tasks.isEmpty())
}
