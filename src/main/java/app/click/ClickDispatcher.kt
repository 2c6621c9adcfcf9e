package app.click

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch

import androidx.constraintlayout.widget.ConstraintLayout

import app.event2.AdapterListener
import app.manager.ChartManager
import app.manager.StoragePermissions
import app.manager.TimingManager
import app.dialog.BackgroundTransparentConfigurator
import app.dialog.ColorSetDialogSetup
import app.dialog.EmptyDialogConfig2
import app.dialog.ExportMenuBinder
import app.dialog.GravityConfig
import app.data.download.DownloadCallback
import app.eventtype.click.ShowEventTypeEditAction
import app.model.Event

import event.edit.MultiSelectView

import me.selvinix.solitude.App
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.ActionFolderDBHelper
import me.selvinix.solitude.feature.action.ActionFolderEditActivity
import me.selvinix.solitude.feature.chart.ChartBarView
import me.selvinix.solitude.feature.chart.ChartClockView
import me.selvinix.solitude.feature.chart.ChartHotView
import me.selvinix.solitude.feature.color.ColorSetActivity
import me.selvinix.solitude.feature.common.WebActivity
import me.selvinix.solitude.feature.data.DataActivity2
import me.selvinix.solitude.feature.data.DataActivityGoogle
import me.selvinix.solitude.feature.event.EventBlockView
import me.selvinix.solitude.feature.event.TimeLineDisplayActivity
import me.selvinix.solitude.feature.eventtype.EventTypeActivity
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity
import me.selvinix.solitude.feature.fast.FastActivity
import me.selvinix.solitude.feature.fast.usage.UsageStatsActivity
import me.selvinix.solitude.feature.plan.PlanDetailActivity
import me.selvinix.solitude.feature.plan.PlanEditActivity
import me.selvinix.solitude.feature.search.SearchActivity
import me.selvinix.solitude.feature.task.TaskArchivedActivity
import me.selvinix.solitude.feature.task.TaskEditActivity
import me.selvinix.solitude.feature.task.TaskQuadrantView
import me.selvinix.solitude.feature.task.TaskView
import me.selvinix.solitude.feature.tools.nfc.NfcListActivity
import me.selvinix.solitude.feature.tools.notify.NotifyTimerActivity
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarConfigActivity
import me.selvinix.solitude.feature.tts.TTSActivity
import me.selvinix.solitude.feature.user.account.ResetPasswordActivity
import me.selvinix.solitude.feature.user.sign.LoginActivity
import me.selvinix.solitude.widget.TBarChart
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog

import common.AppUtils
import ui.ViewUtils
import util.ColorUtils
import app.dialog2.DialogBuilder
import vip.VipChecker

/**
 * onClick handler shared by several hosts; [sid] selects the case and [env] is the host object.
 */
