package me.selvinix.solitude.feature.user.sign

import android.content.Intent
import android.widget.TextView
import app.manager.SyncManager
import app.manager.DataManager
import app.net.HttpUser
import me.selvinix.solitude.App
import me.selvinix.solitude.MainActivity
import me.selvinix.solitude.R
import app.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Disables the button while the request runs, so a second tap cannot start a parallel login.
 */
suspend fun LoginActivity.loginAndEnter(account: String, password: String) {
    findViewById<TextView>(R.id.tv_login).isEnabled = false
    findViewById<TextView>(R.id.tv_login).text = "登录中…"

    // A null result is treated as a failed login. In that case nothing else happens apart from
    // restoring the button below.
    val res = HttpUser.login(account, password)
    if (res != null) {
        Logger2.logLazy { "登录成功" }

        // 登录成功，进入主程序
        // init app database
        App.instance.initDatabase()
        // reload current DataManager
        DataManager.holder.getInstance().reloadAsync()
        // backup data
        SyncManager.autoBackup()
        // go to the app index page
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    // Runs on both success and failure, so the button is restored even after finish() on success.
    findViewById<TextView>(R.id.tv_login).text = "登录"
    findViewById<TextView>(R.id.tv_login).isEnabled = true
}

/**
 * The login coroutine LoginActivity launches; the last argument is the unused continuation slot
 * of the Java call.
 */
class LoginCoroutine(
    private val activity: LoginActivity,
    private val account: String,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loginAndEnter(account, password)
}
