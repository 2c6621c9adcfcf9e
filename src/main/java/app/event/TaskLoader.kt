/*
 * Loads the tasks for a day given as a compact-date string, shows them in the list view's task
 * adapter, and hides the task header when there are none.
 */
package app.event

import app.date.DateFormatter
import collections.ArrayUtils
import app.util.DateUtils
import ui.ViewUtils
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.feature.event.EventListView2
import kotlinx.coroutines.withContext

class TaskLoader(
    private val date: String,
    private val listView: EventListView2
) {

    suspend fun load() {
        val format = DateFormatter.INSTANCE.compactDate()
        // The string must match the compact date format, and only the start of the parsed day's
        // range is used.
        val range = DateUtils.dayRange(DateUtils.parseDate(date, format))
        val punches = withContext(Dispatchers.IO) {
            // The query runs on the IO dispatcher, and its result is copied to a list before
            // returning to the caller's context.
            ArrayUtils.getTasks(DateUtils.toDayStamp(range.first)).toList()
        }
        listView.taskAdapter.setList(punches)
        // The header is hidden exactly when the task list is empty.
        ViewUtils.setGone(listView.taskHeader, punches.isEmpty())
    }
}
