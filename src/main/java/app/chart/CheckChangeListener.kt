/*
 * Sends a checkbox or switch change to one of several screens. The type code given at construction
 * decides the branch, and host is cast to the class that branch expects. Some branches save the
 * new state under a key through AppUtils, while others update the host's fields and redraw it. The
 * notification branch also checks VIP status and asks for the notification permission. If the type
 * and host do not match, the cast throws ClassCastException.
 */
package app.chart

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.widget.CompoundButton
import android.widget.Switch
import app.dialog.BackgroundAlphaReset
import app.dialog.ConfigDismissSetter
import app.dialog.VipTipBinder
import app.permission.PermissionRequest
import app.dialog2.DialogBuilder
import vip.VipChecker
import me.selvinix.solitude.App
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.chart.EventChartDailyView
import me.selvinix.solitude.feature.fast.usage.UsageStatsActivity
import me.selvinix.solitude.feature.setting.ConfigActivity
import me.selvinix.solitude.feature.task.TaskEditActivity
import me.selvinix.solitude.feature.task.TaskEditActivity2
import me.selvinix.solitude.feature.tools.notify.NotifyTimerActivity
import me.selvinix.solitude.feature.tools.widget.timinglist.TimingListConfigActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import common.AppUtils

/**
 * @desc checkbox监听
 */
class CheckChangeListener(
        private val type : Int,
        private val host: Any
) :  CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(type) {
            0 -> {
                host as EventChartDailyView
                // Type 0: am is set to the opposite of the checked state, then the chart is
                // redrawn for the current dayOffset.
                host.am = !isChecked
                host.refreshChart(host.dayOffset)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = host as (Int, Boolean) -> Unit
                // Type 1: host is a callback that takes an int and the checked state. The first
                // argument is always 2.
                listener.invoke(2, isChecked)
            }
            2 -> {
                host as Switch
                AppUtils.put(isChecked, "config_event_view_cycle")

                // Type 2 saves the state, then copies it onto the host switch, which need not be
                // buttonView.
                host.isChecked = isChecked
            }
            3 -> {
                host as UsageStatsActivity
                (host.findViewById<RecyclerView>(R.id.recycler_view).adapter as UsageStatsActivity.UsageAdapter).apply {
                    spanTime = isChecked
                    // Type 3 changes spanTime on the usage list adapter, then passes its current
                    // data back to setNewData so the rows are rebuilt.
                    setNewData(data)
                }
            }
            4 -> { //不记录任务
                host as ConfigActivity
                AppUtils.put(isChecked, "config_activity_exclude_from_recents")
                (host.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).apply {
                    appTasks.forEach {
                        it.setExcludeFromRecents(isChecked)
                    }
                }
            }
            5 -> {
                host as TaskEditActivity
                host.refreshView()
            }
            6 -> {
                host as TaskEditActivity2
                // Type 6: if the box is checked and there is no start date yet (0), startDate
                // becomes today's day stamp before the UI refreshes.
                if(isChecked && host.cycle.startDate == 0) {
                    host.cycle.startDate = DateUtils.toDayStamp(DateUtils.now())
                }
                host.refreshUi()
            }
            7 -> {
                host as NotifyTimerActivity

                if(!isChecked) {
                    AppUtils.put(false, "config_show_notification")
                    //取消通知
                    (App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(23)
                }else{//开启通知

                    // Without VIP, the switch is turned back off, the setting is forced to false,
                    // and the VIP intro dialog is shown instead.
                    if(!VipChecker.isVip() && !VipChecker.isVipActive()) {
                        host.findViewById<Switch>(R.id.switch_notification).isChecked = false
                        AppUtils.put(false, "config_show_notification")
                        DialogBuilder(host).apply {
                            config(ConfigDismissSetter(null))
                            background(BackgroundAlphaReset.INSTANCE)
                            covert(R.layout.dialog_vip_intro,
                                    VipTipBinder(1, host)
                            )
                        }.show()
                    }else{
                        // VIP users go on to the POST_NOTIFICATIONS permission request.
                        // SwitchPermissionListener handles the result, and the config key is not
                        // written here.
                        PermissionRequest(host).apply {
                            permission(android.Manifest.permission.POST_NOTIFICATIONS)
                            request(me.selvinix.solitude.feature.tools.notify.SwitchPermissionListener(host))
                        }
                    }
                }
            }
            else -> {
                // Any type not listed above, including values above 7, treats host as
                // TimingListConfigActivity.
                host as TimingListConfigActivity
                AppUtils.put(isChecked, "widget_timing_list_real_time_refresh")
                host.refreshUi()
            }
        }
    }

}
