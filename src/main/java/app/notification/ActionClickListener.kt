/*
 * Click handler whose behaviour depends on kind. A kind of 0 posts a notification that restores
 * the timing float window; any other value opens DialogActivity with 4.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import androidx.core.app.NotificationCompat
import permission.PermissionUtils
import me.selvinix.solitude.App
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.tools.widget.DialogActivity
import common.AppUtils

/**
 * 点击事件：0 发出恢复计时悬浮窗的通知，其余打开对话框
 */
class ActionClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Tapping the notification sends this action as a broadcast. FLAG_UPDATE_CURRENT
                // makes repeated clicks reuse and update the same PendingIntent (request code 5)
                // instead of creating a new one.
                val intent = Intent().setAction("solitude_action_restore_float")
                val pi = PendingIntent.getBroadcast(App.appContext, 5, intent, AppUtils.pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))

                val builder = NotificationCompat.Builder(App.appContext, "timer")
                builder.apply {
                    setSmallIcon(R.drawable.ic_launcher_svg)
                    setPriority(NotificationCompat.PRIORITY_HIGH)

                    setContentTitle("点击恢复计时悬浮窗")
                    setOngoing(true)
                    setLargeIcon(BitmapFactory.decodeResource(App.appContext.resources, R.drawable.ic_launcher_svg))
                    setSmallIcon(R.drawable.ic_launcher_svg)
                    // This later call overrides the PRIORITY_HIGH set above, so the notification
                    // is posted at PRIORITY_MAX.
                    setPriority(NotificationCompat.PRIORITY_MAX)
                    setContentIntent(pi)

                    // Even though the notification is ongoing, auto-cancel removes it once it is
                    // tapped.
                    setAutoCancel(true)
                    setFullScreenIntent(null, false)
                    setDefaults(8)
                    setSound(null)
                }
                val notification = builder.build()
                val notifyManagerCompat = App.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notifyManagerCompat.notify(2412, notification)

                // After the notification is posted, the float window is hidden and the stored
                // switch is set to false.
                PermissionUtils.showFloat(false)
                AppUtils.put(false, "timing_float_switch")
            }
            else -> {
                DialogActivity.start(App.appContext, 4)
            }
        }
    }
}
