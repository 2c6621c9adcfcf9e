package me.selvinix.solitude.feature.user.account

import app.manager.DataManager
import me.selvinix.solitude.App
import me.selvinix.solitude.MainActivity
import app.net.HttpUser
import utils.logInfo
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * On success, opens the user's database, reloads data without waiting, then opens MainActivity
 * and closes the reset screen. A null response leaves the screen unchanged.
 */
suspend fun resetPasswordCoroutine(email: String, code: String, password: String, activity: ResetPasswordActivity) {
    val response = HttpUser.resetEmailPwd(email, code, password)
    if (response != null) {
        logInfo { "重置成功" }
        App.instance.initDatabase()
        DataManager.holder.getInstance().reloadAsync()
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}

/**
 * The reset coroutine ResetPasswordActivity launches; the last argument is the unused
 * continuation slot of the Java call.
 */
class ResetPasswordTask(
    private val email: String,
    private val code: String,
    private val password: String,
    private val activity: ResetPasswordActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resetPasswordCoroutine(email, code, password, activity)
}
