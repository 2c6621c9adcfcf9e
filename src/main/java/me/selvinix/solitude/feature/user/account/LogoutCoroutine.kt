package me.selvinix.solitude.feature.user.account

import app.event4.BusEvent
import app.manager.UserManager
import me.selvinix.solitude.MainActivity
import me.selvinix.solitude.feature.user.sign.LoginActivity
import app.net.HttpUser
import org.greenrobot.eventbus.EventBus
import utils.logInfo
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Acts only on a non-null server response. On null the user stays logged in and the screen stays
 * open.
 */
suspend fun AccountActivity.logoutCoroutine() {
    val response = HttpUser.userCancel()
    if (response != null) {
        logInfo { "注销成功" }
        UserManager.chartManager.getInstance().logout()
        startActivity(Intent(this, LoginActivity::class.java))
        EventBus.getDefault().post(BusEvent(3, 0, MainActivity::class.java))
        finish()
    }
}

/**
 * The account-deletion coroutine ConfirmDeleteAction launches; the last argument is the unused
 * continuation slot of the Java call.
 */
class DeleteAccountTask(
    private val activity: AccountActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.logoutCoroutine()
}
