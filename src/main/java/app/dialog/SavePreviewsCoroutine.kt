/*
 * Saves every preview event, one by one, on the IO dispatcher, then runs doneCallback back on the
 * caller's context once all saves are finished.
 */
package app.dialog

import app.model.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.data.db.EventDBHelper

/**
 * 在IO线程保存预览中的事件，保存完成后回调
 */
suspend fun savePreviewsCoroutine(
    doneCallback: () -> Unit,
    previews: MutableList<Event>
) {
    withContext(Dispatchers.IO) {
        previews.forEach { event ->
            EventDBHelper.save(event, false)
        }
    }
    doneCallback()
}
