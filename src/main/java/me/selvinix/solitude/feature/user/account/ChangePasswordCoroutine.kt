package me.selvinix.solitude.feature.user.account

import app.event4.BusEvent
import app.net.HttpUser
import utils.logInfo
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Posts BusEvent 7 only when the server call returns non-null.
 */
suspend fun AccountActivity.changePasswordCoroutine(username: String) {
    val response = HttpUser.updateUsername(username)
    if (response != null) {
        logInfo { "修改成功" }
        EventBus.getDefault().post(BusEvent(7))
    }
}

/**
 * The username-change coroutine UsernameSubmitAction launches; the last argument is the unused
 * continuation slot of the Java call.
 */
class UpdateUsernameTask(
    private val activity: AccountActivity,
    private val username: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.changePasswordCoroutine(username)
}
