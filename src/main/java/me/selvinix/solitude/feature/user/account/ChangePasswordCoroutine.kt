package me.selvinix.solitude.feature.user.account

import event.BusEvent
import helpers.postEvent
import app.net.HttpUser
import utils.logInfo

/**
 * Posts BusEvent 7 only when the server call returns non-null.
 */
suspend fun AccountActivity.changePasswordCoroutine(username: String) {
    val response = HttpUser.updateUsername(username)
    if (response != null) {
        logInfo { "修改成功" }
        postEvent(BusEvent(7))
    }
}
