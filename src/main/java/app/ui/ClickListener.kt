/*
 * Routes a view click to one of many screen-specific actions through a single listener class, so
 * one type serves buttons across chart views, editors, settings and widget-configuration screens.
 * The constructor fixes an integer kind and an untyped target. On each click the kind picks a
 * branch, and that branch casts the target and then toggles view visibility, starts an activity,
 * opens a dialog, or saves data and closes the screen. Both fields are read-only references, so a
 * given listener repeats the same action on every click.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.chart.ChartHotTypeReset
import app.chart.ChartHotTypeSelect
import app.callbacks.DispatchListener
import app.data.download.DownloadCallback
import app.dialog.BackgroundAlphaReset
import app.dialog.ConfigDismissSetter
import app.dialog.ConfigNoOp
import app.dialog.DialogStyleConfig2
import app.dialog.PlanPickerDialog
import app.dialog.VipTipBinder
import app.dialog2.DialogBuilder
import app.manager.ChartManager
import app.manager.DataManager
import app.manager.StoragePermissions
import util.ColorUtils

import com.luck.picture.lib.widget.FolderPopWindow

import ui.ViewUtils

import vip.VipChecker

import me.selvinix.solitude.App
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventTagDBHelper
import me.selvinix.solitude.data.db.EventTypeDBHelper
import me.selvinix.solitude.feature.action.ActionFolderActivity
import me.selvinix.solitude.feature.action.ActionFolderEditActivity
import me.selvinix.solitude.feature.chart.ChartClockBarView
import me.selvinix.solitude.feature.chart.ChartClockView
import me.selvinix.solitude.feature.chart.ChartHotView
import me.selvinix.solitude.feature.chart.ChartPieView
import me.selvinix.solitude.feature.chart.EventChartDailyView
import me.selvinix.solitude.feature.color.ColorSetActivity
import me.selvinix.solitude.feature.color.ColorSystemEditActivity
import me.selvinix.solitude.feature.common.WebActivity
import me.selvinix.solitude.feature.data.DataActivity2
import me.selvinix.solitude.feature.data.DataActivityGoogle
import me.selvinix.solitude.feature.eventtype.EventTypeActivity
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity2
import me.selvinix.solitude.feature.plan.PlanEditActivity
import me.selvinix.solitude.feature.plan.PlanView
import me.selvinix.solitude.feature.tag.EventTagActivity
import me.selvinix.solitude.feature.tag.EventTagEditActivity
import me.selvinix.solitude.feature.tag.EventTagEditActivity2
import me.selvinix.solitude.feature.task.TaskEditActivity
import me.selvinix.solitude.feature.task.TaskQuadrantView
import me.selvinix.solitude.feature.task.TaskView
import me.selvinix.solitude.feature.timing.TimingFlipActivity
import me.selvinix.solitude.feature.tools.float_.FloatActivity
import me.selvinix.solitude.feature.tools.nfc.NFCWriteActivity
import me.selvinix.solitude.feature.tools.nfc.NfcListActivity
import me.selvinix.solitude.feature.tools.nfc.NfcTagEditActivity
import me.selvinix.solitude.feature.tools.notify.NotifyTimerActivity
import me.selvinix.solitude.feature.tools.notify.SelectedTypesCallback
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarConfigActivity
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarConfigActivity2
import me.selvinix.solitude.feature.tools.widget.task.PickOptionHandler
import me.selvinix.solitude.widget.TBarChart
import me.selvinix.solitude.widget.TPieChart
import common.AppUtils

/**
 * kind selects the branch, and target must be the type that branch casts to, or the cast throws
 * ClassCastException. Any kind without a branch (2, 17, or outside 0..28) falls to the last
 * branch, which expects TaskCalendarConfigActivity2.
 */
class ClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {

