package me.selvinix.solitude.feature.user.account

import event.BusEvent
import app.manager.UserManager
import me.selvinix.solitude.MainActivity
import me.selvinix.solitude.feature.user.sign.LoginActivity
import app.net.HttpUser
import org.greenrobot.eventbus.EventBus
import utils.logInfo

/**
 * Acts only on a non-null server response. On null the user stays logged in and the screen stays
 * open.
 */
suspend fun AccountActivity.logoutCoroutine() {
    val response = HttpUser.userCancel()
    if (response != null) {
        logInfo { "注销成功" }
        UserManager.instance.logout()
        LoginActivity.start(this)
        EventBus.getDefault().post(BusEvent(3, target = MainActivity::class.java))
        finish()
    }
}
