/*
 * Routes a checkbox or switch change to one of several screens. The constructor index picks the
 * branch, and the same branch casts target to the type that branch expects, so a mismatched pair
 * throws ClassCastException on the first change. Each branch updates that screen's state, then
 * refreshes its views or asks for a permission.
 */
package app.dialog

import android.app.NotificationManager
import android.widget.CompoundButton
import android.widget.Switch
import app.manager.UserManager
import app.permission.PermissionRequest
import permission.PermissionUtils
import app.util.DateUtils
import vip.VipChecker
import app.dialog2.DialogBuilder
import me.selvinix.solitude.App
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.plan.PlanEditActivity
import me.selvinix.solitude.feature.task.TaskEditActivity
import me.selvinix.solitude.feature.tools.float_.FloatActivity
import me.selvinix.solitude.feature.tools.notify.NotifyTimerActivity
import me.selvinix.solitude.feature.tools.widget.timinglist.TimingListConfigActivity
import me.selvinix.solitude.widget.TextViewTabView
import common.AppUtils

/**
 * 根据[index]对[target]执行不同的选中状态处理
 */
class CheckedChangeListener(
    private val index: Int,
    private val target: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (index) {
            0 -> {
                // Index 0 expects a two-argument lambda and always passes 3 as its first argument,
                // along with the new checked state.
                target as ((index: Int, isChecked: Boolean) -> Unit)
                target.invoke(3, isChecked)
            }

            1 -> {
                target as PlanEditActivity
                if (isChecked) {
                    // Checking starts the cycle on today's day stamp, and unchecking clears it to
                    // 0.
                    target.cycle.setStartDate(DateUtils.toDayStamp(DateUtils.now()))
                } else {
                    target.cycle.setStartDate(0)
                }
                // A plan whose planType is not 1 also has its cycle type forced to 7, and tab 1 is
                // selected so the tab view matches.
                if (target.plan.planType != 1) {
                    target.cycle.setType(7)
                    (target.findCachedViewById(R.id.tab_view_span) as TextViewTabView).selectTab(1)
                }
                target.updateCycleViews()
            }

            2 -> {
                target as TaskEditActivity
                // The start date is only filled when it is still 0, so an existing date is kept;
                // unchecking leaves the date as it is.
                if (isChecked && target.repeatConfig.getStartDate() == 0) {
                    target.repeatConfig.setStartDate(DateUtils.toDayStamp(DateUtils.now()))
                }
                target.refreshView()
            }

            3 -> {
                target as FloatActivity
                if (isChecked) {
                    // The float is shown only from VipChecker's callback, so checking the box by
                    // itself shows nothing.
                    VipChecker.check(
                        target, true, 2
                    ) {
                        target.showFloat(null)
                    }
                } else {
                    PermissionUtils.setFloatEnabled(false)
                }
            }

            4 -> {
                target as NotifyTimerActivity
                if (isChecked) {
                    val user = UserManager.chartManager.getInstance().currentUser
                    // 正在使用普通版本查看高级配置时
                    if (!(user != null && (user.vipType == 4 || DateUtils.toMillis(user.vipEndTime) > DateUtils.now()))) {
                        DialogBuilder(target).apply {
                            config(ConfigDismissSetter(null))
                            background(BackgroundAlphaReset.INSTANCE)
                            covert(R.layout.dialog_vip_intro, VipTipBinder(1, target))
                            show()
                        }
                        (target.findCachedView(R.id.switch_notification2) as Switch).setChecked(false)
                    } else {
                        PermissionRequest(target).apply {
                            permission("android.permission.POST_NOTIFICATIONS")
                            // The timer notification is enabled only through this permission
                            // listener, after the POST_NOTIFICATIONS request.
                            request(me.selvinix.solitude.feature.tools.notify.Switch2PermissionListener(target))
                        }
                    }
                } else {
                    // Turning it off stores false under the config key and removes notification 24
                    // straight away.
                    AppUtils.put(false, "config_show_notification_timer2")
                    (App.appContext.getSystemService("notification") as NotificationManager).cancel(24)
                }
            }

            else -> {
                // Any index other than 0 to 4, including negative ones, takes this branch.
                target as TimingListConfigActivity
                target.widgetConfig.showDuration = isChecked
                target.eventTypeAdapter.showDuration = isChecked
                target.eventTypeAdapter.refresh()
            }
        }
    }


}
