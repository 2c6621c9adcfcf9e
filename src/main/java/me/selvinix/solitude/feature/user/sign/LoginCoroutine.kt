package me.selvinix.solitude.feature.user.sign

import android.content.Intent
import android.widget.TextView
import download.BackupState
import app.manager.DataManager
import app.net.HttpUser
import me.selvinix.solitude.App
import me.selvinix.solitude.MainActivity
import me.selvinix.solitude.R
import util.ColorUtils

/**
 * Disables the button while the request runs, so a second tap cannot start a parallel login.
 */
suspend fun LoginActivity.loginAndEnter(account: String, password: String) {
    findViewById<TextView>(R.id.tv_login).isEnabled = false
    findViewById<TextView>(R.id.tv_login).text = "登录中…"

    // A null result is treated as a failed login. In that case nothing else happens apart from
    // restoring the button below.
    val res = HttpUser.instance.login(account, password)
    if (res != null) {
        ColorUtils.log { "登录成功" }

        // 登录成功，进入主程序
        // init app database
        App.app.initDatabase()
        // reload current DataManager
        DataManager.holder.get().reloadAsync()
        // backup data
        BackupState.backup()
        // go to the app index page
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    // Runs on both success and failure, so the button is restored even after finish() on success.
    findViewById<TextView>(R.id.tv_login).text = "登录"
    findViewById<TextView>(R.id.tv_login).isEnabled = true
}
