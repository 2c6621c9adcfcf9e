/*
 * Builds a diagnostic text from the current user's email and id, a fixed version string, the OS
 * release and the device model. It sends the text through HttpUser on a background coroutine.
 */
package app.manager

import android.os.Build
import app.net.HttpUser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun sendEmail(recipient: String,
              subject: String) {
    // GlobalScope means the call returns at once, and the send is not tied to any caller's
    // lifecycle.
    GlobalScope.launch {
        // If currentUser is null, the email and id appear as "null" in the text.
        val info = "用户邮箱：${UserManager.chartManager.getInstance().currentUser?.email}" +
                "\n版本号：1.7.0" +
                "\n操作系统版本号：${Build.VERSION.RELEASE}" +
                "\n机型：${Build.MODEL}" +
                "\n用户id：${UserManager.chartManager.getInstance().currentUser?.uuid}"
        HttpUser.sendEmail(recipient, info, subject)
    }
}