class ClickDispatcher(@JvmField val sid: Int, @JvmField val env: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (sid) {
            // Case 25 puts the speech settings back to their defaults: rate and pitch both go to
            // 1.0 and the three sample texts are refilled. The rate and pitch views are then
            // refreshed.
            25 -> { val s = env as me.selvinix.solitude.feature.tts.TTSActivity
                s.speechRate = 1.0f
                s.pitch = 1.0f
                (s.findCachedViewById(R.id.et_test) as EditText).setText("这是播报测试文本，希望时间日志能给你带来很nice的体验哦")
                (s.findCachedViewById(R.id.et_text_start) as EditText).setText("播报开始")
                (s.findCachedViewById(R.id.et_text_end) as EditText).setText("播报结束")
                s.updateSpeechRateView()
                s.updatePitchView()  }
            24 -> { val s = env as me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarConfigActivity
                // Initialize the color picker configuration parameters
                val builderinit3 = ColorPickerDialog.Builder()
                // The picker's initial colour comes from the widget bean's background colour
                // string, parsed through ColorUtils. The dialog is shown on the
                // PlanCalendarConfigActivity host.
                builderinit3.dialogType = 1
                builderinit3.allowPresets = false
                builderinit3.showAlphaSlider = false
                builderinit3.color = ColorUtils.parseColor(s.getWidgetBean().getBackgroundColor())
                builderinit3.showAlphaSlider = true
                // The dialog id is set to the R.id.iv_color resource id before show() is called.
                builderinit3.dialogId = R.id.iv_color
                builderinit3.show(s)  }
            23 -> { val s = env as me.selvinix.solitude.feature.tools.notify.NotifyTimerActivity
                // Cases 23 and 22 build the same kind of intent for WebActivity with a title, a
                // help URL and a "params" extra.
                val widintent3 = Intent(s, WebActivity::class.java)
                widintent3.putExtra("title", "如何在锁屏页显示通知栏？")
                widintent3.putExtra("url", "https://support.example/products/100000/faqs/100002")
                // A bare null would match several putExtra overloads, so casting it to String?
                // selects putExtra(String, String) and stores a null string under "params".
                widintent3.putExtra("params", null as String?)
                s.startActivity(widintent3)  }
            22 -> { val s = env as me.selvinix.solitude.feature.tools.nfc.NfcListActivity
                val widintent2 = Intent(s, WebActivity::class.java)
                widintent2.putExtra("title", "NFC计时怎么使用？")
                widintent2.putExtra("url", "https://support.example/products/100000/faqs/100001")
                widintent2.putExtra("params", null as String?)
                s.startActivity(widintent2)  }
            21 -> { val s = env as TimingManager
                // Case 21 reads config_pressed_haptic, which defaults to true when nothing is
                // stored. When it is on, the long-press haptic is played with both ignore flags,
                // so it fires even if haptics are switched off globally or on the view. Timing
                // then starts whether or not feedback played.
                val cfgpressed_haptic = AppUtils.get(true, "config_pressed_haptic") as Boolean
                if (cfgpressed_haptic) {
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING or HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
                }
                // Starts timing with the app context; every other argument is left null.
                s.startTiming(null, null, null, null, null, App.appContext, null)  }
            20 -> { val s = env as me.selvinix.solitude.feature.task.TaskView
                // Case 20 launches the archived-task screen from the activity that hosts the
                // TaskView.
                TaskArchivedActivity.Launcher.start(s.activity)  }
            19 -> { val s = env as me.selvinix.solitude.feature.task.TaskQuadrantView
                // Case 19 opens the task editor through startWithQuadrant with the value 2.
                TaskEditActivity.Launcher.startWithQuadrant(s.activity, 2)  }
            17 -> { val s = env as me.selvinix.solitude.feature.plan.PlanDetailActivity
                // Case 17 passes the current plan to PlanEditActivity as the "entity" extra. It
                // then finishes the detail screen, so leaving the editor does not go back to this
                // instance.
                val bean = s.plan
                val intent = Intent(s, PlanEditActivity::class.java)
                intent.putExtra("entity", bean)
                s.startActivity(intent)
                s.finish()  }
            16 -> { val s = env as me.selvinix.solitude.feature.fast.FastActivity
                // Case 16 starts from "not granted". If the package lookup or the app-ops check
                // throws, the flag stays false and the user is sent down the request path.
                var hasPermission = false
                try {
                    // Determines whether have opened usage application information permissions
                    val appInfo = s.getPackageManager().getApplicationInfo(s.getPackageName(), 0)
                    val ops = s.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, appInfo.uid, appInfo.packageName)
                    // Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED and
                    // MODE_ERRORED all lead to the confirm dialog.
                    hasPermission = mode == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (hasPermission) {
                    s.startActivity(Intent(s, UsageStatsActivity::class.java))
                } else {
                    // The confirm dialog hands UsageAccessSettingsAction to showConfirmDialog. If
                    // showing the dialog throws, a toast from PermissionHintProvider is shown
                    // instead.
                    try {
                        AppUtils.showConfirmDialog(s, 17, "申请权限",
                            "该功能必须同意 [使用情况访问] 权限才可以使用哦",
                            null, null, null,
                            me.selvinix.solitude.feature.fast.UsageAccessSettingsAction(s))
                    } catch (e: Exception) {
                        util.ColorUtils.showToast(me.selvinix.solitude.feature.fast.PermissionHintProvider.INSTANCE)
                    }
                }  }
            15 -> { val s = env as me.selvinix.solitude.feature.eventtype.EventTypeEditActivity
                // Case 15 makes the parent section visible in the event-type editor.
                s.setParentSectionVisible(true)  }
            14 -> { val s = env as me.selvinix.solitude.feature.eventtype.EventTypeActivity2
                // Case 14 does not open the editor itself; it passes ShowEventTypeEditAction to
                // VipChecker.check.
                VipChecker.check(s, ShowEventTypeEditAction(s))  }
            13 -> { val s = env as me.selvinix.solitude.feature.eventtype.EventTypeActivity
                // Case 13 opens ColorSetActivity with "type" set to 0.
                val widintent = Intent(s, ColorSetActivity::class.java)
                widintent.putExtra("type", 0)
                s.startActivity(widintent)  }
            12 -> { val s = env as MultiSelectView
                // Case 12 is a select-all toggle over the events whose getAttr() is 0; events with
                // any other attr are never selected here. Each adapter item is cast to Event, so
                // an item of any other type throws.
                val items = s.adapterList
                val notGiftList: MutableList<Event> = ArrayList()
                for (event in items) {
                    if ((event as Event).getAttr() == 0) {
                        notGiftList.add(event)
                    }
                }
                val giftTotal = notGiftList.size
                val lstselected = s.selected
                // The selection size is read before clear(), because the comparison below needs
                // the old count.
                val selectNum = lstselected.size
                lstselected.clear()
                // Only counts are compared. For example, with 3 eligible events and 1 selected, 3
                // != 1, so all 3 become selected. A second press finds 3 == 3 and leaves the
                // selection empty. With no eligible events and nothing selected, the selection
                // stays empty.
                if (giftTotal != selectNum) {
                    lstselected.addAll(notGiftList)
                }
                // The summary is updated and the adapter is redrawn after the selection changes.
                // The adapter may be null, in which case only the summary updates.
                s.updateSummary()
                val adpadapter = s.adapter
                adpadapter?.notifyDataSetChanged()  }
            11 -> { val s = env as me.selvinix.solitude.feature.event.TimeLineDisplayActivity
                // Case 11 stores 0 under event_show_detail, then asks the timeline to re-read its
                // display options.
                AppUtils.put(0, "event_show_detail")
                s.refreshDisplayOptions()  }
            10 -> { val s = env as me.selvinix.solitude.feature.event.EventBlockView
                // Case 10 flips the stored expand flag and writes the result back. When nothing is
                // stored, the default true makes the first press store false. The panel is redrawn
                // afterwards.
                val expand = !(AppUtils.get(true, "config_block_setting_is_expand ") as Boolean)
                AppUtils.put(expand, "config_block_setting_is_expand ")
                s.updateSettingPanel()  }
            9 -> { val s = env as me.selvinix.solitude.feature.data.DataActivityGoogle
                // Case 9 builds a dialog with the empty config and a transparent background. It
                // inflates pop_data and binds it with ExportMenuBinder wrapping a
                // TypeActionHandler for this activity.
                val pop = me.selvinix.solitude.feature.data.TypeActionHandler(s)
                val builder = DialogBuilder(s)
                builder.config(EmptyDialogConfig2.INSTANCE)
                builder.background(BackgroundTransparentConfigurator.INSTANCE)
                builder.covert(R.layout.pop_data, ExportMenuBinder(pop))
                builder.show()  }
            8 -> { val s = env as me.selvinix.solitude.feature.data.DataActivity2
                // Case 8 requests storage access and passes a DownloadCallback built with this
                // activity and 0.
                StoragePermissions.requestStorageAccess(s, DownloadCallback(s, 0))  }
            7 -> { val s = env as me.selvinix.solitude.feature.color.ColorSetActivity
                // Case 7 shows a dialog laid out by GravityConfig, using dialog_list_cardview. The
                // dialog is set up by ColorSetDialogSetup with a ColorSystemCallback for the
                // activity.
                val ccb = me.selvinix.solitude.feature.color.ColorSystemCallback(s)
                val dg = DialogBuilder(s)
                dg.config(GravityConfig.INSTANCE)
                dg.covert(R.layout.dialog_list_cardview, 
                        ColorSetDialogSetup(s, ccb))
                dg.show()  }
            6 -> { val s = env as me.selvinix.solitude.feature.chart.ChartHotView
                // Case 6 toggles three sections together, keyed on whether ll_less_more is
                // visible. When it collapses them, the arrow is rotated 90 degrees; when it
                // expands them, the arrow is set back to 0. Because all three sections change in
                // step, checking one of them decides the state for all.
                if (ViewUtils.isVisible(s.findCachedViewById(R.id.ll_less_more) as LinearLayout)) {
                    ViewUtils.setGone(s.findCachedViewById(R.id.ll_less_more) as LinearLayout, true)
                    ViewUtils.setGone(s.findCachedViewById(R.id.ll_week) as LinearLayout, true)
                    ViewUtils.setGone(s.findCachedViewById(R.id.scroll_view) as HorizontalScrollView, true)
                    (s.findCachedViewById(R.id.iv_arrow_line_chart) as ImageView).setRotation(90.0f)
                } else {
                    ViewUtils.setVisible(s.findCachedViewById(R.id.ll_less_more) as LinearLayout)
                    ViewUtils.setVisible(s.findCachedViewById(R.id.ll_week) as LinearLayout)
                    ViewUtils.setVisible(s.findCachedViewById(R.id.scroll_view) as HorizontalScrollView)
                    (s.findCachedViewById(R.id.iv_arrow_line_chart) as ImageView).setRotation(0.0f)
                }  }
            5 -> { val s = env as me.selvinix.solitude.feature.chart.ChartClockView
                // isShortSpan is reset on the shared ChartManager instance before the tag gravity is
                // updated and the reload callback runs, so both see the new value.
                ChartManager.getInstance().isShortSpan = false
                s.updateTagGravity()
                // The reload listener is nullable, and a null listener is skipped.
                s.reloadListener?.invoke()  }
            4 -> { val s = env as me.selvinix.solitude.feature.chart.ChartBarView
                // Case 4 collapses or expands the bar chart, using the chart's own visibility as
                // the state. The arrow uses the same 90 and 0 degree rotations as case 6.
                if (ViewUtils.isVisible(s.findCachedView(R.id.bar_chart) as TBarChart)) {
                    ViewUtils.setGone(s.findCachedView(R.id.bar_chart) as TBarChart, true)
                    ViewUtils.setGone(s.findCachedView(R.id.cl_bar_marker) as ConstraintLayout, true)
                    (s.findCachedView(R.id.iv_arrow_bar_chart) as ImageView).setRotation(90.0f)
                } else {
                    ViewUtils.setVisible(s.findCachedView(R.id.bar_chart) as TBarChart)
                    // On expand, the marker stays hidden unless the chart has values to highlight;
                    // setGone receives the negation, so it hides the marker when
                    // valuesToHighlight() is false.
                    ViewUtils.setGone(s.findCachedView(R.id.cl_bar_marker) as ConstraintLayout, !(s.findCachedView(R.id.bar_chart) as TBarChart).valuesToHighlight())
                    (s.findCachedView(R.id.iv_arrow_bar_chart) as ImageView).setRotation(0.0f)
                }  }
            3 -> { val s = env as me.selvinix.solitude.feature.action.ActionFolderEditActivity
                // Case 3 trims both fields first, so a title of only spaces counts as empty. An
                // empty title shows a toast and returns before the folder is touched or the screen
                // closes.
                val title: String = (s.findCachedView(R.id.et_title) as EditText).getText().toString().trim()
                val remark: String = (s.findCachedView(R.id.et_remark) as EditText).getText().toString().trim()
                if (title.isEmpty()) {
                    util.ColorUtils.showToast(
                        me.selvinix.solitude.feature.action.ActionFolderEditActivity.EmptyTitleMessage.INSTANCE
                    )
                    return
                }
                // The cycle flag, title and remark are set on the activity's folder object before
                // save. The database write therefore sees the edited values, and the screen closes
                // only after save returns.
                s.getActionFolder().setIsCycle((s.findCachedView(R.id.switch_cycle) as Switch).isChecked)
                s.getActionFolder().setTitle(title)
                s.getActionFolder().setRemark(remark)
                ActionFolderDBHelper.save(s.getActionFolder())
                s.finish()  }
            2 -> { val s = env as AdapterListener
                // Case 2 simply invokes the listener's callback.
                s.callback.invoke()  }
            // Case 26 toggles password visibility. The eye icon's selected state is the source of
            // truth: selected shows plain text with regular_eye, unselected masks the text with
            // regular_eye_off.
            26 -> { val s = env as me.selvinix.solitude.feature.user.account.ResetPasswordActivity
                (s.findCachedViewById(R.id.iv_eye) as ImageView).setSelected(!(s.findCachedViewById(R.id.iv_eye) as ImageView).isSelected())
                // The cursor end is saved before the transformation method changes and put back
                // afterwards. Without this, the cursor stays wherever the swap leaves it.
                val pos = (s.findCachedViewById(R.id.et_password) as EditText).getSelectionEnd()
                if ((s.findCachedViewById(R.id.iv_eye) as ImageView).isSelected()) {
                    (s.findCachedViewById(R.id.iv_eye) as ImageView).setImageResource(R.mipmap.regular_eye)
                    (s.findCachedViewById(R.id.et_password) as EditText).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                } else {
                    (s.findCachedViewById(R.id.et_password) as EditText).setTransformationMethod(PasswordTransformationMethod.getInstance())
                    (s.findCachedViewById(R.id.iv_eye) as ImageView).setImageResource(R.mipmap.regular_eye_off)
                }
                (s.findCachedViewById(R.id.et_password) as EditText).setSelection(pos)  }
            else -> { val s = env as me.selvinix.solitude.feature.user.sign.LoginActivity
                (s.findCachedViewById(R.id.iv_eye) as ImageView).setSelected(!(s.findCachedViewById(R.id.iv_eye) as ImageView).isSelected())
                // The else branch repeats case 26 for LoginActivity. It runs for every sid not
                // matched above, including 1 and 18, and casts env to LoginActivity, which throws
                // for any other host.
                val pos = (s.findCachedViewById(R.id.et_password) as EditText).getSelectionEnd()
                if ((s.findCachedViewById(R.id.iv_eye) as ImageView).isSelected()) {
                    (s.findCachedViewById(R.id.iv_eye) as ImageView).setImageResource(R.mipmap.regular_eye)
                    (s.findCachedViewById(R.id.et_password) as EditText).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                } else {
                    (s.findCachedViewById(R.id.et_password) as EditText).setTransformationMethod(PasswordTransformationMethod.getInstance())
                    (s.findCachedViewById(R.id.iv_eye) as ImageView).setImageResource(R.mipmap.regular_eye_off)
                }
                (s.findCachedViewById(R.id.et_password) as EditText).setSelection(pos)  }
        }
    }
}
