/*
 * Reads the dialog type from the launch intent, opens the matching dialog in initViews and then
 * watches the window's root view. Each removed child posts finishIfNoDialog, and one more check is
 * posted after setup. finishIfNoDialog finishes only once DialogBuilder.dialogStack holds no entry
 * for this activity, sending the widget refresh for types 5 and 6 first.
 */
package me.selvinix.solitude.feature.tools.widget

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.dialog.BottomDialogPlainConfig
import app.dialog.DateTimePickerDialog
import app.dialog.DimBackgroundConfig
import app.dialog.GravityConfigAction
import app.dialog.PunchEditDialog
import app.dialog.RemarkEditDialog
import app.dialog.TimingPanelBuilder
import app.dialog.showEventEditDialog
import app.dialog2.DialogBuilder
import app.manager.DataManager
import app.manager.TimingManager
import app.model.Plan
import app.ui.BaseActivity
import app.util.DateUtils
import common.AppUtils
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarProvider
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarProvider

/**
 * Transparent host that shows one of the app's dialogs over whatever is on screen (started from
 * widgets, notifications and the float window) and closes once that dialog is gone.
 * type: 0 type choice for the running timing, 2 remark of the running timing, 3 task-calendar
 * date, 4 timing dialog, 5 task sort, 6 plan punch (extras entity_id, select_stamp),
 * 7 plan-calendar date.
 */
class DialogActivity : BaseActivity() {

    companion object Launcher {
        const val NO_TYPE = -1

        @JvmStatic
        fun createIntent(context: Context, type: Int): Intent =
            Intent(context, DialogActivity::class.java).apply {
                // Hides this invisible host from the recents list; NEW_TASK is required because
                // callers such as widgets and notifications are not activities.
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                // Together with NEW_TASK this starts a fresh task on every launch instead of
                // bringing an existing one forward, so each launch gets its own instance and type.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                putExtra("type", type)
            }

        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(createIntent(context, type))
        }
    }

    /**
     * NO_TYPE matches no branch of the when in initViews, so nothing is shown and the posted check
     * closes the activity.
     */
    private var type = NO_TYPE

    override fun getLayoutId() = R.layout.activity_transparent

    override fun initViews() {
        type = intent.getIntExtra("type", NO_TYPE)
        // Finish as soon as the last dialog of this activity has been removed.
        (window.decorView.rootView as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {}
            override fun onChildViewRemoved(parent: View?, child: View?) {
                // Posted rather than run at once, so the check sees the state after the current
                // removal has finished.
                parent?.post { finishIfNoDialog() }
            }
        })
        val timingEvent = TimingManager.getInstance().currentEvent
        when (type) {
            0 -> AppUtils.showEventTypePicker(this, null)
            2 -> DialogBuilder(this).apply {
                config(GravityConfigAction(null))
                background(DimBackgroundConfig.INSTANCE)
                covert(R.layout.dialog_event_remark, RemarkEditDialog(timingEvent, this@DialogActivity))
            }.show()
            3, 7 -> DialogBuilder(this).apply {
                config(BottomDialogPlainConfig.instance)
                covert(R.layout.dialog_date_time, DateTimePickerDialog("选择日期", DateUtils.now(), false) { millis ->
                    val provider = if (type == 3) TaskCalendarProvider::class.java else PlanCalendarProvider::class.java
                    val action = if (type == 3) "me_selvinix_solitude_task_calendar_click_data" else "me_selvinix_solitude_plan_calendar_click_date"
                    sendBroadcast(Intent(this@DialogActivity, provider).setAction(action).putExtra("dayStamp", DateUtils.toDayStamp(millis)))
                })
            }.show()
            4 -> showEventEditDialog(this, timingEvent)
            5 -> DialogBuilder(this).apply {
                config(BottomDialogPlainConfig.instance)
                covert(R.layout.dialog_task_sort, TimingPanelBuilder(this@DialogActivity))
            }.show()
            6 -> {
                // A missing entity_id or an unknown plan gives null. Nothing is shown, and the
                // check posted below closes the activity.
                val plan = DataManager.holder.getInstance().planMap[intent.getStringExtra("entity_id")] as Plan?
                if (plan != null) {
                    // Falls back to today's day stamp when the extra is absent.
                    val dayStamp = intent.getIntExtra("select_stamp", DateUtils.toDayStamp(DateUtils.now()))
                    DialogBuilder(this).apply {
                        config(GravityConfigAction(null))
                        covert(R.layout.dialog_punch_edit, PunchEditDialog(dayStamp, plan, null, this@DialogActivity))
                    }.show()
                }
            }
        }
        // Needed because removal events never fire when no dialog was added.
        window.decorView.post { finishIfNoDialog() }
    }

    private fun finishIfNoDialog() {
        // isFinishing stops a second pass, and with it a second refresh broadcast, when several
        // removals post checks.
        if (isFinishing || DialogBuilder.dialogStack.any { it.activity == this }) return
        // The task list and the plans may have changed, so their widgets are redrawn.
        when (type) {
            5 -> sendBroadcast(Intent(this, TaskCalendarProvider::class.java).setAction("me_selvinix_solitude_task_calendar_update"))
            6 -> sendBroadcast(Intent(this, PlanCalendarProvider::class.java).setAction("me_selvinix_solitude_plan_calendar_update"))
        }
        finish()
    }
}
