package me.selvinix.solitude.feature.user.account

import android.widget.Button
import me.selvinix.solitude.R
import app.net.HttpUser
import utils.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun ResetPasswordActivity.sendCodeCoroutine(email: String) {
    // The button is disabled before the request so repeated taps cannot send twice. It is
    // re-enabled here only on failure; on success the countdown timer takes over.
    findViewById<Button>(R.id.btn_code).isEnabled =false
    findViewById<Button>(R.id.btn_code).text = "获取中…"
    val response = HttpUser.sendEmailCode(email)
    if (response != null) {
        logInfo { response.msg }
        codeCountdownTimer.start()
    }else {
        findViewById<Button>(R.id.btn_code).text = "获取验证码"
        findViewById<Button>(R.id.btn_code).isEnabled =true
    }
}

/**
 * The send-code coroutine ResetPasswordActivity launches; the last argument is the unused
 * continuation slot of the Java call.
 */
class SendCodeTask(
    private val activity: ResetPasswordActivity,
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.sendCodeCoroutine(email)
}
