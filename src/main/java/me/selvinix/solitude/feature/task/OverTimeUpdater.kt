/*
 * Stores a new overtime value on the bound task and saves the task right away through
 * TaskDBHelper.
 */
package me.selvinix.solitude.feature.task

import me.selvinix.solitude.data.db.TaskDBHelper
import app.model.Task

class OverTimeUpdater(private val item: Task) : (Long) -> Unit {
    override fun invoke(overTime: Long) {
        item.overTime = overTime
        TaskDBHelper.save(item)
    }
}
