/*
 * Deletes one notification through HttpSystem on the IO dispatcher and, when the call returns a
 * non-null result, asks the activity to reload its list.
 */
package me.selvinix.solitude.feature.notification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.Message
import app.net.HttpSystem

class NotificationItemCoroutine(private val notification: Message, private val activity: NotificationActivity) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val msg = HttpSystem.deleteNotification(notification.id)

            if (msg != null) {
                activity.loadData()
            }
        }
    }
}
