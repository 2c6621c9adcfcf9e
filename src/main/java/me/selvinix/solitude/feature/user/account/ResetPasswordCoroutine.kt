package me.selvinix.solitude.feature.user.account

import app.manager.DataManager
import me.selvinix.solitude.MainActivity
import app.net.HttpUser
import utils.logInfo

/**
 * On success, reloads data without waiting, then opens MainActivity and closes the reset screen. A
 * null response leaves the screen unchanged.
 */
suspend fun resetPasswordCoroutine(email: String, code: String, password: String, activity: ResetPasswordActivity) {
    val response = HttpUser.resetEmailPwd(email, code, password)
    if (response != null) {
        logInfo { "重置成功" }
        DataManager.instance.reloadAsync()
        MainActivity.start(activity)
        activity.finish()
    }
}
