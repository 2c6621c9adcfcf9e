/*
 * Fills the DataManager's color lookup maps from a string-array resource, then reloads each stored
 * data set in a fixed order, with every load wrapped in a Logger2 call under a label. After
 * loading, it starts the timing run. It then asks the three home-screen widget providers to
 * update, but only while the screen is on. A refresh event is posted last.
 */
package app.manager

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import app.log.Logger2
import app.manager.TimingManager
import util.ColorUtils
import me.selvinix.solitude.App
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.ActionChainDBHelper
import me.selvinix.solitude.data.db.AnalysisDBHelper
import me.selvinix.solitude.data.db.SummaryDBHelper
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarProvider
import me.selvinix.solitude.feature.tools.widget.task.TaskCalendarProvider
import me.selvinix.solitude.feature.tools.widget.timinglist.TimingListProvider

fun initDataManager(dataManager: DataManager) {
    App.DaoProvider.getAppContext()
            .resources.getStringArray(R.array.colors)
            .forEach {
                // Each entry is split on "#", with the part before it as the name and the part
                // after it as the value. An entry "A#B" stores names[B] = A and
                // codes[parseColor(B)] = A. An entry with no "#" makes data[1] throw.
                val data = it.split("#")
                dataManager.names.put(data[1], data[0])
                dataManager.codes.put(ColorUtils.parseColor(data[1]), data[0])
            }
    // The loads run one after another in the order written, each under the label passed to
    // logMethodFun.
    Logger2.logMethodFun("reloadTask") { dataManager.reloadProject() }
    Logger2.logMethodFun("reloadEventTag") { dataManager.reloadEventTag() }
    Logger2.logMethodFun("reloadEventType") { dataManager.reloadEventType() }
    Logger2.logMethodFun("reloadPlan") { dataManager.reloadPlan() }
    Logger2.logMethodFun("reloadEvent") { dataManager.reloadEvent() }
    Logger2.logMethodFun("reloadActionChain") {
        dataManager.actions = ActionChainDBHelper.queryByUser()
    }
    Logger2.logMethodFun("reloadActionFolder") { dataManager.reloadFolder() }
    Logger2.logMethodFun("reloadSummary") {
        dataManager.pendingEvents = SummaryDBHelper.queryByUser().toMutableList()
    }
    Logger2.logMethodFun("reloadAnalysis") {
        dataManager.cycles = AnalysisDBHelper.queryByUser()
    }
    // Timing starts only after all the collections above have been filled.
    TimingManager.getInstance().runTiming()
    // The screen state is read again before each broadcast, so each widget update depends on its
    // own check.
    if ((App.DaoProvider.getAppContext().getSystemService(Context.POWER_SERVICE)
                    as PowerManager).isScreenOn) {
        App.appContext.sendBroadcast(Intent(
                App.appContext,
                TimingListProvider::class.java)
                .apply {
                    action = "me_selvinix_solitude_all_update"
                })
    }
    if ((App.DaoProvider.getAppContext().getSystemService(Context.POWER_SERVICE)
                    as PowerManager).isScreenOn) {
        App.appContext.sendBroadcast(Intent(
                App.appContext,
                TaskCalendarProvider::class.java)
                .apply {
                    action = "me_selvinix_solitude_task_calendar_update"
                })
    }
    if ((App.DaoProvider.getAppContext().getSystemService(Context.POWER_SERVICE)
                    as PowerManager).isScreenOn) {
        App.appContext.sendBroadcast(Intent(
                App.appContext,
                PlanCalendarProvider::class.java)
                .apply {
                    action = "me_selvinix_solitude_plan_calendar_update"
                })
    }
    // This is posted after every load and broadcast, so listeners see the reloaded data.
    DataManager.postRefreshEvent()
}