    /**
     * Nothing here depends on the clicked view. The result comes entirely from kind and target,
     * and the cast happens on each click, so a wrong target fails at click time, not at
     * construction.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity
                activity.finish()
            }

            1 -> {
                val dialog = target as DialogBuilder
                // Both callbacks are optional and a null one is skipped by the safe call. When
                // both are set, the dismiss callback runs before the show callback, and only then
                // is the delayed dismissal scheduled.
                dialog.onDismiss?.invoke()
                dialog.onShow?.invoke()
                DialogBuilder.dismissDelayed(dialog)
            }

            3 -> {
                val window = target as FolderPopWindow
                window.dismiss()
            }

            4 -> {
                val activity = target as ActionFolderActivity
                activity.addFolder()
            }

            5 -> {
                val activity = target as ActionFolderEditActivity
                // The delete action is only handed to the confirmation dialog, bound to this
                // activity, and is not run by this branch.
                AppUtils.showConfirmDialog(
                    activity, 0,
                    "删除行为链文件夹",
                    "删除后不可恢复，确认删除吗？",
                    null, null, null, ActionFolderEditActivity.DeleteAction(activity)
                )
            }

            6 -> {
                val view1 = target as ChartClockBarView
                // Toggles the bar chart and keeps the arrow in step. A visible chart is hidden and
                // its arrow turned to 90 degrees, and a hidden chart is shown with the arrow back
                // at 0.
                if (ViewUtils.isVisible(view1.findViewById<TBarChart>(R.id.bar_chart))) {
                    ViewUtils.setGone(view1.findViewById<TBarChart>(R.id.bar_chart), true)
                    view1.findViewById<ImageView>(R.id.iv_arrow_bar_chart).rotation = 90f
                } else {
                    ViewUtils.setVisible(view1.findViewById<TBarChart>(R.id.bar_chart))
                    view1.findViewById<ImageView>(R.id.iv_arrow_bar_chart).rotation = 0f
                }
            }

            7 -> {
                val view1 = target as ChartClockView
                // isShortSpan is set before the reload listener runs, so the reload already
                // sees it.
                ChartManager.getInstance().isShortSpan = true
                view1.updateTagGravity()
                view1.reloadListener?.invoke()
            }

            8 -> {
                val view1 = target as ChartHotView
                // The dialog gets two callbacks, a reset and a select, each bound to the same
                // chart view, so whichever the user triggers can update that view.
                AppUtils.showEventTypeDialog(
                    view1.activity, null,
                    true,
                    "清除",
                    ChartHotTypeReset(view1),
                    ChartHotTypeSelect(view1)
                )
            }

            9 -> {
                val view1 = target as ChartPieView
                // The pie chart's visibility alone decides the branch, and the hole spacer and
                // center label follow it. If the chart is visible, all three are hidden and the
                // arrow is set to 90 degrees; otherwise all three are shown and the arrow returns
                // to 0.
                if (ViewUtils.isVisible(view1.findViewById<TPieChart>(R.id.pie_chart))) {
                    ViewUtils.setGone(view1.findViewById<TPieChart>(R.id.pie_chart), true)
                    ViewUtils.setGone(view1.findViewById<View>(R.id.view_pie_hole_height), true)
                    ViewUtils.setGone(view1.findViewById<LinearLayout>(R.id.ll_pie_center), true)
                    view1.findViewById<ImageView>(R.id.iv_arrow_pie_chart).rotation = 90f
                } else {
                    ViewUtils.setVisible(view1.findViewById<TPieChart>(R.id.pie_chart))
                    ViewUtils.setVisible(view1.findViewById<View>(R.id.view_pie_hole_height))
                    ViewUtils.setVisible(view1.findViewById<LinearLayout>(R.id.ll_pie_center))
                    view1.findViewById<ImageView>(R.id.iv_arrow_pie_chart).rotation = 0f
                }
            }

            10 -> {
                val view1 = target as EventChartDailyView
                // Each call reads the pie chart's current visibility. The chart itself is updated
                // last, so the marker and both clock icons all see its state from before this
                // click.
                ViewUtils.setGone(view1.findViewById<ConstraintLayout>(R.id.cl_pie_marker),
                    ViewUtils.isVisible(view1.findViewById<TPieChart>(R.id.pie_chart)))
                ViewUtils.setGone(view1.findViewById<ImageView>(R.id.iv_clock_1),
                    ViewUtils.isVisible(view1.findViewById<TPieChart>(R.id.pie_chart)))
                ViewUtils.setGone(view1.findViewById<ImageView>(R.id.iv_clock_2),
                    ViewUtils.isVisible(view1.findViewById<TPieChart>(R.id.pie_chart)))
                ViewUtils.setGone(view1.findViewById<TPieChart>(R.id.pie_chart),
                    ViewUtils.isVisible(view1.findViewById<TPieChart>(R.id.pie_chart)))
            }

            11 -> {
                val activity = target as ColorSetActivity
                // A type value of 0 saves colors onto the level adapter's event types; any other
                // value saves them onto the color adapter's tags. Item i takes colorValues[i], so
                // colorValues must have at least as many entries as the adapter has items, or
                // indexing throws.
                val typeValue = activity.typeLazy.value.toInt()
                if (typeValue == 0) {
                    activity.levelAdapter.data.forEachIndexed { index, item ->
                        item.colorArgb = activity.colorValues[index]
                        // The reload is requested once after the loop instead of after every save,
                        // with flag 2 for types here and flag 256 for tags below.
                        EventTypeDBHelper.save(item, false)
                    }
                    DataManager.holder.getInstance().launchReload(collections.ArrayUtils.addFlags(intArrayOf(2), 0))
                } else {
                    activity.colorAdapter.data.forEachIndexed { index, item ->
                        item.colorArgb = activity.colorValues[index]
                        EventTagDBHelper.save(item, false)
                    }
                    DataManager.holder.getInstance().launchReload(collections.ArrayUtils.addFlags(intArrayOf(256), 0))
                }
                // Closes the screen only after every item has been saved and the reload requested.
                activity.finish()
            }

            12 -> {
                val activity = target as ColorSystemEditActivity
                // The delete action is passed to the dialog together with the 80 argument and the
                // confirm label; this branch does not delete anything itself.
                AppUtils.showConfirmDialog(
                    activity,
                    80,
                    "删除",
                    "确认要删除吗？",
                    "确认",
                    null, null, me.selvinix.solitude.feature.color.DeleteAction(activity)
                )
            }

            13 -> {
                val activityContext = target as DataActivity2
                val intent = Intent(activityContext, WebActivity::class.java)
                intent.putExtra("title", "关于多设备同步")
                intent.putExtra(
                    "url",
                    "https://support.example/products/000000/faqs/000000"
                )
                // The cast to a nullable String picks the String overload of putExtra, because a
                // bare null would be ambiguous. The extra is stored with a null value.
                intent.putExtra("params", null as String?)
                activityContext.startActivity(intent)
            }

            14 -> {
                val activity = target as DataActivityGoogle
                // Storage access is requested first, and the follow-up work is left to the
                // download callback bound to this activity.
                StoragePermissions.requestStorageAccess(
                    activity,
                    DownloadCallback(activity, 0)
                )
            }

            15 -> {
                val typeActivity = target as EventTypeActivity
                // Creating a type is allowed for VIP users, or while the count is below
                // the integer resource limit. With a limit of 10, nine existing types still allow
                // one more, and ten show the VIP intro dialog instead.
                if (VipChecker.isVip() || VipChecker.isVipActive() || EventTypeDBHelper.queryByUser().size < ColorUtils.getInteger(
                        R.integer.type_vip_max_count
                    )
                ) {
                    val intent = Intent(typeActivity, EventTypeEditActivity2::class.java)
                    // The nullable Parcelable cast selects that putExtra overload, so the editor
                    // opens with a null entity, which is the path for creating a type, not editing
                    // one.
                    intent.putExtra("entity", null as Parcelable?)
                    typeActivity.startActivity(intent)
                } else {
                    val dialog = DialogBuilder(typeActivity)
                    dialog.config(DialogStyleConfig2(null))
                    dialog.config(ConfigNoOp.INSTANCE)
                    // The VIP intro layout is bound by a VipTipBinder made with 8 and this
                    // activity, and the dialog is shown only after both configs have been applied.
                    dialog.covert(R.layout.dialog_vip_intro, VipTipBinder(8, typeActivity))
                    dialog.show()
                }


            }

            16 -> {
                val view1 = target as PlanView
                // Opens the plan editor from the view's host activity with a null argument.
                PlanEditActivity.Launcher.start(view1.activity, null)
            }

            18 -> {
                val activityContext = target as EventTagActivity
                val intent = Intent(activityContext, EventTagEditActivity2::class.java)
                // As with event types, a null Parcelable entity starts the tag editor with nothing
                // to edit.
                intent.putExtra("entity", null as Parcelable?)
                activityContext.startActivity(intent)
            }

            19 -> {
                val activity = target as EventTagEditActivity
                activity.updateLevelSelection(true)
            }

            20 -> {
                val activity = target as EventTagEditActivity2
                // The status flips between 0 and 1, and any value other than 0 becomes 0, for
                // example 1 to 0 and 2 to 0. The toast and the icon use the flipped value, which
                // is then saved.
                activity.eventTag.status = if (activity.eventTag.status == 0) 1 else 0
                ColorUtils.showToast(EventTagEditActivity2.ArchiveStatusText(activity))
                activity.updateArchiveIcon()
                EventTagDBHelper.save(activity.eventTag)
            }

            21 -> {
                val view1 = target as TaskQuadrantView
                // Opens the task editor from the view's host activity with quadrant 1 passed to
                // startWithQuadrant.
                TaskEditActivity.Launcher.startWithQuadrant(view1.activity, 1)
            }

            22 -> {
                val view1 = target as TaskView
                // Visibility 0 is View.VISIBLE. The second call reads the quadrant's visibility
                // after the first call has changed it, so the recycler view's flag follows the
                // quadrant's new state, not its old one. The switch icon is updated after both
                // calls.
                ViewUtils.setGone(view1.findViewById<TaskQuadrantView>(R.id.quadrant_view),
                    view1.findViewById<TaskQuadrantView>(R.id.quadrant_view).visibility == 0)
                ViewUtils.setGone(view1.findViewById<RecyclerView>(R.id.recycler_view),
                    view1.findViewById<TaskQuadrantView>(R.id.quadrant_view).visibility == 0)
                view1.updateSwitchIcon()
            }

            23 -> {
                val activity = target as TimingFlipActivity
                // Opens the event-type picker for this activity with a null second argument.
                AppUtils.showEventTypePicker(activity, null)
            }

            24 -> {
                val activity = target as FloatActivity
                // Dividing by the float 10f keeps fractions, so a progress of 7 is stored as 0.7
                // under the transfer key. Integer division would have stored 0.
                AppUtils.put(
                    activity.findViewById<AppCompatSeekBar>(R.id.seek_transfer).progress / 10f,
                    "config_float_transfer"
                )
            }

            25 -> {
                val activityContext = target as NfcListActivity
                // Starts the NFC write screen directly, with no extras.
                activityContext.startActivity(Intent(activityContext, NFCWriteActivity::class.java))
            }

            26 -> {
                val activity = target as NfcTagEditActivity
                // Only the type-select callback is given, and the second, fourth and fifth
                // arguments are null. Unlike the chart branch, this dialog receives no reset
                // callback and no label.
                AppUtils.showEventTypeDialog(
                    activity, null, false, null, null,
                    NfcTagEditActivity.TypeSelectCallback(activity)
                )
            }

            27 -> {
                val activity = target as NotifyTimerActivity
                // The current selection is passed into the picker, so the dialog can start from
                // it, and the callback bound to this activity receives the result.
                val selectList = activity.selectedTypes
                val callback = SelectedTypesCallback(activity)
                val dialog = DialogBuilder(activity)
                dialog.config(DialogStyleConfig2(activity))
                dialog.background(BackgroundAlphaReset.INSTANCE)
                // The list layout is bound with the picker after the style config and the
                // background reset have been applied; show comes last.
                dialog.covert(R.layout.dialog_list2, PlanPickerDialog(selectList, callback))
                dialog.show()
            }

            28 -> {
                val activity = target as TaskCalendarConfigActivity
                // A new widget bean returns RESULT_OK with the widget id in the appWidgetId extra
                // and is inserted; an existing bean is updated instead. The result is set before
                // finish, because a result set after finishing does not reach the caller.
                if (activity.newBean) {
                    val resultValue = Intent()
                    resultValue.putExtra("appWidgetId", activity.widgetId)
                    activity.setResult(Activity.RESULT_OK, resultValue)
                    App.DaoProvider.getWidgetBeanDao2().insert(activity.widgetBean)
                } else {
                    App.DaoProvider.getWidgetBeanDao2().update(activity.widgetBean)
                }
                // The update broadcast is sent for the same widget id in both cases, so the widget
                // redraws after the insert or the update.
                collections.ArrayUtils.notifyWidgetUpdate(
                    activity.widgetId,
                    "me_selvinix_solitude_task_calendar_update"
                )
                activity.finish()
            }

            else -> {
                // With no background image path, the image picker opens directly. Otherwise a
                // two-item list is shown: index 0 is the clear-background option and every other
                // index, which here is only 1, is the choose-a-new-image option.
                val activity = target as TaskCalendarConfigActivity2
                if (activity.style.imgPath.isEmpty())
                    activity.pickImage()
                else
                    AppUtils.showListDialog(
                        activity,
                        Array(2) {
                            // The array initializer maps index 0 to the first label and any other
                            // index to the second.
                            when (it) {
                                0 -> "清除背景图"
                                else -> "从相册选择新的背景图"
                            }
                        },
                        PickOptionHandler(activity) as (Int) -> Unit
                    )
            }
        }
    }
}
